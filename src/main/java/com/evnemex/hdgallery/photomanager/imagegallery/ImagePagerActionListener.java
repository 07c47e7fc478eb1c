/*
 * Click handler for the image pager's actions, chosen by the action code. Code 0 shares the
 * current media, code 1 deletes it, code 2 opens a delete confirmation dialog, and any other code
 * goes back. Share and delete do nothing when the pager has no current media.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ImagePager_Act;

public final class ImagePagerActionListener implements View.OnClickListener {
    public final ImagePager_Act activity;
    public final int action;

    public ImagePagerActionListener(ImagePager_Act activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ImagePager_Act act;
        switch (action) {
            case 0: {
                act = activity;
                DetailAlbumConfig config = act.getCurrentMedia();
                if (config != null) {
                    BaseActivity2 base = act.activity;
                    // The share URI is built from the media's file path, not taken from the media
                    // object.
                    MediaFiles.shareUri(base, MediaFiles.getUriForPath(base, config.path));
                }
                break;
            }
            case 1: {
                act = activity;
                MediaItem item = act.getCurrentMedia();
                if (item != null) {
                    // These flags are set before deletion starts, so other screens see that a
                    // reload is due.
                    ImagePager_Act.pendingAction = "delete";
                    DetailAlbum_Act.needsRefresh = true;
                    GalleryUtils.refreshNeeded = true;
                    // Items from an album of type 6 go through deleteTrashedMedia and all others
                    // through deleteMedia. Both receive the item wrapped by singleMap, with the
                    // pager activity as the third argument.
                    if (act.album.type != 6) {
                        MediaFileUtils mediaFileUtils = MediaFileUtils.getInstance();
                        BaseActivity2 base = act.activity;
                        mediaFileUtils.getClass();
                        MediaFileUtils.deleteMedia(base, MediaFileUtils.singleMap(item), act);
                    } else {
                        MediaFileUtils mediaFileUtils = MediaFileUtils.getInstance();
                        BaseActivity2 base = act.activity;
                        mediaFileUtils.getClass();
                        MediaFileUtils.deleteTrashedMedia(base, MediaFileUtils.singleMap(item), act);
                    }
                }
                break;
            }
            case 2: {
                act = activity;
                View dlgView = LayoutInflater.from(act).inflate(R.layout.delete_dialog_trash, null);
                AlertDialogBuilder builder = new AlertDialogBuilder(act);
                builder.setView(dlgView);
                AlertDialog2 dialog = builder.create();
                dialog.show();
                dialog.getWindow().setSoftInputMode(4);
                // Color 0 is fully transparent, so the dialog layout's own background is what
                // shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                builder.params.cancelable = true;
                ((TextView) dlgView.findViewById(R.id.tv_delete))
                    .setOnClickListener(new MultiActionClickListener(4, this, dialog));
                ((ImageView) dlgView.findViewById(R.id.iv_close))
                    .setOnClickListener(new DismissDialogClickListener(dialog, 1));
                break;
            }
            default: {
                // Any code other than 0, 1 or 2 goes back.
                activity.onBackPressed();
                break;
            }
        }
    }
}
