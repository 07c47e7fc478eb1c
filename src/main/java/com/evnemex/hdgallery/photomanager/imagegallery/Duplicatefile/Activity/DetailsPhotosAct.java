package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaFileInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;

/**
 * One copy of a duplicate photo: the picture with its name, size, resolution, date and folder.
 * Extras: "imageItem" (MediaFileInfo: mimeType is the path, timestamp the size, duration the
 * last-modified time) and "totalNumberOfFiles" (copies in its group).
 */
public class DetailsPhotosAct extends DupDetailsBaseAct {
    public MediaFileInfo item;

    public static void open(Context context, MediaFileInfo item, int totalNumberOfFiles) {
        openDetails(context, DetailsPhotosAct.class, "imageItem", item, totalNumberOfFiles);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_details_photo;
    }

    @Override
    protected String readItemPath() {
        item = (MediaFileInfo) getIntent().getSerializableExtra("imageItem");
        return item == null ? null : item.mimeType;
    }

    @Override
    protected void showItem(File file) {
        showInfo(file, item.timestamp, item.title, item.duration);
        Glide.with(this).load(file).placeholder(R.drawable.empty_photo).error(R.drawable.no_preview)
                .into((ImageView) findViewById(R.id.img_detail));
    }
}
