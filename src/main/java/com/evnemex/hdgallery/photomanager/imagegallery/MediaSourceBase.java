/*
 * Base for a media source shared by several callbacks and bound to one Looper. The first
 * prepareSource call fixes playbackLooper to the caller's Looper and triggers
 * prepareSourceInternal. Later callers are enabled and told the current timeline, if one exists.
 * setTimeline stores the timeline and notifies every registered callback. The empty and non-empty
 * transitions of enabledCallbacks drive onEnabled and onDisabled. releaseSource resets all state
 * and calls releaseInternal once the last registered callback is removed.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediaSourceBase {
    /**
     * Every callback registered through prepareSource, enabled or not, and setTimeline notifies
     * all of them.
     */
    public final ArrayList mediaSourceCallbacks = new ArrayList(1);
    /**
     * Subset of the registered callbacks that are currently enabled.
     */
    public final HashSet enabledCallbacks = new HashSet(1);
    public final EventDispatcher eventDispatcher = new EventDispatcher(1);
    public final EventDispatcher drmEventDispatcher = new EventDispatcher(0);

    public Looper playbackLooper;
    public Timeline timeline;

    public abstract void prepareSourceInternal(BandwidthSample mediaTransferListener);

    public abstract void releaseSourceInternal();

    public abstract MediaItem getMediaItem();

    public abstract MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, BufferPool allocator,
                                          long startPositionUs);

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    public abstract void releaseInternal();

    public void onEnabled() {
    }

    public void onDisabled() {
    }

    public final void removeEventListener(MediaSourceCallback mediaSourceEventListener) {
        // Emptiness is checked before removal, so onDisabled fires only when this call removes the
        // last enabled callback; removing an absent callback changes nothing.
        boolean isEmpty = enabledCallbacks.isEmpty();
        enabledCallbacks.remove(mediaSourceEventListener);
        if (!isEmpty && enabledCallbacks.isEmpty()) {
            onDisabled();
        }
    }

    public final void enable(MediaSourceCallback mediaSourceEventListener) {
        // Enabling needs playbackLooper, which only prepareSource sets, so enabling an unprepared
        // source throws NullPointerException.
        Objects.requireNonNull(playbackLooper);
        boolean isEmpty = enabledCallbacks.isEmpty();
        enabledCallbacks.add(mediaSourceEventListener);
        if (isEmpty) {
            onEnabled();
        }
    }

    public final void prepareSource(MediaSourceCallback mediaSourceEventListener, BandwidthSample mediaTransferListener) {
        Looper looperMyLooper = Looper.myLooper();
        Looper looper = this.playbackLooper;
        // Every caller must use the same Looper as the first one, or the argument check fails.
        Checks.checkArgument(looper == null || looper == looperMyLooper);
        Timeline timeline = this.timeline;
        this.mediaSourceCallbacks.add(mediaSourceEventListener);
        if (this.playbackLooper == null) {
            this.playbackLooper = looperMyLooper;
            // The first callback is added directly rather than through enable, so onEnabled is not
            // called for it.
            this.enabledCallbacks.add(mediaSourceEventListener);
            prepareSourceInternal(mediaTransferListener);
        } else if (timeline != null) {
            enable(mediaSourceEventListener);
            mediaSourceEventListener.onTimelineChanged(this, timeline);
        }
    }

    public final void setTimeline(Timeline timeline) {
        this.timeline = timeline;
        Iterator iterator = this.mediaSourceCallbacks.iterator();
        while (iterator.hasNext()) {
            ((MediaSourceCallback) iterator.next()).onTimelineChanged(this, timeline);
        }
    }

    public final void releaseSource(MediaSourceCallback mediaSourceEventListener) {
        this.mediaSourceCallbacks.remove(mediaSourceEventListener);
        // Releasing the last callback clears the Looper and timeline so the source can be prepared
        // again; onDisabled is not called on this path.
        if (this.mediaSourceCallbacks.isEmpty()) {
            this.playbackLooper = null;
            this.timeline = null;
            this.enabledCallbacks.clear();
            releaseInternal();
            return;
        }
        removeEventListener(mediaSourceEventListener);
    }

    /**
     * Removes every entry whose listener is the given one by identity; removing during the loop is
     * allowed because a CopyOnWriteArrayList iterator walks a snapshot.
     */
    public final void removeDrmEventListener(SourceEventListener eventListener) {
        CopyOnWriteArrayList listeners = this.eventDispatcher.listeners;
        for (ListenerAndHandler listenerAndHandler : (CopyOnWriteArrayList<ListenerAndHandler>) listeners) {
            if (listenerAndHandler.listener == eventListener) {
                listeners.remove(listenerAndHandler);
            }
        }
    }
}
