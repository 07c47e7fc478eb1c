/*
 * Shows one video page as its first frame with a play button, and plays the video in an ExoPlayer
 * view in place on request. play() creates the player and audio-focus listener only on first use,
 * then swaps the thumbnail and button for the player view. onPause() only pauses, so the player
 * and its position survive. onDestroyView() unbinds and releases the player and abandons audio
 * focus.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseImagePager;
import com.evnemex.hdgallery.photomanager.imagegallery.AudioFocusListener;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickDispatchListener;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickTarget;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageFragment;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ValueHolder2;
import com.evnemex.hdgallery.photomanager.imagegallery.VideoVisibilityListener;
import com.evnemex.hdgallery.photomanager.imagegallery.WindowInsetsListener2;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;

/**
 * Pager page for one video: its first frame with a play button; the button starts the video in an
 * ExoPlayer in place. The player's controls and the pager's bars show and hide together.
 */
public class Video_Frag extends ImageFragment implements ClickTarget {
    public ValueHolder2 player;
    public View rootView;
    public PlayerView playerView;
    public ImageView thumbView;
    public View playButton;
    public AudioFocusListener focusListener;

    @Override
    public int getLayoutId() {
        return R.layout.frgmt_pager_video;
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        rootView = root;
        playerView = root.findViewById(R.id.playerView);
        thumbView = root.findViewById(R.id.imgThumb);
        playButton = root.findViewById(R.id.ivPlay);
        // Clicks on the play button reach this fragment as a ClickTarget, tagged with code 1.
        playButton.setOnClickListener(new ClickDispatchListener(this, 1));
        playerView.setControllerVisibilityListener(new VideoVisibilityListener(this));
        root.setOnApplyWindowInsetsListener(new WindowInsetsListener2(this));
        // The thumbnail gets the media key as its transition name only when the enter transition
        // is postponed, so the shared element can match it.
        if (shouldPostponeEnter) {
            thumbView.setTransitionName(mediaKey);
        }
    }

    @Override
    public void loadImage() {
        // frame(0L) makes Glide decode the frame at time 0 as the thumbnail, and the placeholder
        // shows until that frame is ready.
        Glide.with(context).load(new File(mediaItem.path)).apply(new RequestOptions().frame(0L))
                .placeholder(R.drawable.no_video_preview).into(thumbView);
        // Runs once the thumbnail request is queued, so a postponed shared-element enter can
        // resume.
        startPostponedEnterIfNeeded();
    }

    public final void play() {
        // A player is built once per view and reused for later plays, so it is bound to playerView
        // only when it is created.
        if (player == null) {
            player = new ValueHolder2(context, mediaItem.path);
            playerView.setPlayer(player.player);
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // One listener instance is kept so that onDestroyView can abandon the same focus request
        // it made.
        if (focusListener == null) {
            focusListener = new AudioFocusListener(this, 2);
        }
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        thumbView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
        player.play();
    }

    public final void pauseVideo() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * hidden true when the pager's bars went away: the system bars follow.
     */
    public final void setChromeVisible(boolean hidden, Act_BaseImagePager pager) {
        if (hidden) {
            pager.systemUiView.setSystemUiVisibility(3846);
        } else {
            pager.getWindow().getDecorView().setSystemUiVisibility(4866);
        }
    }

    @Override
    public View getPrimaryView() {
        return thumbView;
    }

    @Override
    public View getSecondaryView() {
        // Until the first play creates a player, the thumbnail stands in for the video.
        return player != null ? playerView : thumbView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the player and its position for resuming, and release waits for
        // onDestroyView.
        pauseVideo();
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            // The view drops the player before release, and the field is cleared so that a later
            // play() builds a fresh player.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        if (focusListener != null) {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusListener);
        }
        super.onDestroyView();
    }
}
