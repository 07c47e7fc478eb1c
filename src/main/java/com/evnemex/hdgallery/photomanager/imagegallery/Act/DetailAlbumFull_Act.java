/*
 * An album detail screen that inherits everything from DetailAlbum_Act except its reaction to
 * content changes. The two static starters both put the album under "extra_album", and one of them
 * also passes the view's on-screen coordinates.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.AlbumInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.ContentChangedEvent;
import com.evnemex.hdgallery.photomanager.imagegallery.ActionRunnable2;

public class DetailAlbumFull_Act extends DetailAlbum_Act {
    public static void startWithTransition(Activity context, View view, AlbumInfo albumInfo) {
        Intent intent = new Intent(context, DetailAlbumFull_Act.class);
        intent.putExtra("extra_album", albumInfo);
        int[] position = new int[2];
        // getLocationOnScreen fills the array with the view's x in slot 0 and its y in slot 1.
        view.getLocationOnScreen(position);
        intent.putExtra("extra_transition_x", position[0]);
        intent.putExtra("extra_transition_y", position[1]);
        context.startActivity(intent);

    }

    public static void startWithAlbum(BaseActivity3 context, AlbumInfo albumInfo) {
        Intent intent = new Intent(context, DetailAlbumFull_Act.class);
        intent.putExtra("extra_album", albumInfo);
        context.startActivity(intent);
    }

    // Debounces reloads while active; otherwise marks a reload as pending.
    @Override
    public final void eventContentResolverChanged(ContentChangedEvent contentChangedEvent) {
        // While the screen is active, any reload already queued is cancelled and a new one is
        // posted, so a burst of changes produces a single reload 300 ms after the last change.
        if (!paused) {
            ActionRunnable2 runnable = reloadRunnable;
            if (reloadHandler != null) {
                reloadHandler.removeCallbacks(runnable);
                reloadHandler.removeCallbacksAndMessages(null);
            }
            reloadHandler = new Handler();
            reloadHandler.postDelayed(runnable, 300);
            return;
        }
        // While paused, only a flag is set to record that a reload is still owed.
        pendingReload = true;
    }
}
