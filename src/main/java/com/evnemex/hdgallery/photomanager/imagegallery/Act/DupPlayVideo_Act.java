/*
 * Plays the video named by the "PATH" extra in an ExoPlayer PlayerView once media read permission
 * is available. setupViews registers the settings-result launcher, reads the extras and wires the
 * back arrow and the controller listener. loadData either starts the player or requests
 * permission. onRequestPermissionsResult then starts playback, shows a rationale dialog, or shows
 * a dialog leading to settings; returning from settings with request 100 plays or finishes. The
 * player is paused in onPause and released, along with audio focus, in onDestroy. PlayVideo_Act
 * reuses this class, and instanceof checks pass it kind 1 instead of 0.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityCompat;

import com.evnemex.hdgallery.photomanager.imagegallery.AudioFocusListener;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickHandler2;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionContract;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionLauncher;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ToolbarVisibilityListener;
import com.evnemex.hdgallery.photomanager.imagegallery.ValueHolder2;
import com.evnemex.hdgallery.photomanager.imagegallery.VideoDialogClickListener;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays one video file full screen (extras "PATH" and "NAME"). The title bar shows and hides with
 * the player's controls; without read access to the media the user is asked first.
 */
public class DupPlayVideo_Act extends BaseActivity2 {
    public ValueHolder2 player;
    public PlayerView playerView;
    public View llToolbar;
    public View view;
    public String videoPath;
    public Dialog rationaleDialog;
    public Dialog settingsDialog;
    public PermissionLauncher settingsLauncher;
    /**
     * When the settings launcher returns, whatever this holds is reported to onActivityResult as
     * the request code.
     */
    public int requestCode = -1;
    /**
     * Holds that code only while the forwarded onActivityResult runs, and is -1 at all other
     * times.
     */
    public int pendingRequestCode = -1;
    public AudioFocusListener focusListener;

    @Override
    public int getLayoutId() {
        return R.layout.act_play_video;
    }

    /**
     * ClickHandler2 case of the back arrow: 4 here, 9 for PlayVideo_Act.
     */
    public int backClickKind() {
        return 4;
    }

    @Override
    public void setupViews() {
        // Results from the launcher are forwarded to onActivityResult. If requestCode is 100, the
        // play-or-finish branch runs.
        settingsLauncher = registerForResult(new PermissionContract(1), result -> {
            ActivityResult activityResult = (ActivityResult) result;
            pendingRequestCode = requestCode;
            onActivityResult(pendingRequestCode, activityResult.getResultCode(), activityResult.getData());
            pendingRequestCode = -1;
        });
        videoPath = getIntent().getStringExtra("PATH");
        playerView = findViewById(R.id.playerView);
        llToolbar = findViewById(R.id.ll_Toolbar);
        view = findViewById(R.id.viewShade);
        ((TextView) findViewById(R.id.tvVideoName)).setText(getIntent().getStringExtra("NAME"));
        findViewById(R.id.ivBack).setOnClickListener(new ClickHandler2(this, backClickKind()));
        playerView.setControllerVisibilityListener(new ToolbarVisibilityListener(this, this instanceof PlayVideo_Act ? 1 : 0));
    }

    @Override
    public void loadData() {
        if (hasPermission()) {
            startPlayer();
        } else {
            requestPermission();
        }
    }

    /**
     * Delegates to PermissionChecker. requestPermission asks above API 32 for the video and image
     * permissions, and below that for external storage, using request code 1.
     */
    public final boolean hasPermission() {
        return PermissionChecker.hasPermission();
    }

    public final void requestPermission() {
        String[] permissions = Build.VERSION.SDK_INT > 32
                ? new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    public final void startPlayer() {
        // Can be reached from loadData, the permission result and the settings return. An existing
        // player blocks a second one, and a missing PATH never plays.
        if (player != null || videoPath == null) {
            return;
        }
        player = new ValueHolder2(this, videoPath);
        playerView.setPlayer(player.player);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        focusListener = new AudioFocusListener(this, this instanceof PlayVideo_Act ? 1 : 0);
        // Full audio focus on the music stream is taken before playback. onDestroy gives it back
        // through the same listener.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        player.play();
    }

    public final void pauseVideo() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Full screen hides the status and navigation bars until the user swipes them in.
     */
    public final void setFullScreen(boolean fullScreen, android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (fullScreen) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // Leaving full screen keeps only LAYOUT_STABLE, clearing the other three flags.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1) {
            return;
        }
        if (hasPermission()) {
            startPlayer();
        } else if (permissions.length > 0 && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            rationaleDialog = buildDialog(R.layout.dialog_permission);
            rationaleDialog.findViewById(R.id.txt_gnt_per).setOnClickListener(new VideoDialogClickListener(this, 0));
            rationaleDialog.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            rationaleDialog.show();
        } else {
            settingsDialog = buildDialog(R.layout.dialog_setting_permission);
            settingsDialog.findViewById(R.id.txt_gnt_per).setOnClickListener(new VideoDialogClickListener(this, 2));
            settingsDialog.findViewById(R.id.tv_cancel).setOnClickListener(new VideoDialogClickListener(this, 1));
            settingsDialog.show();
        }
    }

    /**
     * The dialog fills the width and has a transparent window background so the layout's own shape
     * shows. It cannot be cancelled, so the back key and outside taps do not close it.
     */
    private Dialog buildDialog(int layoutId) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(LayoutInflater.from(this).inflate(layoutId, null));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app's settings page (request 100): play, or leave without access.
        if (requestCode == 100) {
            if (hasPermission()) {
                startPlayer();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // The player is detached from the view before release and then nulled so it is not
            // reused.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        if (focusListener != null) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusListener);
        }
        super.onDestroy();
    }
}
