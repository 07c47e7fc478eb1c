package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Byte progress of a file moved into or out of the vault (AppState.encryptFile / restoreFile),
 * passed on to the running task, which shows it in the progress dialog. One case per task type.
 */
public class OnProgressListener implements ProgressCallback {
    public final Object task;

    public OnProgressListener(MoveFilesTask task) {
        this.task = task;
    }

    public OnProgressListener(MoveToSecureTask task) {
        this.task = task;
    }

    public void onProgress(long bytes) {
        Object[] values = {Long.valueOf(bytes)};
        if (task instanceof MoveFilesTask) {
            MoveFilesTask.publishProgressArray((MoveFilesTask) task, values);
        } else {
            MoveToSecureTask.publishProgressOf((MoveToSecureTask) task, values);
        }
    }

    @Override
    public void onProgress(float bytes) {
        onProgress((long) bytes);
    }
}
