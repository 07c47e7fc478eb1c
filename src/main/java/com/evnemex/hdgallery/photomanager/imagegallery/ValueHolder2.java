package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import java.io.File;

/**
 * The ExoPlayer of a video screen or page, prepared with one file.
 */
public final class ValueHolder2 {
    public final ExoPlayer player;

    public ValueHolder2(Context context, String path) {
        this.player = new ExoPlayer.Builder(context).build();
        this.player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
        this.player.prepare();
    }

    /**
     * True while the video plays (the audio-focus listeners pause it then).
     */
    public final boolean isEnded() {
        return player.isPlaying();
    }

    public final void play() {
        player.play();
    }

    public final void pause() {
        player.pause();
    }

    public final void release() {
        player.release();
    }
}
