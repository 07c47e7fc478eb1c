/*
 * Reads the action a RecoverableSecurityException offers for asking the user to grant access.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.RecoverableSecurityException;
import android.app.RemoteAction;

public final class PermissionRequestHelper {
    private PermissionRequestHelper() {
    }

    public static RemoteAction getUserAction(RecoverableSecurityException e) {
        return e.getUserAction();
    }
}
