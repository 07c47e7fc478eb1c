/*
 * Concrete session type that passes the service and component name to CustomTabsSession without
 * adding behaviour.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ComponentName;

public final class CustomTabsServiceSession extends CustomTabsSession {

    public CustomTabsServiceSession(ICustomTabsService service, ComponentName componentName) {
        super(service, componentName);
    }

}
