package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * Whether a resumed screen may run its pending data reload: not while it is already closing.
 */
public final class AdPolicy {
    private AdPolicy() {
    }

    public static boolean checkAdShow(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * The document the app may write for a file on removable storage (through a granted folder),
     * or null when no grant covers it.
     */
    public static DocumentRef findPrivateCopy(Context context, File file) {
        return StorageHelper.findDocumentRef(context, file, false, false);
    }

    /**
     * Asks the user to grant the storage folder that holds path (ErrorNotifier.requestWriteAccess);
     * the grant comes back as request 110 (Act_Base keeps it).
     */
    public static void addToPrivate(Context context, String path) {
        if (context instanceof Activity) {
            ErrorNotifier.requestWriteAccess((Activity) context, path);
        }
    }
}
