/*
 * Copies (mode 1), moves (mode 2) or moves to a trash folder (mode 4) the selected media and
 * albums on a background thread behind a progress dialog. onPreExecute fixes the destination for
 * mode 4, shows the dialog and installs a listener that turns byte counts into progress values.
 * doInBackground expands albums into files, sums their sizes, validates paths and then transfers
 * each file. It publishes an Integer index, a String name and Long byte counts, which
 * onProgressUpdate tells apart by type. onPostExecute uses the shared counters and copiedItems to
 * show the result and call the callback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class FileTransferTask2 extends AsyncTask {
    public final BaseActivity2 context;
    public ProgressCallback listener;
    public final int mode;
    public String destinationPath;
    public final ItemsCallback callback;
    public String itemLabel;
    public final LinkedHashMap selectedItems;
    public String errorMessage;
    public boolean storageFull;
    /**
     * Remaining byte budget at the destination: free space minus 10 MB, lowered by each
     * transferred item's size. Copies always consume it; moves consume it only when sameStorage is
     * true.
     */
    public long requiredBytes;
    public long totalBytes;
    /**
     * Sum of the Long values published through the listener; it is the numerator of the
     * percentage.
     */
    public long bytesDone;
    /**
     * Number of files after albums are expanded; it is the denominator of the "n/total" text and
     * of the partial-success ratio.
     */
    public int itemCount;
    /**
     * Items whose main file was transferred; their count drives the toast and the list is handed
     * to the callback.
     */
    public final ArrayList copiedItems;

    /**
     * i is the mode, map holds the selection (albums or single media), str is the label shown in
     * the dialog text and str2 is the destination folder.
     */
    public FileTransferTask2(BaseActivity2 activity, int i, LinkedHashMap map, String str, String str2, ItemsCallback itemsCallback) {
        this.itemLabel = "";
        this.requiredBytes = 0L;
        this.storageFull = false;
        this.copiedItems = new ArrayList();
        this.bytesDone = 0L;
        new ActionClickListener(this, 9);
        this.itemCount = 0;
        this.totalBytes = 0L;
        this.context = activity;
        this.mode = i;
        this.selectedItems = map;
        this.itemLabel = str;
        this.destinationPath = str2;
        this.callback = itemsCallback;
    }

    /**
     * Static access to the protected publishProgress, so helper objects such as the progress
     * listener can report byte progress.
     */
    public static void publish(FileTransferTask2 task, Object[] values) {
        task.publishProgress(values);
    }

    public final void showResultToast() {
        String successMessage;
        BaseActivity2 context = this.context;

        String itemActionName;
        // Any mode other than 1, 2 or 4 is reported with the "renamed" verb.
        if (this.mode == 1) {
            itemActionName = context.getString(R.string.copied);
        } else if (this.mode == 2 || this.mode == 4) {
            itemActionName = context.getString(R.string.moved);
        } else {
            itemActionName = context.getString(R.string.renamed);
        }

        int successfulCount = this.copiedItems.size();
        if (successfulCount == 1) {
            successMessage = context.getString(R.string.toast_item_single, itemActionName);
        } else if (successfulCount > 1) {
            String countText;
            // A partial result shows a ratio: 3 successes out of 5 files gives "3/5".
            if (this.copiedItems.size() < this.itemCount) {
                countText = successfulCount + "/" + this.itemCount;
            } else {
                countText = String.valueOf(successfulCount);
            }

            successMessage = context.getString(R.string.toast_item_multi, countText, itemActionName);
        } else {
            successMessage = "";
        }

        // With no successes the storage message stands alone; otherwise it is appended, e.g. "3/5
        // … moved. <storage message>".
        if (this.storageFull) {
            String storageMsg = context.getString(R.string.storage_full_msg, context.getString(R.string.internal_storage));
            if (TextUtils.isEmpty(successMessage)) {
                successMessage = storageMsg;
            } else {
                successMessage = successMessage + ". " + storageMsg;
            }
        }

        // Refresh flags are set and a toast shown only when there is something to say; the toast
        // flag is 1 instead of 0 when storage ran out. The dialog is dismissed in every case.
        if (!TextUtils.isEmpty(successMessage)) {
            GalleryUtils.refreshNeeded = true;
            DetailAlbum_Act.needsRefresh = true;
            DialogHelper.getInstance().showToast(context, successMessage, this.storageFull ? 1 : 0);
        }

        DialogHelper.getInstance().dismissDialog();
    }

    @Override
    public final Object doInBackground(Object[] voidArr) {
        // The list later passed to requestStorage in onPostExecute starts empty for each run.
        MediaFileUtils.pendingUris = new ArrayList();
        this.errorMessage = MediaFileUtils.validateDestination(this.context, this.destinationPath);
        // Any non-null result from validation, including an empty string, ends the task before any
        // file is touched.
        if (!TextUtils.isEmpty(this.errorMessage) || this.errorMessage != null) {
            return null;
        }
        ArrayList selectedList = new ArrayList(this.selectedItems.values());
        ArrayList mediaFiles = new ArrayList();
        if (selectedList.size() == 0) {
            return null;
        }
        for (Object entry : selectedList) {
            DetailAlbumConfig model = (DetailAlbumConfig) entry;
            ArrayList<MediaItem> childMediaList;
            // A non-album entry counts as one file. An album is expanded: type 1 through
            // AlbumRepository by id, any other type by its folder path.
            if (!(model instanceof Album)) {
                this.itemCount++;
                MediaItem mediaItem = (MediaItem) model;
                mediaFiles.add(mediaItem);
                if (isCancelled() || MediaFileUtils.getInstance().cancelled) {
                    return null;
                }
                // The sizes drive the percentage and are compared against free space below.
                this.totalBytes += mediaItem.size;

                // For moves every source path is validated too, and the first failure stores its
                // message and stops the task.
                if (this.mode != 1 && !TextUtils.isEmpty(this.errorMessage = MediaFileUtils.validateDestination(this.context, mediaItem.path))) {
                    return null;
                }
                continue;
            } else {
                if (model.type == 1) {
                    childMediaList = AlbumRepository.secondaryInstance.getBucketMedia(model.id);
                } else {
                    childMediaList = MediaFiles.fetchBucket(((Album) model).path);
                }

                // A null child list adds nothing, so that album contributes no files and no bytes.
                if (childMediaList != null) {
                    this.itemCount = this.itemCount + childMediaList.size();
                    mediaFiles.addAll(childMediaList);
                    for (MediaItem item : childMediaList) {
                        if (isCancelled() || MediaFileUtils.getInstance().cancelled) {
                            return null;
                        }

                        this.totalBytes += item.size;

                        if (this.mode != 1 && !TextUtils.isEmpty(this.errorMessage = MediaFileUtils.validateDestination(this.context, item.path))) {
                            return null;
                        }
                    }
                }
            }
        }

        if (mediaFiles.isEmpty()) {
            return null;
        }

        // keep 10 MB of the destination free
        this.requiredBytes = StorageHelper.availableBytes(this.destinationPath) - 10485760L;
        // sameStorage ends up true if either the destination or the first source file passes
        // isStorageFile. Only the first file is checked, and the result decides whether moves are
        // held to the byte budget.
        boolean sameStorage = StorageHelper.isStorageFile(this.context, new File(this.destinationPath));

        if (!sameStorage && !StorageHelper.isStorageFile(this.context, new File(((MediaItem) mediaFiles.get(0)).path))) {
            sameStorage = false;
        } else {
            sameStorage = true;
        }

        int processed = 0;

        // Each file publishes its 1-based index and then its name before the cancel check; e.g.
        // the third of 7 files shows "3/7" and its quoted name.
        for (Iterator iterator = mediaFiles.iterator(); iterator.hasNext(); ) {
            MediaItem mediaItem = (MediaItem) iterator.next();
            Object[] objArr = new Object[1];
            processed++;
            objArr[0] = processed;
            publishProgress(objArr);
            objArr = new Object[1];
            objArr[0] = new File(mediaItem.path).getName();
            publishProgress(objArr);
            if (isCancelled() || MediaFileUtils.getInstance().cancelled) {
                return null;
            }

            // The destination is created lazily, at the first file that finds it missing.
            if (!new File(this.destinationPath).exists()) {
                new File(this.destinationPath).mkdirs();
            }

            File sourceFile = new File(mediaItem.path);
            if (this.mode == 1) {
                // Copies always check the budget. With 500 MB free the budget is 490 MB, so a 600
                // MB file sets storageFull and stops the task. Files already copied remain in
                // copiedItems.
                if (mediaItem.size > this.requiredBytes) {
                    this.storageFull = true;
                    return null;
                }

                // For type 2 items the companion files (thumbFile and durationFile for mediaType
                // 2, plus infoFile) are copied with no listener. They are copied only after the
                // main file succeeds, and their results are ignored.
                if (mediaItem.type == 2) {
                    if (MediaFileUtils.getInstance().copyFile(this.context, sourceFile, this.destinationPath, this.listener) != null) {
                        if (mediaItem.mediaType == 2) {
                            MediaFileUtils.getInstance().copyFile(this.context, StorageHelper.thumbFile(sourceFile.getAbsolutePath()), this.destinationPath, null);
                            MediaFileUtils.getInstance().copyFile(this.context, StorageHelper.durationFile(sourceFile.getAbsolutePath()), this.destinationPath, null);
                        }

                        MediaFileUtils.getInstance().copyFile(this.context, StorageHelper.infoFile(sourceFile.getAbsolutePath()), this.destinationPath, null);
                        this.requiredBytes -= mediaItem.size;
                        this.copiedItems.add(mediaItem);
                    }
                } else {
                    // Other types: the new Uri is media-scanned and the item is counted only when
                    // the copy returned a Uri.
                    Uri copiedUri = MediaFileUtils.getInstance().copyFile(this.context, sourceFile, this.destinationPath, this.listener);
                    if (copiedUri != null) {
                        StorageHelper.scanMediaFile(this.context, copiedUri);
                        this.requiredBytes -= mediaItem.size;
                        this.copiedItems.add(mediaItem);
                    }
                }

                // The sibling file for mediaType 2 is copied whether or not the main copy
                // succeeded.
                if (mediaItem.mediaType == 2) {
                    MediaFileUtils.getInstance().copyFile(this.context, StorageHelper.findSiblingFile(sourceFile.getAbsolutePath()), this.destinationPath, null);
                }
            } else {
                // Moves are held to the budget only when sameStorage is true; otherwise any size
                // is attempted.
                if (sameStorage && mediaItem.size > this.requiredBytes) {
                    this.storageFull = true;
                    return null;
                }

                if (mediaItem.type == 2) {
                    if (MediaFileUtils.getInstance().moveFile(this.context, sourceFile, this.destinationPath, this.listener) != null) {
                        if (mediaItem.mediaType == 2) {
                            MediaFileUtils.getInstance().moveFile(this.context, StorageHelper.thumbFile(sourceFile.getAbsolutePath()), this.destinationPath, null);
                            MediaFileUtils.getInstance().moveFile(this.context, StorageHelper.durationFile(sourceFile.getAbsolutePath()), this.destinationPath, null);
                        }

                        MediaFileUtils.getInstance().moveFile(this.context, StorageHelper.infoFile(sourceFile.getAbsolutePath()), this.destinationPath, null);
                        if (sameStorage) {
                            this.requiredBytes -= mediaItem.size;
                        }
                        this.copiedItems.add(mediaItem);
                    }
                } else {
                    // After a move, mode 4 records the item in the trash database under its new
                    // path. The old media record or file is then removed: below API 30 via
                    // removeMediaRecord. From API 30 on, removeMediaRecord is used for paths
                    // inside the legacy hidden dir, trashFile for mediaType 2 and deleteFile
                    // otherwise.
                    Uri movedUri = MediaFileUtils.getInstance().moveFile(this.context, sourceFile, this.destinationPath, this.listener);
                    if (movedUri != null) {
                        if (this.mode == 4) {
                            GalleryDbHelper.instance.moveToTrash(mediaItem, movedUri.getPath());
                        }

                        if (Build.VERSION.SDK_INT < 30) {
                            MediaFileUtils.getInstance().removeMediaRecord(this.context, mediaItem);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            if (mediaItem.path.contains(AppState.legacyHiddenDir.getAbsolutePath())) {
                                MediaFileUtils.getInstance().removeMediaRecord(this.context, mediaItem);
                            } else if (mediaItem.mediaType == 2) {
                                MediaFileUtils.trashFile(this.context, mediaItem.path);
                            } else {
                                MediaFileUtils.deleteFile(this.context, mediaItem.path);
                            }
                        }

                        StorageHelper.scanMediaFile(this.context, movedUri);
                        if (sameStorage) {
                            this.requiredBytes -= mediaItem.size;
                        }
                        this.copiedItems.add(mediaItem);
                    }
                }

                if (mediaItem.mediaType == 2) {
                    // As with copies, the sibling file is moved regardless of whether the main
                    // move succeeded.
                    MediaFileUtils.getInstance().moveFile(this.context, StorageHelper.findSiblingFile(sourceFile.getAbsolutePath()), this.destinationPath, null);
                }
            }
        }

        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        DialogHelper.getInstance().dismissDialog();
        this.totalBytes = 0L;
        this.bytesDone = 0L;
        this.requiredBytes = 0L;

        BaseActivity2 context = this.context;
        ArrayList<MediaItem> movedItems = this.copiedItems;
        ItemsCallback callback = this.callback;

        // Copies, and moves below API 30, show the toast and pass the results to the callback when
        // no error message is set, otherwise they show the error. Moves on API 30 and above skip
        // both. They only request storage access for pendingUris when MediaFileUtils.source is
        // "Detail" or "Album".
        if (this.mode == 1) {
            if (TextUtils.isEmpty(this.errorMessage)) {
                showResultToast();
                callback.onItemsLoaded(movedItems);
            } else {
                ErrorNotifier.showError(context, this.errorMessage);
            }
        } else if (Build.VERSION.SDK_INT >= 30) {
            if (MediaFileUtils.source.equals("Detail") || MediaFileUtils.source.equals("Album")) {
                MediaFileUtils.requestStorage(context, MediaFileUtils.pendingUris);
            }
        } else if (TextUtils.isEmpty(errorMessage)) {
            showResultToast();
            callback.onItemsLoaded(movedItems);
        } else {
            ErrorNotifier.showError(context, errorMessage);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Clears the shared cancel flag that doInBackground polls, so an earlier cancellation
        // cannot stop this run.
        MediaFileUtils.getInstance().cancelled = false;
        DialogHelper.getInstance();
        if (this.mode == 4) {
            // Mode 4 ignores the destination it was given and uses the app's external files
            // folder, hidden by AppState.
            this.destinationPath = this.context.getExternalFilesDir(StorageHelper.dataPath).getAbsolutePath();
            AppState.instance.hideFolder(this.destinationPath);
        }
        // The dialog counts selected entries, not files: one album holding 20 photos shows as 1.
        String itemCountText = String.valueOf(this.selectedItems.size());
        BaseActivity2 context = this.context;
        if (this.selectedItems.size() == 1) {
            if (this.mode == 1) {
                DialogHelper.getInstance().showProgressDialog(context, context.getString(R.string.copy_item, itemCountText, this.itemLabel));
            } else if (this.mode == 2) {
                DialogHelper.getInstance().showProgressDialog(context, context.getString(R.string.move_item, itemCountText, this.itemLabel));
            } else if (this.mode == 4) {
                DialogHelper.getInstance().showProgressDialog(context, context.getString(R.string.move_item, itemCountText, context.getString(R.string.trash)));
            } else {
                DialogHelper.getInstance().showProgressDialog(context, "");
            }
        } else if (this.mode == 1) {
            DialogHelper.getInstance().showProgressDialog(context, context.getString(R.string.copy_items, itemCountText, this.itemLabel));
        } else if (this.mode == 2) {
            DialogHelper.getInstance().showProgressDialog(context, context.getString(R.string.move_items, itemCountText, this.itemLabel));
        } else if (this.mode == 4) {
            DialogHelper.getInstance().showProgressDialog(context, context.getString(R.string.move_items, itemCountText, context.getString(R.string.trash)));
        } else {
            DialogHelper.getInstance().showProgressDialog(context, "");
        }

        // The default listener publishes each byte count as a Long, which onProgressUpdate adds to
        // bytesDone.
        if (this.listener == null) {
            this.listener = bytes -> publish(this, new Object[]{Long.valueOf((long) bytes)});
        }
    }

    @Override
    public final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        // The runtime type of the single value chooses the update: Long for bytes, Integer for
        // file index, String for file name.
        Object param = values[0];
        if (param instanceof Long) {
            this.bytesDone += ((Long) param).longValue();
            // Percent of bytes done, e.g. 25 MB of 100 MB gives 25.
            int percent = Math.round((float) this.bytesDone / this.totalBytes * 100.0F);
            DialogHelper.getInstance().setPercentText(percent + "%");
            DialogHelper.getInstance().setProgress(Math.round(percent));
            return;
        }

        if (param instanceof Integer) {
            int progressIndex = (Integer) param;
            DialogHelper.getInstance().setNumberText(progressIndex + "/" + this.itemCount);
            return;
        }

        if (param instanceof String) {
            String quotedName = "\"" + ((String) values[0]) + "\"";
            Context ctx = this.context;
            if (this.mode == 1) {
                DialogHelper.getInstance().setEmptyText(ctx.getString(R.string.copying, quotedName));
            } else if (this.mode == 2 || this.mode == 4) {
                DialogHelper.getInstance().setEmptyText(ctx.getString(R.string.moving, quotedName));
            } else {
                // Modes other than 1, 2 and 4 show the renaming text without the file name.
                DialogHelper.getInstance().setEmptyText(ctx.getString(R.string.renameing));
            }
        }
    }
}
