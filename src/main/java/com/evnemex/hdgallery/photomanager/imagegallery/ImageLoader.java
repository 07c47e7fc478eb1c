/*
 * Runs at most one album media load per key and passes its result to every callback that asked for
 * that key while the load ran. load registers the callback, and it starts an AlbumMediaLoader on
 * the thread pool only for a key with no pending load. deliverResult and cancel clear the key and
 * call each waiting callback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ImageLoader {

    public static final String ORIENTATION_COLUMN;

    public static ImageLoader instance;
    public GalleryApp context;
    public HashMap pendingListeners;
    public HashMap pendingTasks;

    static {
        // Chosen once at class load: the real column when supported, otherwise an SQL expression
        // that yields 0 under the same name.
        ORIENTATION_COLUMN = MediaFiles.supportsOrientation() ? "orientation" : "0 AS orientation";
    }

    public final void load(String str, Album albumInfo, int i, int i2, AlbumListCallback callback) {
        // When the context is not allowed, nothing happens and the callback is not reset.
        if (ErrorNotifier.isAllowed(this.context)) {
            callback.reset();
            if (this.pendingListeners.containsKey(str)) {
                ((ArrayList) this.pendingListeners.get(str)).add(callback);
                return;
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add(callback);
            this.pendingListeners.put(str, arrayList);
            AsyncTask task = new AlbumMediaLoader(this, str, albumInfo, i, i2);
            this.pendingTasks.put(str, task);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public final void cancel(String str) {
        if (this.pendingTasks.containsKey(str)) {
            ((AlbumMediaLoader) this.pendingTasks.get(str)).cancel(true);
            // Waiting callbacks receive null instead of a list.
            deliverResult(str, null);
        }
    }

    /**
     * Drops the key, then delivers the list to all callbacks for it, so the next request (even
     * one a callback makes) starts a fresh task instead of joining the list being delivered.
     */
    public final void deliverResult(String str, ArrayList arrayList) {
        if (this.pendingListeners.containsKey(str)) {
            this.pendingTasks.remove(str);
            Iterator it = ((ArrayList) this.pendingListeners.remove(str)).iterator();
            while (it.hasNext()) {
                ((AlbumListCallback) it.next()).updateAlbums(arrayList);
            }
        }
    }
}
