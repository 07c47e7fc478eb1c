/*
 * Handles a click on one of the image pager's action buttons for the media item currently shown.
 * Action 0 tries to open the photo editor, and any other action starts a RestoreTask. Both paths
 * do nothing when getCurrentMedia returns null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ImagePager_Act;

import java.io.File;

public final class ImageActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the edit flow; every other value selects restore.
     */
    public final int action;
    public final ImagePager_Act activity;

    public ImageActionClickListener(ImagePager_Act imagePagerAct, int i) {
        this.action = i;
        this.activity = imagePagerAct;
    }

    @Override
    public final void onClick(View view) {
        boolean isStoragePath;
        switch (this.action) {
            case 0:
                ImagePager_Act imagePagerAct = this.activity;
                String str = ImagePager_Act.pendingAction;
                MediaItem media = imagePagerAct.getCurrentMedia();
                if (media != null) {
                    // Both refresh flags are raised before any check, so they stay set even when
                    // editing is refused below.
                    DetailAlbum_Act.needsRefresh = true;
                    GalleryUtils.refreshNeeded = true;
                    // Covers the case where StorageHelper.isStoragePath accepts the path but
                    // ErrorNotifier.getDocumentFile finds no document for it. A non-empty file
                    // then triggers a write-access request, and an empty one shows the image error
                    // message; the editor is not opened in either case.
                    if ((isStoragePath = StorageHelper.isStoragePath(imagePagerAct.activity, media.path)) && ErrorNotifier.getDocumentFile(imagePagerAct.activity, new File(media.path)) == null) {
                        if (media.size > 0) {
                            ErrorNotifier.requestWriteAccess(imagePagerAct.activity, media.path);
                            return;
                        } else {
                            GalleryUtils.showResourceMessage(imagePagerAct, R.string.image_error_msg, DialogHelper.getInstance(), imagePagerAct, 1);
                            return;
                        }
                    } else if (media.mediaType != 1) {
                        DialogHelper.getInstance().showToast(imagePagerAct.activity, imagePagerAct.getString(R.string.not_available_edit_video), 1);
                        return;
                    } else if (media.size > 0) {
                        BaseActivity2 baseActivity2 = imagePagerAct.activity;
                        Intent intent = new Intent(baseActivity2, EditPhoto_Act.class);
                        intent.putExtra("extra_media", media);
                        baseActivity2.startActivityForResult(intent, 1003);
                        return;
                    } else {
                        GalleryUtils.showResourceMessage(imagePagerAct, R.string.image_error_msg, DialogHelper.getInstance(), imagePagerAct, 1);
                        return;
                    }
                }
                return;
            default:
                ImagePager_Act imagePagerAct2 = this.activity;
                String str2 = ImagePager_Act.pendingAction;
                MediaItem media2 = imagePagerAct2.getCurrentMedia();
                if (media2 != null) {
                    MediaFileUtils mediaFileUtils = MediaFileUtils.getInstance();
                    BaseActivity2 baseActivity22 = imagePagerAct2.activity;
                    // The single item is wrapped by MediaFileUtils.singleMap. The task runs on
                    // AsyncTask.THREAD_POOL_EXECUTOR, so it can run alongside other tasks instead
                    // of queuing on the serial default executor.
                    new RestoreTask(baseActivity22, MediaFileUtils.singleMap(media2), imagePagerAct2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
                return;
        }
    }
}
