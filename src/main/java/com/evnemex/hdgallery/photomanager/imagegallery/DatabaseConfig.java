/*
 * Bundles the settings for opening a database (context, name, callback and two flags), all fixed
 * at construction.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;

public final class DatabaseConfig {
    public final SeparatorParser callback;
    public final Context context;
    public final String databaseName;
    public final boolean allowDataLoss;
    public final boolean inMemory;

    public DatabaseConfig(Context context, String str, SeparatorParser callback, boolean z, boolean z2) {
        // The callback is the only argument passed through a check; the other values are stored as
        // given.
        MediaFiles.checkNotNull(callback, "callback");
        this.context = context;
        this.databaseName = str;
        this.callback = callback;
        this.allowDataLoss = z;
        this.inMemory = z2;
    }
}
