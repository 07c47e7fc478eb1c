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
 * The screen shown while a duplicate scan runs: a title, the count of files hashed so far and a
 * stop button. The scan starts in onCreate; the stop button (or back) ends it after a
 * confirmation. Subclasses pick the title, the scan task and the codes under which
 * DialogActionListener, MultiTaskRunnable and TaskRunnable4 serve them, and keep their own
 * static scanProgress.
 */
public abstract class ScanningBaseAct extends BaseActivity3 implements MessageListener {
    public TextView titleView;
    public TextView messageView;
    public View progressView;
    public FileScanTask scanTask;

    private final int titleRes;
    private final int stopAction;
    private final int progressKind;
    private final int finishTask;

    /**
     * @param titleRes     the title shown while scanning
     * @param stopAction   DialogActionListener's action that stops this scan
     * @param progressKind MultiTaskRunnable's kind that shows a progress message here
     * @param finishTask   TaskRunnable4's task that opens the result screen
     */
    protected ScanningBaseAct(int titleRes, int stopAction, int progressKind, int finishTask) {
        this.titleRes = titleRes;
        this.stopAction = stopAction;
        this.progressKind = progressKind;
        this.finishTask = finishTask;
    }

    /**
     * A new scan task with this screen as its host; FileScanTask picks its mode by the host's
     * type, so each subclass builds it with itself typed as such.
     */
    protected abstract FileScanTask createScanTask();

    /**
     * Stores the number of files hashed so far in the subclass's static scanProgress.
     */
    protected abstract void setScanProgress(int progress);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scanning);
        titleView = findViewById(R.id.txt_scan_title);
        messageView = findViewById(R.id.txt_scan_count);
        progressView = findViewById(R.id.progress_scan);
        titleView.setText(titleRes);
        findViewById(R.id.btn_stop_scan).setOnClickListener(v -> confirmStop());
        setScanProgress(0);
        scanTask = createScanTask();
        scanTask.execute();
    }

    @Override
    public void onBackPressed() {
        confirmStop();
    }

    /**
     * Asks whether to stop the scan; stopping finishes the screen. Nothing happens while the
     * screen is finishing.
     */
    public void confirmStop() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.stop_scan_title)
                .setMessage(R.string.stop_scan_msg)
                .setPositiveButton(R.string.stop_scan, new DialogActionListener(stopAction, new DocumentFileResolver(this, this), scanTask))
                .setNegativeButton(R.string.continue_scan, null)
                .show();
    }

    /**
     * Shows a progress message of the scan ("scanning", count or "sorting"); a "scanning" count
     * is also stored as scanProgress. Called from the scan's worker thread as well as from the
     * main thread.
     */
    public void showProgress(String[] messages) {
        if (messages.length > 1 && messages[0].equalsIgnoreCase("scanning")) {
            try {
                setScanProgress(Integer.parseInt(messages[1].trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        runOnUiThread(new MultiTaskRunnable(progressKind, messages, this));
    }

    /**
     * Opens the result screen on the main thread and finishes this one.
     */
    public void onScanFinished() {
        runOnUiThread(new TaskRunnable4(this, finishTask));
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
