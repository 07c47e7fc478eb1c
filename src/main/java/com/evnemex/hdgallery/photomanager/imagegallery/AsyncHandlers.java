/*
 * Creates a Handler on the given looper whose messages are posted asynchronously.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Handler;
import android.os.Looper;

public abstract class AsyncHandlers {
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
