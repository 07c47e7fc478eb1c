/*
 * Forwards player and layout callbacks to one ZExoPlayerView. Track changes refresh the
 * track-dependent display, and state changes refresh the buffering and error display and decide
 * whether to show the controller. Cues go to the subtitle view, and layout changes reapply the
 * stored texture rotation. While an ad is playing and controllerHideDuringAds is set, the
 * controller is hidden instead of shown.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.TextureView;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.View.ZExoPlayerView;

import java.util.List;

public final class PlayerViewListener implements ErrorCallbackChain, ListCallback, View.OnLayoutChangeListener {
    public final ZExoPlayerView playerView;

    public PlayerViewListener(ZExoPlayerView zExoPlayerView) {
        playerView = zExoPlayerView;
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        if (timeline.getWindowCount() == 1) {
            timeline.getWindow(0, new ValueList(), 0L).getClass();
        }
    }

    @Override
    public final void onTracksChanged(FileRecord2 trackGroupArray, Options3 trackSelectionArray) {
        playerView.updateForCurrentTrackSelections(false);
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        // Repeat-mode changes only matter here during ads, when the controller is hidden if one
        // exists.
        if (playerView.isPlayingAd() && playerView.controllerHideDuringAds) {
            Controller playbackControlView = playerView.controller;
            if (playbackControlView != null) {
                playbackControlView.hide();
            }
        }
    }

    @Override
    public final void onPlayerStateChanged(int i, boolean z) {
        playerView.updateBuffering();
        playerView.updateErrorMessage();
        // During an ad with hiding enabled, the method returns before maybeShowController, so a
        // state change cannot bring the controller back.
        if (playerView.isPlayingAd() && playerView.controllerHideDuringAds) {
            Controller playbackControlView = playerView.controller;
            if (playbackControlView != null) {
                playbackControlView.hide();
                return;
            }
            return;
        }
        playerView.maybeShowController(false);
    }

    @Override
    public final void onCues(List list) {
        // Cues are dropped when the view has no subtitle view.
        if (playerView.subtitleView != null) {
            playerView.subtitleView.setCues(list);
        }
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // The cast assumes this listener is only registered on a TextureView; the new bounds are
        // ignored and only the stored rotation is reapplied.
        ZExoPlayerView.applyTextureViewRotation((TextureView) view, playerView.textureViewRotation);
    }
}
