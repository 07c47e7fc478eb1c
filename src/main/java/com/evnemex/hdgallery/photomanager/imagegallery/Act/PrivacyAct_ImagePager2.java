/*
 * Runs on a background task once an external editor returns an edited video. It copies the
 * returned file to a new edit file beside the original media, with the same extension, and asks
 * the media store to refresh the returned file. After the copy it closes the loading dialog and
 * gives the new file to the pager's onResultEdit, which adds it to the album.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.net.Uri;

import com.evnemex.hdgallery.photomanager.imagegallery.AlbumCreator;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumPaths;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.LoadTask;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;

public class PrivacyAct_ImagePager2 implements LoadTask {
    public final PrivacyAct_ImagePager actImagePager;
    /**
     * URI from the editor result; its path is read directly as a file path.
     */
    public final Uri valuri;
    public final MediaModel mediaModel;
    /**
     * Both files are set in doLoad, and onLoadCompleted reads outEditFile afterwards.
     */
    public File EditFile;
    public File outEditFile;

    public PrivacyAct_ImagePager2(PrivacyAct_ImagePager actImagePager, Uri valuri, MediaModel mediaModel){
        this.actImagePager = actImagePager;
        this.valuri = valuri;
        this.mediaModel = mediaModel;
    }
    @Override
    public Object doLoad() {
        EditFile = new File(valuri.getPath());
        final File outFile = new File(mediaModel.getPath());
        outEditFile = AlbumPaths.getEditFile(outFile, AlbumPaths.getExtension(outFile.getName()));

        // The edited file is copied into place before onLoadCompleted uses outEditFile, so the
        // pager only adds a file whose copy has finished.
        AlbumCreator.creator.copyEdited(EditFile, outEditFile, true, null);
        AlbumPaths.refreshMedia(actImagePager.mAct, EditFile);
        return null;
    }

    @Override
    public void onLoadCompleted(Object o) {
        DialogHelper.getInstance().dismiss();
        actImagePager.onResultEdit(outEditFile);
    }

    @Override
    public void onLoadStart() {
        DialogHelper.getInstance().showLoading(actImagePager.mAct, actImagePager.mAct.getString(R.string.please_wait), false, null);
    }
}
