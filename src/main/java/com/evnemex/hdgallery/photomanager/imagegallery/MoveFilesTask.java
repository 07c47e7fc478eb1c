/*
 * AsyncTask that moves or restores a selection of media items and albums into target folders
 * behind a progress dialog. onPreExecute clears the shared cancel flag and opens the dialog.
 * doInBackground first totals the item count and byte size of the whole selection, then processes
 * each entry against a free-space budget and posts the file name, a running index and byte counts
 * as progress. onPostExecute closes the dialog, shows a summary toast or an error, and asks the
 * activity to hide what was moved. State is shared with static fields of MediaFileUtils
 * (pendingUris, the cancel flag, source) and with the OnProgressListener callback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class MoveFilesTask extends AsyncTask {
    /**
     * Set from MediaFileUtils.checkPath for each entry; a non-empty value stops the loop and,
     * below API 30, replaces the summary toast with an error.
     */
    public String errorMessage;
    public BaseActivity2 context;
    /**
     * Receives every moved or restored media item and every album whose media was processed. The
     * task never creates this list, context, activity or itemsById, so the creator must set them
     * before execute.
     */
    public ArrayList movedItems;
    public Main_Act activity;
    /**
     * Only the values are used, in the map's iteration order.
     */
    public LinkedHashMap itemsById;
    public int movedCount;
    /**
     * Set when an item is larger than the space left; the task then stops, and the toast gets a
     * storage-full note shown with duration flag 1.
     */
    public boolean storageFull;
    /**
     * Byte total of the whole selection, computed before any move; it is the denominator of the
     * percentage shown. It is reset to 0 after the run.
     */
    public long totalSize;
    /**
     * Free bytes on the current target minus the reserve, reduced after each successful item.
     */
    public long spaceLeft;

    public OnProgressListener callback;
    /**
     * Running sum of the Long progress values; onProgressUpdate divides it by totalSize.
     */
    public long bytesDone;
    public int itemCount;

    /**
     * AsyncTask keeps publishProgress protected; this static bridge lets other classes post values
     * into onProgressUpdate.
     */
    public static void publishProgressArray(MoveFilesTask moveFilesTask, Object[] objArr) {
        moveFilesTask.publishProgress(objArr);
    }

    /**
     * Builds the summary. One item uses the single-item string, and several use "moved/total" when
     * not all were moved. A storage-full note is appended after ". " or stands alone. With nothing
     * moved and no full storage the string stays empty, and no toast or refresh flag follows.
     */
    public final void showResultToast() {
        String string = "";
        int i = this.movedCount;
        BaseActivity2 baseActivity2 = this.context;
        if (i == 1) {
            string = baseActivity2.getString(R.string.toast_item_single, baseActivity2.getString(R.string.moved));
        } else if (i > 1) {
            int i2 = this.itemCount;
            // Example: itemCount 5 and movedCount 3 give "3/5"; movedCount 5 gives just "5".
            String countText = i < i2 ? this.movedCount + "/" + this.itemCount : String.valueOf(i2);
            string = baseActivity2.getString(R.string.toast_item_multi, countText, baseActivity2.getString(R.string.moved));
        }
        if (this.storageFull) {
            if (TextUtils.isEmpty(string)) {
                string = baseActivity2.getString(R.string.storage_full_msg, baseActivity2.getString(R.string.internal_storage));
            } else {
                string = string + ". " + baseActivity2.getString(R.string.storage_full_msg, baseActivity2.getString(R.string.internal_storage));
            }
        }
        // The gallery and album screens are flagged for refresh only when there is a message; the
        // toast gets 1 when storage ran out, else 0.
        if (!TextUtils.isEmpty(string)) {
            GalleryUtils.refreshNeeded = true;
            DetailAlbum_Act.needsRefresh = true;
            DialogHelper.getInstance();
            DialogHelper.showToast(baseActivity2, string, this.storageFull ? 1 : 0);
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        int i;
        Void[] voidArr = (Void[]) objArr;
        // A fresh list on every run; on API 30 and above, onPostExecute passes it to finishAlbums
        // when the source is "Album".
        MediaFileUtils.pendingUris = new ArrayList();
        // A snapshot of the selection, so both passes walk the same entries in the same order.
        ArrayList arrayList = new ArrayList(this.itemsById.values());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            DetailAlbumConfig detailAlbumConfig = (DetailAlbumConfig) it.next();
            // First pass. A single item adds 1 to the count and its size to the total. An album
            // adds every media item of its bucket, found by path for type 2 and by id otherwise; a
            // null bucket adds nothing. Example: one 2 MB item plus an album of three 1 MB items
            // gives itemCount 4 and totalSize 5 MB.
            if (!(detailAlbumConfig instanceof Album)) {
                this.itemCount++;
                this.totalSize = ((MediaItem) detailAlbumConfig).size + this.totalSize;
            } else {
                ArrayList bucketMedia = detailAlbumConfig.type == 2 ? MediaFiles.mediaForBucket(detailAlbumConfig.path) : AlbumRepository.secondaryInstance.getBucketMedia(detailAlbumConfig.id);
                if (bucketMedia != null) {
                    for (i = 0; i < bucketMedia.size(); i++) {
                        this.totalSize = ((MediaItem) bucketMedia.get(i)).size + this.totalSize;
                    }
                    this.itemCount = bucketMedia.size() + this.itemCount;
                }
            }
        }
        // Counts items across all entries, so the "n/total" text keeps rising from one album to
        // the next.
        int i2 = 0;
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            DetailAlbumConfig detailAlbumConfig2 = (DetailAlbumConfig) it2.next();
            this.errorMessage = MediaFileUtils.checkPath(this.context, detailAlbumConfig2.getPath());
            // A path error or either cancel flag ends the whole run; whatever was already moved
            // stays in movedItems.
            if (!TextUtils.isEmpty(this.errorMessage) || isCancelled() || MediaFileUtils.getInstance().cancelled) {
                break;
            }
            String path = detailAlbumConfig2.getPath();
            ArrayList arrayList2 = null;
            boolean z = detailAlbumConfig2 instanceof Album;
            // A single item targets a folder named after its parent folder and is wrapped in a
            // one-element list. Type 2 goes under downloadPath; any other type goes under
            // hiddenPath.
            if (!z) {
                path = new File(detailAlbumConfig2.getPath()).getParentFile().getName();
                if (detailAlbumConfig2.type == 2) {
                    path = StorageHelper.downloadPath(path);
                    arrayList2 = new ArrayList();
                    arrayList2.add((MediaItem) detailAlbumConfig2);
                } else {
                    path = AppState.hiddenPath(path);
                    arrayList2 = new ArrayList();
                    arrayList2.add((MediaItem) detailAlbumConfig2);
                }
            } else if (detailAlbumConfig2.type == 2) {
                path = StorageHelper.downloadPath(new File(detailAlbumConfig2.path).getName());
                arrayList2 = MediaFiles.mediaForBucket(detailAlbumConfig2.getPath());
            } else {
                path = AppState.hiddenPath(new File(detailAlbumConfig2.path).getName());
                arrayList2 = AlbumRepository.secondaryInstance.getBucketMedia(detailAlbumConfig2.id);
            }
            // A missing or empty media list skips the entry entirely: no space check, no folder
            // deletion, and the album is not added to movedItems.
            if (arrayList2 != null && arrayList2.size() != 0) {
                // Keep a 10 MB reserve on the target storage
                this.spaceLeft = StorageHelper.availableBytes(path) - 10485760;
                for (i = 0; i < arrayList2.size(); i++) {
                    // Cancelling inside the loop returns at once and skips the folder cleanup
                    // below.
                    if (isCancelled() || MediaFileUtils.getInstance().cancelled) {
                        return null;
                    }
                    // Each item first posts its file name and then, if it fits, its 1-based index;
                    // onProgressUpdate tells these and byte counts apart by type.
                    publishProgress(new File(((MediaItem) arrayList2.get(i)).path).getName());
                    // An item larger than the space left ends the whole task with storageFull set;
                    // items already handled stay moved.
                    if (((MediaItem) arrayList2.get(i)).size <= this.spaceLeft) {
                        publishProgress(Integer.valueOf(i2 + 1));
                        // Operation 1 goes through MediaFileUtils.moveItem. Any other value
                        // restores the file with AppState.restoreFile, then deletes the source and
                        // scans the new file.
                        if (((MediaItem) arrayList2.get(i)).operation == 1) {
                            MediaFileUtils shared = MediaFileUtils.getInstance();
                            MediaItem mediaItem = (MediaItem) arrayList2.get(i);
                            OnProgressListener onProgressListener = this.callback;
                            shared.getClass();
                            if (MediaFileUtils.moveItem(this.context, mediaItem, path, onProgressListener)) {
                                // Only on success is the budget reduced by the item's size, so
                                // later items are checked against what remains.
                                this.spaceLeft -= ((MediaItem) arrayList2.get(i)).size;
                                this.movedItems.add((MediaItem) arrayList2.get(i));
                                this.movedCount++;
                                // On API 30 and above, a moved item of mediaType 2 gets
                                // grantAccess and any other type gets revokeAccess.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    if (((MediaItem) arrayList2.get(i)).mediaType == 2) {
                                        MediaFileUtils.grantAccess(this.context, ((MediaItem) arrayList2.get(i)).path);
                                    } else {
                                        MediaFileUtils.revokeAccess(this.context, ((MediaItem) arrayList2.get(i)).path);
                                    }
                                }
                            }
                        } else {
                            MediaFileUtils shared2 = MediaFileUtils.getInstance();
                            MediaItem mediaItem2 = (MediaItem) arrayList2.get(i);
                            OnProgressListener onProgressListener2 = this.callback;
                            shared2.getClass();
                            // An empty target path falls back to the pictures directory.
                            String targetPath = TextUtils.isEmpty(path) ? AppState.picturesDir.getAbsolutePath() : path;
                            File file = new File(mediaItem2.path);
                            File restoreFile = AppState.instance.restoreFile(file, mediaItem2.mediaType == 2, targetPath, onProgressListener2);
                            // A null result leaves the source file in place and the item
                            // unrecorded.
                            if (restoreFile != null) {
                                BaseActivity2 baseActivity2 = this.context;
                                StorageHelper.deleteFile(baseActivity2, file);
                                StorageHelper.scanMediaFile(baseActivity2, Uri.fromFile(restoreFile));
                                this.spaceLeft -= ((MediaItem) arrayList2.get(i)).size;
                                this.movedItems.add((MediaItem) arrayList2.get(i));
                                this.movedCount++;
                            }
                        }
                        // Advances for every item that fit, whether or not its move succeeded.
                        i2++;
                    } else {
                        this.storageFull = true;
                        return null;
                    }
                }
                // After a type-2 album's items are processed, its ".nomedia" file is deleted first
                // and then the album folder.
                if (detailAlbumConfig2.type == 2 && z) {
                    File file2 = new File(detailAlbumConfig2.getPath());
                    if (detailAlbumConfig2.type == 2) {
                        StorageHelper.deleteFile(this.context, new File(file2, ".nomedia"));
                    }
                    StorageHelper.deleteFile(this.context, file2);
                }
                // An album is added after its own items, so movedItems mixes MediaItem and album
                // entries.
                if (z) {
                    this.movedItems.add(detailAlbumConfig2);
                }
            }
        }
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        DialogHelper.getInstance().dismissDialog();
        // On API 30 and above errorMessage is not checked. Source "Album" hands pendingUris to
        // finishAlbums instead of toasting and hiding items.
        if (Build.VERSION.SDK_INT >= 30) {
            if (MediaFileUtils.source.equals("Album")) {
                MediaFileUtils.finishAlbums(this.context, MediaFileUtils.pendingUris);
            } else {
                showResultToast();
                this.activity.hideSelectedItems(this.movedItems);
            }
            this.itemCount = 0;
            this.totalSize = 0;
            return;
        }
        // Below API 30 an error is shown through ErrorNotifier and returns before the counters are
        // reset.
        if (!TextUtils.isEmpty(this.errorMessage)) {
            BaseActivity2 baseActivity2 = this.context;
            String str = this.errorMessage;
            ErrorNotifier.showError(baseActivity2, str);
            return;
        }
        showResultToast();
        this.activity.hideSelectedItems(this.movedItems);
        this.itemCount = 0;
        this.totalSize = 0;
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        // Cleared before work starts, because doInBackground stops whenever this flag is set.
        MediaFileUtils.getInstance().cancelled = false;
        DialogHelper.getInstance().getClass();
        DialogHelper.getInstance().showProgressDialog(this.context, "");
        // Made once with this task; a callback set by the creator is kept.
        if (this.callback == null) {
            this.callback = new OnProgressListener(this);
        }
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object... objArr) {
        super.onProgressUpdate(objArr);
        // Long adds bytes and updates the percentage; Integer sets "n/itemCount"; String shows the
        // quoted file name in the encrypting text. Example: totalSize 5,000,000 and bytesDone
        // 1,250,000 give 25%.
        Object obj = objArr[0];
        if (obj instanceof Long) {
            this.bytesDone += ((Long) obj).longValue();
            int round = Math.round((((float) this.bytesDone) / ((float) this.totalSize)) * 100.0f);
            DialogHelper.getInstance().setPercentText(round + "%");
            DialogHelper.getInstance().setProgress(Math.round((float) round));
            return;
        }
        if (obj instanceof Integer) {
            DialogHelper.getInstance().setNumberText(((Integer) objArr[0]).intValue() + "/" + this.itemCount);
            return;
        }
        if (obj instanceof String) {
            DialogHelper dialogHelper = DialogHelper.getInstance();
            BaseActivity2 baseActivity2 = this.context;
            Object[] objArr2 = {GalleryUtils.appendTwo(new StringBuilder("\""), (String) objArr[0], "\"")};
            dialogHelper.setEmptyText(baseActivity2.getString(R.string.encrypting, objArr2));
        }
    }
}
