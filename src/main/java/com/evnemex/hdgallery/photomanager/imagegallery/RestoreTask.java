/*
 * Restores trashed media items to the folders they came from on a background thread, while a
 * progress dialog shows a counter, a byte percentage and the current file name. onPreExecute
 * clears the shared cancel flag and opens the dialog. doInBackground first counts the items and
 * sums their sizes, then for each item checks the destination, moves the file (plus a sibling file
 * for type 2) and drops its trash record. onPostExecute shows either the stored error or the
 * result toast and callback. Progress values are routed by type: Long for bytes, Integer for the
 * counter, String for the file name.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RestoreTask extends AsyncTask<Void, Object, Void> {


    public final BaseActivity2 context;
    public final LinkedHashMap<String, MediaItem> items;
    /**
     * Items whose main copy returned a URI; handed to the callback and used for the toast counts.
     */
    public final ArrayList<MediaItem> restoredFiles = new ArrayList<>();
    public final ItemsCallback callback;
    /**
     * Created in onPreExecute if absent and passed to copyFile for the main file only; the type-2
     * sibling copy gets null.
     */
    public GpsExtractor notifier;
    /**
     * Set by the destination check; a non-empty value stops the loop and makes onPostExecute show
     * it instead of the result.
     */
    public String errorMessage;
    /**
     * Number of items counted in the first pass; it becomes the denominator of the counter text.
     */
    public int processedCount = 0;
    /**
     * totalBytes is the sum of item sizes and bytesDone grows with each Long progress value; both
     * go back to 0 once the task ends.
     */
    public long totalBytes = 0, bytesDone = 0;

    public RestoreTask(BaseActivity2 context, LinkedHashMap<String, MediaItem> items, ItemsCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    /**
     * Gives other objects holding this task a way to call the protected publishProgress.
     */
    public static void publish(RestoreTask task, Object[] values) {
        task.publishProgress(values);
    }

    @Override
    public final Void doInBackground(Void... voids) {
        // Get all items to process
        ArrayList<MediaItem> allItems = new ArrayList<>(items.values());
        ArrayList<MediaItem> itemsToProcess = new ArrayList<>();

        // An empty map ends the work at once; onPostExecute then shows no toast and hands the
        // callback an empty list.
        if (allItems.size() == 0)
            return null;

        for (MediaItem item : allItems) {
            processedCount++;
            itemsToProcess.add(item);
            // Cancellation during counting returns before any file is touched.
            if (isCancelled() || MediaFileUtils.getInstance().cancelled)
                return null;
            totalBytes += item.size;
        }

        // Counts items started, not bytes: the third of five items shows 3/5.
        int progressPercentage = 0;


        // Process each item
        for (MediaItem item : itemsToProcess) {

            // The destination is the parent folder of the original path, so /a/b/c.jpg restores
            // into /a/b.
            String dstPath = new File(item.originalPath).getParent();

            // Validate the destination folder
            errorMessage = MediaFileUtils.checkDestination(context, dstPath);
            // A failed check on any item ends the whole run; items already moved stay restored.
            if (!TextUtils.isEmpty(errorMessage))
                return null;

            // Check storage availability
            StorageHelper.availableBytes(dstPath);
            if (!StorageHelper.isStorageFile(context, new File(dstPath))) {
                StorageHelper.isStorageFile(context, new File(itemsToProcess.get(0).path));
            }

            progressPercentage += 1;
            // The Integer updates the counter and the following String the status line; see
            // onProgressUpdate.
            publishProgress(new Object[]{progressPercentage});
            publishProgress(new File(item.path).getName());
            if (isCancelled() || MediaFileUtils.getInstance().cancelled)
                return null;

            // Create destination directory if needed
            if (!new File(dstPath).exists()) {
                new File(dstPath).mkdirs();
            }

            // Copy file
            File file = new File(item.path);
            Uri uri = MediaFileUtils.getInstance().copyFile(context, file, dstPath, this.notifier);
            // Only a non-null URI counts as success: the new file is scanned, the item recorded,
            // and the trash copy deleted.
            if (uri != null) {
                StorageHelper.scanMediaFile(context, uri);
                restoredFiles.add(item);
                // Moved, not copied: the trash keeps no copy of a restored file.
                StorageHelper.deleteFile(context, file);
            }

            // Items of type 2 also restore their companion file
            if (item.mediaType == 2) {
                File coverFile = StorageHelper.findSiblingFile(file.getAbsolutePath());
                // The sibling is copied without the notifier and deleted only when its own copy
                // succeeds.
                if (MediaFileUtils.getInstance().copyFile(context, coverFile, dstPath, null) != null) {
                    StorageHelper.deleteFile(context, coverFile);
                }
            }


            // The trash record is dropped only when the main copy succeeded, whatever happened to
            // the sibling.
            if (uri != null) {
                GalleryDbHelper.instance.deleteTrashItem(item.id);
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The error path skips both the toast and the callback.
        if (!TextUtils.isEmpty(errorMessage)) {
            ErrorNotifier.showError(context, errorMessage);
        } else {
            showResultToast();
            callback.onItemsLoaded(restoredFiles);
        }
        DialogHelper.getInstance().dismissDialog();
        this.totalBytes = this.bytesDone = 0;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // The flag is shared and checked by both loops, so a value left over from an earlier run
        // would stop this one at once.
        MediaFileUtils.getInstance().cancelled = false;
        DialogHelper.getInstance();
        if (items.size() == 1)
            DialogHelper.getInstance().showProgressDialog(context, context.getString(R.string.restore_single, String.valueOf(items.size())));

        else
            DialogHelper.getInstance().showProgressDialog(context, context.getString(R.string.restore_single, String.valueOf(items.size())));

        if (notifier == null) {
            notifier = new GpsExtractor(this);
        }
    }

    @Override
    public final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);

        // Long values are byte deltas: with 400 of 1000 bytes done the dialog shows 40%.
        if (values[0] instanceof Long) {
            this.bytesDone += (long) values[0];
            // Calculate total progress
            float progress = (float) this.bytesDone / this.totalBytes * 100;
            int roundPercent = Math.round(progress);

            DialogHelper.getInstance().setPercentText(roundPercent + "%");
            DialogHelper.getInstance().setProgress(Math.round(roundPercent));
        } else if (values[0] instanceof Integer) {
            DialogHelper.getInstance().setNumberText(values[0] + "/" + this.processedCount);
        } else if (values[0] instanceof String) {
            DialogHelper.getInstance().setEmptyText(context.getString(R.string.restoring, "\"" + values[0] + "\""));
        }
    }

    /**
     * One restored item uses the single-item string; several use the multi-item string with
     * restored/requested, such as 3/5, when some failed, or just the count when all succeeded;
     * nothing restored gives no toast.
     */
    public final void showResultToast() {
        String message = "";
        String restoredString = context.getString(R.string.restored);

        if (restoredFiles.size() == 1) {
            message = context.getString(R.string.toast_item_single, restoredString);
        } else if (restoredFiles.size() > 1) {
            String itemsText;
            if (restoredFiles.size() < items.size()) {
                itemsText = restoredFiles.size() + "/" + items.size();
            } else {
                itemsText = String.valueOf(restoredFiles.size());
            }
            message = context.getString(R.string.toast_item_multi, itemsText, restoredString);
        }

        if (!TextUtils.isEmpty(message)) {
            // Refresh flags are raised only when something was restored.
            GalleryUtils.refreshNeeded = true;
            DetailAlbum_Act.needsRefresh = true;
            DialogHelper.getInstance().showToast(context, message, Toast.LENGTH_SHORT);
        }

        DialogHelper.getInstance().dismissDialog();
    }
}
