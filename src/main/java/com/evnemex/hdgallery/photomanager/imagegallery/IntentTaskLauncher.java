package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.AsyncTask;

import java.util.HashMap;

/**
 * Runs the album rows' background counts, one per album id. A new request for an id replaces the
 * one still running for it.
 */
public final class IntentTaskLauncher {
    public static IntentTaskLauncher instance;
    /**
     * id -> the CacheTask to run.
     */
    public final HashMap tasks = new HashMap();
    /**
     * id -> the HolderUpdateTask running it.
     */
    public final HashMap pending = new HashMap();

    public static IntentTaskLauncher getInstance() {
        if (instance == null) {
            instance = new IntentTaskLauncher();
        }
        return instance;
    }

    public final void submit(String key, CacheTask task) {
        cancelTask(key);
        tasks.put(key, task);
        HolderUpdateTask updateTask = new HolderUpdateTask(this, key);
        pending.put(key, updateTask);
        updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void cancelTask(String key) {
        HolderUpdateTask updateTask = (HolderUpdateTask) pending.remove(key);
        if (updateTask != null) {
            updateTask.cancel(true);
        }
        tasks.remove(key);
    }
}
