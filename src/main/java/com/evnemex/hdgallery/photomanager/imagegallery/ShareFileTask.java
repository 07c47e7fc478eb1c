/*
 * Keeps only the media items of a selection and copies each file to a temporary file on
 * BackgroundTaskRunner, away from the main thread. It then hands the list of copies to the
 * listener. onLoadStart shows a wait dialog that cannot be cancelled, and onLoadCompleted closes
 * it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;

import com.evnemex.hdgallery.photomanager.imagegallery.Model.ItemModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Makes plain temporary copies of the selected vault media, named as the originals, for sharing.
 * The copies are handed to the listener on the main thread; the screens delete them later.
 */
public class ShareFileTask implements LoadTask {
    public final Activity activity;
    public final ArrayList<MediaModel> medias = new ArrayList<>();
    public final FilesResultListener listener;
    public final ArrayList<File> files = new ArrayList<>();

    public ShareFileTask(Activity activity, LinkedHashMap<String, ? extends ItemModel> selection, FilesResultListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Albums and other non-media items are skipped. An empty selection still runs the task and
        // delivers an empty list.
        for (ItemModel item : selection.values()) {
            if (item instanceof MediaModel) {
                medias.add((MediaModel) item);
            }
        }
    }

    public void execute() {
        BackgroundTaskRunner.getInstance().execute(this);
    }

    @Override
    public void onLoadStart() {
        DialogHelper.getInstance().showLoading(activity, activity.getString(R.string.please_wait), false, null);
    }

    @Override
    public Object doLoad() {
        for (MediaModel media : medias) {
            File input = new File(media.getPath());
            File copy = AlbumPaths.createTempFile(input);
            // A failed copy is left out, so fewer files than selected media can come back.
            if (AlbumCreator.creator.copyFile(input, copy, false, null)) {
                files.add(copy);
            }
        }
        return files;
    }

    @Override
    public void onLoadCompleted(Object o) {
        DialogHelper.getInstance().dismiss();
        // The dialog is closed even when the activity is finishing, but the listener is then not
        // called.
        if (!activity.isFinishing()) {
            listener.onResult(files);
        }
    }
}
