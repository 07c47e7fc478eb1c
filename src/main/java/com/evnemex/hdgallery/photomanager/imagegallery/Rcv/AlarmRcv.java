/*
 * Each time this receiver gets a broadcast, it passes the receiving context to
 * Main_Act.loadAlbumsAsync and does nothing else.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Rcv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

public class AlarmRcv extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Main_Act.loadAlbumsAsync(context);
    }
}
