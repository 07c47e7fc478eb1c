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
import com.evnemex.hdgallery.photomanager.imagegallery.FileInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.VideoActionListener;

import java.io.File;
import java.util.Date;

/**
 * One copy of a duplicate video with its name, size, duration, date and folder; the play button
 * opens DupPlayVideo_Act. Extras: "videoItem" (FileInfo: mimeType holds the duration text) and
 * "totalNumberOfFiles".
 */
public class DetailsVideoAct extends BaseActivity3 {
    public FileInfo item;
    public String videoPath;
    public String videoName;
    public int totalNumberOfFiles;

    public static void open(Context context, FileInfo item, int totalNumberOfFiles) {
        Intent intent = new Intent(context, DetailsVideoAct.class);
        intent.putExtra("videoItem", item);
        intent.putExtra("totalNumberOfFiles", totalNumberOfFiles);
        context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_inright, R.anim.slide_outleft).toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_details_video);
        item = (FileInfo) getIntent().getSerializableExtra("videoItem");
        totalNumberOfFiles = getIntent().getIntExtra("totalNumberOfFiles", 0);
        findViewById(R.id.img_back_detail).setOnClickListener(new VideoActionListener(this, 1));
        if (item == null || item.path == null) {
            finish();
            return;
        }
        File file = new File(item.path);
        videoPath = item.path;
        videoName = file.getName();
        ((TextView) findViewById(R.id.txt_detail_name)).setText(videoName);
        ((TextView) findViewById(R.id.txt_detail_info)).setText(getString(R.string.dup_detail_info,
                DupCleanupState.formatSize(item.size), item.mimeType,
                DateFormat.getDateFormat(this).format(new Date(item.dateModified)), file.getParent(), totalNumberOfFiles));
        ImageView thumbnail = findViewById(R.id.img_detail);
        Glide.with(this).load(file).placeholder(R.drawable.no_video_preview).error(R.drawable.no_video_preview).into(thumbnail);
        thumbnail.setOnClickListener(new VideoActionListener(this, 0));
        findViewById(R.id.btn_play_video).setOnClickListener(new VideoActionListener(this, 0));
    }
}
