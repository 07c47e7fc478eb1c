/*
 * Background task that moves the selected media items into a secure album while a progress dialog
 * shows the item count, the file name and the byte percentage. onPreExecute opens the dialog and
 * makes the progress listener. doInBackground validates every path, then moves the items one by
 * one while tracking free space. onPostExecute closes the dialog, reports the outcome and posts an
 * AlbumChangedEvent. context, selectedItems and movedItems are read without null checks, so they
 * must be set before execute.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public final class MoveToSecureTask extends AsyncTask {
    public String errorMessage;
    public BaseActivity2 context;
    /**
     * Free space at the destination minus a 10 MB reserve. It shrinks by each moved item's size,
     * and an item larger than what remains stops the run.
     */
    public long availableBytes;
    public String albumPath;
    /**
     * Only the values are used. LinkedHashMap keeps insertion order, so that order is the
     * processing order.
     */
    public LinkedHashMap selectedItems;
    public ArrayList movedItems;
    public boolean storageFull;
    public ItemsCallback resultHandler;
    public OnProgressListener callback;
    /**
     * Sum of the Long progress deltas; it is the numerator of the percentage.
     */
    public long processedBytes;
    /**
     * Sum of all selected item sizes; it is the denominator of the percentage.
     */
    public long totalBytes;

    /**
     * Static access to the protected publishProgress. A Long, Integer or String value is routed by
     * type in onProgressUpdate.
     */
    public static void publishProgressOf(MoveToSecureTask task, Object[] values) {
        task.publishProgress(values);
    }

    /**
     * One moved item uses the single form. Several use the multi form with "moved/selected" when
     * some were skipped (3 of 5 gives "3/5") or just the count when all moved. None gives an empty
     * string. The storage-full text is appended after ". " or used alone. Only a non-empty message
     * sets the refresh flags and shows the toast, with 1 instead of 0 when storage was full.
     */
    public final void showResultToast() {
        String string;
        if (this.movedItems.size() == 1) {
            string = this.context.getString(R.string.toast_item_single, this.context.getString(R.string.moved));
        } else {
            string = this.movedItems.size() > 1 ? this.context.getString(R.string.toast_item_multi, this.movedItems.size() < this.selectedItems.size() ? this.movedItems.size() + "/" + this.selectedItems.size() : String.valueOf(this.movedItems.size()), this.context.getString(R.string.moved)) : "";
        }
        if (this.storageFull) {
            if (TextUtils.isEmpty(string)) {
                string = this.context.getString(R.string.storage_full_msg, this.context.getString(R.string.internal_storage));
            } else {
                string = string + ". " + this.context.getString(R.string.storage_full_msg, this.context.getString(R.string.internal_storage));
            }
        }
        if (!TextUtils.isEmpty(string)) {
            GalleryUtils.refreshNeeded = true;
            DetailAlbum_Act.needsRefresh = true;
            DialogHelper.getInstance().showToast(this.context, string, this.storageFull ? 1 : 0);
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // A fresh list for each run. On API 30 and later, onPostExecute hands it to
        // showMoveResult.
        MediaFileUtils.pendingUris = new ArrayList();
        BaseActivity2 baseActivity2 = this.context;
        String str = this.albumPath;
        // checkDestination returns an error message, or empty when the path is fine. A non-empty
        // message for the album or any item aborts before anything moves.
        String checkDestination = MediaFileUtils.checkDestination(baseActivity2, str);
        this.errorMessage = checkDestination;
        if (!TextUtils.isEmpty(checkDestination)) {
            return null;
        }
        // A snapshot of the values, used by both passes.
        ArrayList arrayList = new ArrayList(this.selectedItems.values());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            MediaItem mediaItem = (MediaItem) it.next();
            if (isCancelled() || MediaFileUtils.getInstance().cancelled) {
                return null;
            }
            // The first pass sums totalBytes before any bytes are reported. For example, items of
            // 4 MB and 6 MB give 10 MB.
            this.totalBytes += mediaItem.size;
            String checkDestination2 = MediaFileUtils.checkDestination(baseActivity2, mediaItem.path);
            this.errorMessage = checkDestination2;
            if (!TextUtils.isEmpty(checkDestination2)) {
                return null;
            }
        }
        // keep a 10 MB reserve on the destination
        this.availableBytes = StorageHelper.availableBytes(str) - 10485760L;
        // With less than 10 MB free, availableBytes is negative, so the first item with a positive
        // size sets storageFull.
        Iterator it2 = arrayList.iterator();
        int i = 0;
        while (it2.hasNext()) {
            MediaItem mediaItem2 = (MediaItem) it2.next();
            if (isCancelled() || MediaFileUtils.getInstance().cancelled) {
                return null;
            }
            int i2 = i + 1;
            // Each item publishes two updates: the 1-based count (Integer), then the file name
            // (String).
            publishProgress(Integer.valueOf(i2));
            publishProgress(new File(mediaItem2.path).getName());
            // Example: with 50 MB left, a 60 MB item stops the run here, and items already moved
            // stay in movedItems.
            if (mediaItem2.size > this.availableBytes) {
                this.storageFull = true;
                return null;
            }
            MediaFileUtils mediaFileUtilsInstance = MediaFileUtils.getInstance();
            OnProgressListener taggedDispatcher = this.callback;
            mediaFileUtilsInstance.getClass();
            // On success, the size comes off availableBytes so the next item's check sees the
            // reduced space. A failed move changes nothing and the loop continues.
            if (MediaFileUtils.moveItemToSecure(baseActivity2, mediaItem2, str, taggedDispatcher)) {
                this.availableBytes -= mediaItem2.size;
                this.movedItems.add(mediaItem2);
                // On API 30 and later the original of a moved item is removed here. mediaType 2
                // goes through requestDeletePermission, and any other type is deleted directly.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (mediaItem2.mediaType == 2) {
                        MediaFileUtils.requestDeletePermission(baseActivity2, mediaItem2.path);
                    } else {
                        MediaFileUtils.deleteOriginal(baseActivity2, mediaItem2.path);
                    }
                }
            }
            // The count advances for every item, whether it moved or not.
            i = i2;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // Clears the cancel flag and zeroes the byte counters so the next run starts from zero.
        AppState.instance.cancelled = false;
        DialogHelper.getInstance().dismissDialog();
        this.totalBytes = 0L;
        this.processedBytes = 0L;
        int i = Build.VERSION.SDK_INT;
        // On API 30 and later, the result goes to showMoveResult only when source is "Detail";
        // errorMessage, resultHandler and the toast are not used on that path. Below API 30, an
        // error message takes precedence over the success path.
        if (i >= 30) {
            if (MediaFileUtils.source.equals("Detail")) {
                MediaFileUtils.showMoveResult(this.context, MediaFileUtils.pendingUris);
            }
        } else if (!TextUtils.isEmpty(this.errorMessage)) {
            ErrorNotifier.showError(this.context, this.errorMessage);
        } else {
            this.resultHandler.onItemsLoaded(this.movedItems);
            showResultToast();
        }
        // The vault screens reload their albums when they come back.
        EventBus.getDefault().post(new AlbumChangedEvent());
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Cleared before the dialog opens, so a cancel left over from an earlier run does not stop
        // this one.
        MediaFileUtils.getInstance().cancelled = false;
        DialogHelper.getInstance().getClass();
        int size = this.selectedItems.size();
        BaseActivity2 baseActivity2 = this.context;
        // Uses the singular text for 0 or 1 selected items and the plural text otherwise.
        String string = size <= 1 ? baseActivity2.getString(R.string.pro_item_to_secure_single, String.valueOf(this.selectedItems.size())) : baseActivity2.getString(R.string.proitem_to_secure_multi, String.valueOf(this.selectedItems.size()));
        DialogHelper.getInstance().showProgressDialog(baseActivity2, string);
        // A listener already set on the task is kept; otherwise one bound to this task is created.
        if (this.callback == null) {
            this.callback = new OnProgressListener(this);
        }
    }

    @Override
    public final void onProgressUpdate(Object... objArr) {
        super.onProgressUpdate(objArr);
        // Only the first value is read, and its type selects what the dialog updates.
        Object obj = objArr[0];
        if (obj instanceof Long) {
            // Example: 2.5 MB processed of 10 MB total gives 25, shown as "25%". With totalBytes
            // 0, Math.round gives 0 for 0/0 and Integer.MAX_VALUE for a positive delta.
            long longValue = this.processedBytes + ((Long) obj).longValue();
            this.processedBytes = longValue;
            int iRound = Math.round((float) longValue / this.totalBytes * 100.0f);
            DialogHelper.getInstance().setPercentText(iRound + "%");
            DialogHelper.getInstance().setProgress(Math.round((float) iRound));
            return;
        }
        if (obj instanceof Integer) {
            // Shows "count/selected", for example "2/5".
            DialogHelper.getInstance().setNumberText(((Integer) objArr[0]).intValue() + "/" + this.selectedItems.size());
            return;
        }
        if (objArr[0] instanceof String) {
            DialogHelper dialogHelperInstance = DialogHelper.getInstance();
            Object[] objArr2 = new Object[1];
            // Wraps the file name in double quotes before placing it into the encrypting text.
            objArr2[0] = GalleryUtils.appendTwo(new StringBuilder("\""), (String) objArr[0], "\"");
            dialogHelperInstance.setEmptyText(this.context.getString(R.string.encrypting, objArr2));
        }
    }
}
