/*
 * Shows the trash as a variant of the full album screen. startTrashAct packs a trash album (id
 * trashID, type 6) and the tapped view's screen position into an intent and launches Trash_Act.
 * initViews replaces the inherited toolbar menu with the trash menu and wires the restore and
 * delete buttons. onDestroy evicts the trashID entry from MediaRepository.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.evnemex.hdgallery.photomanager.imagegallery.AdManager3;
import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaRepository;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.TrashClickListener;

public class Trash_Act extends DetailAlbumFull_Act {
    public static void startTrashAct(Activity baseActivity3, View view) {
        Album albumInfo = new Album();
        albumInfo.id = "trashID";
        albumInfo.type = 6;
        albumInfo.name = baseActivity3.getString(R.string.trash);
        Intent intent = new Intent(baseActivity3, Trash_Act.class);
        intent.putExtra("extra_album", albumInfo);
        // getLocationOnScreen fills the view's top-left x and then y in screen pixels; they are
        // sent as the transition start point.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int startX = location[0];
        int startY = location[1];
        intent.putExtra("extra_transition_x", startX);
        intent.putExtra("extra_transition_y", startY);
        baseActivity3.startActivity(intent);
    }

    @Override
    public final boolean isAlbumPictureMode() {
        return true;
    }

    @Override
    public final void initViews() {
        super.initViews();
        AdManager3.showAd(this, "Trash_Act");
        // Both menus are cleared first so items inflated by the parent do not stay beside the
        // trash menu. setOptionalIconsVisible on MenuBuilder also shows icons for overflow items.
        toolbar.getMenu().clear();
        actionToolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.am_detail_album_trash);
        Menu menu = toolbar.getMenu();
        if (menu instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) menu;
            menuBuilder.setOptionalIconsVisible(true);
        }
        // Code 1 restores and code 0 asks before deleting.
        restoreButton.setOnClickListener(new TrashClickListener(this, 1));
        deleteButton.setOnClickListener(new TrashClickListener(this, 0));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        CompatUtils.logEvent(GalleryApp.analytics, "TrashAct_onBackPressed");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        GalleryApp.analytics.logEvent("TrashAct_onDestroy", new Bundle());
        // Uses the same trashID that startTrashAct gives the album, dropping the trash entry from
        // the repository when this screen is destroyed.
        MediaRepository.getInstance().evict("trashID");
    }
}
