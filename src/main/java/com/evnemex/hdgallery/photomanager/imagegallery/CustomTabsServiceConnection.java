/*
 * ServiceConnection that turns the raw binder into an ICustomTabsService, wraps it with the
 * component name in a CustomTabsServiceSession, and passes that session to the subclass's
 * onCustomTabsServiceConnected. setApplicationContext must be called before the system connects,
 * or onServiceConnected throws IllegalStateException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    public CustomTabsServiceConnection() {
        super();
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.mApplicationContext = applicationContext;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (mApplicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        ICustomTabsService customTabsService;
        // A null binder still produces a session, which then holds a null service.
        if (service == null) {
            customTabsService = null;
        } else {
            // An in-process service answers with its own object. Anything else, such as a service
            // in another process, is reached through a proxy around the binder.
            IInterface localInterface = service.queryLocalInterface(ICustomTabsService.DESCRIPTOR);
            if (localInterface instanceof ICustomTabsService) {
                customTabsService = (ICustomTabsService) localInterface;
            } else {
                // Remote service: wrap the binder in a proxy.
                CustomTabsServiceProxy proxy = new CustomTabsServiceProxy();
                proxy.remote = service;
                customTabsService = proxy;
            }
        }
        onCustomTabsServiceConnected(name, new CustomTabsServiceSession(customTabsService, name));
    }

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsSession customTabsSession);
}
