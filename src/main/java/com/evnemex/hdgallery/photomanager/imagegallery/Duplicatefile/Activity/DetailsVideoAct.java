/*
 * Shows one copy of a duplicate video, built on DupDetailsBaseAct. Its onCreate calls readItemPath
 * to take the FileInfo from the "videoItem" extra, and finishes when that or its path is missing.
 * Otherwise it calls showItem, which fills the info line, loads a thumbnail and wires the
 * thumbnail and the play button to VideoActionListener.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnemex.hdgallery.photomanager.imagegallery.FileInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.VideoActionListener;

import java.io.File;

/**
 * One copy of a duplicate video with its name, size, duration, date and folder; the play button
 * opens DupPlayVideo_Act. Extras: "videoItem" (FileInfo: mimeType holds the duration text) and
 * "totalNumberOfFiles".
 */
public class DetailsVideoAct extends DupDetailsBaseAct {
    public FileInfo item;
    /**
     * Set in showItem before either click listener is attached, so both fields hold the item's
     * path and file name by the time a tap arrives.
     */
    public String videoPath;
    public String videoName;

    public static void open(Context context, FileInfo item, int totalNumberOfFiles) {
        openDetails(context, DetailsVideoAct.class, "videoItem", item, totalNumberOfFiles);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_details_video;
    }

    @Override
    protected String readItemPath() {
        item = (FileInfo) getIntent().getSerializableExtra("videoItem");
        return item == null ? null : item.path;
    }

    @Override
    protected void showItem(File file) {
        videoPath = item.path;
        videoName = file.getName();
        // dateModified goes through showInfo's new Date(lastModified), so it is read as epoch
        // milliseconds.
        showInfo(file, item.size, item.mimeType, item.dateModified);
        ImageView thumbnail = findViewById(R.id.img_detail);
        Glide.with(this).load(file).placeholder(R.drawable.no_video_preview).error(R.drawable.no_video_preview).into(thumbnail);
        // The thumbnail and the play button each get their own listener with the same action code
        // 0, so a tap on either does the same thing.
        thumbnail.setOnClickListener(new VideoActionListener(this, 0));
        findViewById(R.id.btn_play_video).setOnClickListener(new VideoActionListener(this, 0));
    }
}
