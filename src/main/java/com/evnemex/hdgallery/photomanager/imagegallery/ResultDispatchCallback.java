/*
 * Loader callback that, once metadata arrives, builds the holder's converter map, marks loading
 * done and dispatches the waiting callbacks on the main thread; a failure is forwarded to the
 * holder's onLoadFailed.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ResultDispatchCallback extends LoaderCallback {
    public final LoaderState owner;

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.LoaderCallback
    public void onDataReady(TagReader tagReader) {
        LoaderState state = this.owner;
        state.metadata = tagReader;
        EmojiCompatHolder compat = (EmojiCompatHolder) state.compat;
        // API 34 and later use Api34Exclusions; older releases take the compat exclusion list.
        state.helper = new ConverterMap((TagReader) state.metadata, compat.converterFactory, compat.converterOption, Build.VERSION.SDK_INT >= 34 ? Api34Exclusions.getExclusions() : ErrorDisplayer.getExclusionsCompat());
        EmojiCompatHolder holder = (EmojiCompatHolder) state.compat;
        holder.getClass();
        // Mark loading as done and hand the pending callbacks to the main thread
        ArrayList list = new ArrayList<>();
        ((ReadWriteLock) holder.lock).writeLock().lock();
        // Setting loadState and draining pendingCallbacks under one write-lock hold means each
        // pending callback is copied once and the list is left empty.
        try {
            holder.loadState = 1;
            list.addAll(holder.pendingCallbacks);
            holder.pendingCallbacks.clear();
        } finally {
            ((ReadWriteLock) holder.lock).writeLock().unlock();
        }
        // The post happens after the lock is released, and only the copied list is dispatched.
        holder.mainHandler.post(new CallbackDispatcher(list, holder.loadState, null));
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.LoaderCallback
    public void onFailure(Throwable error) {
        ((EmojiCompatHolder) this.owner.compat).onLoadFailed(error);
    }

    public ResultDispatchCallback(LoaderState owner) {
        this.owner = owner;
    }
}
