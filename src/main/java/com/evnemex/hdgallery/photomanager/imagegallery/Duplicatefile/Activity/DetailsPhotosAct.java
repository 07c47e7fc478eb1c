package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.DupCleanupState;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaFileInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.util.Date;

/**
 * One copy of a duplicate photo: the picture with its name, size, resolution, date and folder.
 * Extras: "imageItem" (MediaFileInfo: mimeType is the path, timestamp the size, duration the
 * last-modified time) and "totalNumberOfFiles" (copies in its group).
 */
public class DetailsPhotosAct extends BaseActivity3 {
    public MediaFileInfo item;
    public int totalNumberOfFiles;

    public static void open(Context context, MediaFileInfo item, int totalNumberOfFiles) {
        Intent intent = new Intent(context, DetailsPhotosAct.class);
        intent.putExtra("imageItem", item);
        intent.putExtra("totalNumberOfFiles", totalNumberOfFiles);
        context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_inright, R.anim.slide_outleft).toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_details_photo);
        item = (MediaFileInfo) getIntent().getSerializableExtra("imageItem");
        totalNumberOfFiles = getIntent().getIntExtra("totalNumberOfFiles", 0);
        findViewById(R.id.img_back_detail).setOnClickListener(v -> finish());
        if (item == null || item.mimeType == null) {
            finish();
            return;
        }
        File file = new File(item.mimeType);
        ((TextView) findViewById(R.id.txt_detail_name)).setText(file.getName());
        ((TextView) findViewById(R.id.txt_detail_info)).setText(getString(R.string.dup_detail_info,
                DupCleanupState.formatSize(item.timestamp), item.title,
                DateFormat.getDateFormat(this).format(new Date(item.duration)), file.getParent(), totalNumberOfFiles));
        Glide.with(this).load(file).placeholder(R.drawable.empty_photo).error(R.drawable.no_preview)
                .into((ImageView) findViewById(R.id.img_detail));
    }
}
