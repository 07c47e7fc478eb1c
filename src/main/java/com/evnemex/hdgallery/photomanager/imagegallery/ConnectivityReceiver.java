/*
 * Waits for a connectivity-change broadcast on behalf of a PendingSyncTask owner. register
 * subscribes on the owner's host context, and that context is kept for later. On each broadcast
 * the receiver checks whether the task can run. When it can, the receiver hands the task to
 * FirebaseMessaging.OooO0O0 with 0L, then unregisters and drops the owner.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.firebase.messaging.FirebaseMessaging;

public final class ConnectivityReceiver extends BroadcastReceiver {

    public Context registeredContext;
    public PendingSyncTask owner;

    public ConnectivityReceiver() {
        super();
    }

    public final void register() {
        IntentFilter connChangeFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        PendingSyncTask task = owner;
        // With no owner set, nothing is registered and registeredContext stays null.
        if (task != null) {
            Context context = task.host.context;
            // The context is kept so that onReceive unregisters from the same context it
            // registered with.
            this.registeredContext = context;
            context.registerReceiver(this, connChangeFilter);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PendingSyncTask task = owner;
        // Runs the pending task once, then stops listening
        if (task != null && task.canRun()) {
            PendingSyncTask task2 = owner;
            task2.host.getClass();
            FirebaseMessaging.OooO0O0(task2, 0L);
            Context context2 = registeredContext;
            if (context2 != null) {
                context2.unregisterReceiver(this);
            }
            // After owner is cleared, any later broadcast does nothing. A task that cannot run yet
            // leaves the receiver listening for the next change.
            owner = null;
        }
    }
}
