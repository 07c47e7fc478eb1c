/*
 * Carries one video size change: width, height, rotation and pixel aspect ratio. When run, it
 * sends an event through the player's EventDispatcher and then updates the view behind every
 * registered listener. For each view with a content frame, it computes the display aspect ratio.
 * On a TextureView surface it also inverts the ratio for quarter turns and moves the layout
 * listener and rotation. It then sets the frame's aspect ratio.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.TextureView;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.View.ZExoPlayerView;

import java.util.concurrent.CopyOnWriteArraySet;

public final class VideoSizeUpdateRunnable implements Runnable {
    public final PlayerHolder owner;
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;

    public VideoSizeUpdateRunnable(PlayerHolder ownerHolder, int i, int i2, int i3, float f) {
        this.owner = ownerHolder;
        this.width = i;
        this.height = i2;
        this.rotationDegrees = i3;
        this.pixelWidthHeightRatio = f;
    }

    @Override
    public final void run() {
        PlayerHolder ownerHolder = this.owner;
        ownerHolder.getClass();
        int defaultValue = EqualityUtils.defaultValue;
        PlayerCore player = ownerHolder.playback.playerCore;
        EventDispatcher eventDispatcher = player.eventDispatcher;
        int i = this.width;
        int i2 = this.height;
        int rotationDegrees = this.rotationDegrees;
        float pixelWidthHeightRatio = this.pixelWidthHeightRatio;
        eventDispatcher.sendEvent(eventDispatcher.createEventTime(), 1028, new SimpleErrorThrower(28));
        // listeners is a CopyOnWriteArraySet, so the loop walks a snapshot and tolerates listeners
        // being added or removed meanwhile.
        for (PlayerViewListener playerViewListener : (CopyOnWriteArraySet<PlayerViewListener>) player.listeners) {
            ZExoPlayerView zExoPlayerView = playerViewListener.playerView;
            if (zExoPlayerView.videoContentFrame != null) {
                // The ratio is width times the pixel ratio over height, or 1 when either dimension
                // is 0. Example: 1920x1080 at ratio 1.0 gives about 1.778, and a 90 or 270 degree
                // turn on a TextureView makes it 0.5625.
                float videoAspectRatio = (i2 == 0 || i == 0) ? 1.0f : (i * pixelWidthHeightRatio) / i2;
                View view = zExoPlayerView.surfaceView;
                // Rotation is handled only for a TextureView surface; other surfaces get the
                // unrotated ratio.
                if (view instanceof TextureView) {
                    if (rotationDegrees == 90 || rotationDegrees == 270) {
                        videoAspectRatio = 1.0f / videoAspectRatio;
                    }
                    // The listener is removed if a rotation was active and added back only for a
                    // non-zero rotation, so it is attached at most once and only while the view is
                    // rotated.
                    if (zExoPlayerView.videoRotation != 0) {
                        view.removeOnLayoutChangeListener(playerViewListener);
                    }
                    zExoPlayerView.videoRotation = rotationDegrees;
                    if (rotationDegrees != 0) {
                        view.addOnLayoutChangeListener(playerViewListener);
                    }
                    ZExoPlayerView.applyTextureRotation((TextureView) view, zExoPlayerView.videoRotation);
                }
                zExoPlayerView.videoContentFrame.setAspectRatio(videoAspectRatio);
            }
        }
    }
}
