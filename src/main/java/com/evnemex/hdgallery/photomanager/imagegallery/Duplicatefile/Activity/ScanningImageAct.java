package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogActionListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DocumentFileResolver;
import com.evnemex.hdgallery.photomanager.imagegallery.FileScanTask;
import com.evnemex.hdgallery.photomanager.imagegallery.MessageListener;
import com.evnemex.hdgallery.photomanager.imagegallery.MultiTaskRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.TaskRunnable4;

/**
 * Scans the storage for identical photos and shows the count of files hashed so far. When the
 * scan ends DupImageAct opens; the stop button (or back) ends the scan after a confirmation.
 */
public class ScanningImageAct extends BaseActivity3 implements MessageListener {
    public static int scanProgress;
    public TextView titleView;
    public TextView messageView;
    public View progressView;
    public FileScanTask scanTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scanning);
        titleView = findViewById(R.id.txt_scan_title);
        messageView = findViewById(R.id.txt_scan_count);
        progressView = findViewById(R.id.progress_scan);
        titleView.setText(R.string.scanning_photos);
        findViewById(R.id.btn_stop_scan).setOnClickListener(v -> confirmStop());
        scanProgress = 0;
        scanTask = new FileScanTask(this, this);
        scanTask.execute();
    }

    @Override
    public void onBackPressed() {
        confirmStop();
    }

    public void confirmStop() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.stop_scan_title)
                .setMessage(R.string.stop_scan_msg)
                .setPositiveButton(R.string.stop_scan, new DialogActionListener(1, new DocumentFileResolver(this, this), scanTask))
                .setNegativeButton(R.string.continue_scan, null)
                .show();
    }

    // Called from the scan's worker thread as well as from the main thread.
    public void showProgress(String[] messages) {
        if (messages.length > 1 && messages[0].equalsIgnoreCase("scanning")) {
            try {
                scanProgress = Integer.parseInt(messages[1].trim());
            } catch (NumberFormatException ignored) {
            }
        }
        runOnUiThread(new MultiTaskRunnable(24, messages, this));
    }

    public void onScanFinished() {
        runOnUiThread(new TaskRunnable4(this, 23));
    }

    @Override
    public void onMessages(String... messages) {
        showProgress(messages);
    }

    @Override
    public void onDone() {
        onScanFinished();
    }
}
