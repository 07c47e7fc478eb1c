package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.DupCleanupState;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * One copy of a duplicate file: its name and an info line (size, a kind-specific detail, date,
 * folder and the number of copies in its group) above a preview. The back button finishes the
 * screen; so does a missing item or path. Extras: the item under the subclass's key and
 * "totalNumberOfFiles".
 */
public abstract class DupDetailsBaseAct extends BaseActivity3 {
    public int totalNumberOfFiles;

    /**
     * Starts screen with item under itemKey and the group's size, sliding in from the right.
     */
    static void openDetails(Context context, Class<? extends DupDetailsBaseAct> screen, String itemKey, Serializable item,
                            int totalNumberOfFiles) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(itemKey, item);
        intent.putExtra("totalNumberOfFiles", totalNumberOfFiles);
        context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_inright, R.anim.slide_outleft).toBundle());
    }

    /**
     * The layout; it holds img_back_detail, txt_detail_name, txt_detail_info and img_detail.
     */
    protected abstract int getLayoutRes();

    /**
     * Reads the item extra into the subclass's field and returns the file's path, or null when
     * there is no item or no path.
     */
    protected abstract String readItemPath();

    /**
     * Fills the screen for the item's file (the item has been read and has a path).
     */
    protected abstract void showItem(File file);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        String path = readItemPath();
        totalNumberOfFiles = getIntent().getIntExtra("totalNumberOfFiles", 0);
        findViewById(R.id.img_back_detail).setOnClickListener(v -> finish());
        if (path == null) {
            finish();
            return;
        }
        showItem(new File(path));
    }

    /**
     * Shows the file's name and the info line: size, detail (the resolution of a photo, the
     * length of a video), the date of lastModified, the folder and the number of copies.
     */
    protected void showInfo(File file, long size, String detail, long lastModified) {
        ((TextView) findViewById(R.id.txt_detail_name)).setText(file.getName());
        ((TextView) findViewById(R.id.txt_detail_info)).setText(getString(R.string.dup_detail_info,
                DupCleanupState.formatSize(size), detail,
                DateFormat.getDateFormat(this).format(new Date(lastModified)), file.getParent(), totalNumberOfFiles));
    }
}
