/*
 * Carries one player event and replays it onto a LayoutListener when dispatch is called. The
 * constructor takes value first, then kind, then payload, which differs from the field order.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

// kind selects which listener callback receives the payload and value.
public final class PlayerEventNotifier implements ErrorHandler {
    public final int kind;
    public final Object payload;
    public final int value;

    public PlayerEventNotifier(int val, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.value = val;
    }

    @Override
    public final void dispatch(LayoutListener layoutListener) {
        // Kinds 0 and 1 need a PlayerState payload, and any other kind needs a PlaybackItem. For
        // example, new PlayerEventNotifier(3, 1, state) calls onLoadingStateChanged(3,
        // state.isLoading).
        switch (kind) {
            case 0:
                layoutListener.onTimelineChanged(((PlayerState) payload).timeline, this.value);
                return;

            case 1:
                boolean isLoading = ((PlayerState) payload).isLoading;
                layoutListener.onLoadingStateChanged(this.value, isLoading);
                return;

            default:
                layoutListener.onItemTransition((PlaybackItem) payload, this.value);
                return;
        }
    }
}
