package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.ConnectivityManager;
import android.net.Network;

public abstract class NetworkUtilsKt {
    /**
     * Get the active network [Network] of the given manager, or null if there is none.
     */
    public static final Network getActiveNetwork(ConnectivityManager connectivityManager) {
        MediaFiles.checkNotNullParameter(connectivityManager, "<this>");
        return connectivityManager.getActiveNetwork();
    }
}
