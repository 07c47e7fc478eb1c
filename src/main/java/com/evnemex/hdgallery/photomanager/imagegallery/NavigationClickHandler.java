/*
 * Handles the navigation buttons and the permission-dialog buttons of an Act_BaseDetailAlbum. Tab
 * branches write the new name into the static GalleryUtils.currentTab, start the target screen and
 * finish the current one; branches 0 and 1 close permissionDialog and ask for media permissions
 * only when they are missing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbumFull_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

/**
 * Navigation taps. GalleryUtils.currentTab names the screen being shown, and each case does
 * nothing when it already matches, so tapping the current tab never relaunches it. Any caseId not
 * listed goes to Explore. Cases 0 and 1 behave the same.
 */
public final class NavigationClickHandler implements View.OnClickListener
{

    public final int caseId;
    public final Act_BaseDetailAlbum album;

    public NavigationClickHandler(final Act_BaseDetailAlbum album, final int caseId) {
        this.caseId = caseId;
        this.album = album;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.caseId) {
            default: {
                // currentTab is dereferenced here, so it must be non-null before any tap.
                if (!GalleryUtils.currentTab.equals("Explore")) {
                    // Written before launching, so a second tap that arrives before the screen
                    // changes sees the new value and does nothing.
                    GalleryUtils.currentTab = "Explore";
                    BaseActivity2.launch(this.album, ExploreActivity.class);
                    this.album.finish();
                }
                return;
            }
            
            case 4: {
                if (!GalleryUtils.currentTab.equals("AllVideo")) {
                    GalleryUtils.currentTab = "AllVideo";
                    final Act_BaseDetailAlbum album = this.album;
                    // The all-videos screen gets a new Album whose id is the fixed string videoID
                    // and whose name is the localized videos label.
                    final Album album2 = new Album();
                    album2.id = "videoID";
                    album2.name = album.getString(R.string.videos);
                    // The tapped view is passed along with the album, and the current screen
                    // finishes right after the start call.
                    DetailAlbumFull_Act.startWithTransition(album, view, album2);
                    album.finish();
                }
                return;
            }
            
            case 3: {
                if (!GalleryUtils.currentTab.equals("Albums")) {
                    GalleryUtils.currentTab = "Albums";
                    // Albums opens Main_Act with a plain Intent instead of
                    // DetailAlbumFull_Act.startWithTransition.
                    this.album.startActivity(new Intent(this.album, Main_Act.class));
                    this.album.finish();
                }
                return;
            }
            
            case 2: {
                if (!GalleryUtils.currentTab.equals("AllPicture")) {
                    GalleryUtils.currentTab = "AllPicture";
                    final Act_BaseDetailAlbum act_BaseDetailAlbum = this.album;
                    // The album for all pictures comes from createAllPicturesAlbum() on the
                    // current screen.
                    DetailAlbumFull_Act.startWithTransition(act_BaseDetailAlbum, view, act_BaseDetailAlbum.createAllPicturesAlbum());
                    act_BaseDetailAlbum.finish();
                }
                return;
            }
            
            case 1: {
                final Act_BaseDetailAlbum album3 = this.album;
                album3.permissionDialog.dismiss();
                if (!album3.hasMediaPermissions()) {
                    album3.requestMediaPermissions();
                }
                return;
            }
            
            case 0: {
                final Act_BaseDetailAlbum album4 = this.album;
                // The dialog closes in every case; if permissions are already granted, the tap
                // does nothing more.
                album4.permissionDialog.dismiss();
                if (!album4.hasMediaPermissions()) {
                    album4.requestMediaPermissions();
                }
                return;
            }
        }
    }
}
