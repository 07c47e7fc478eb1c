/*
 * Runs a copy, move or move-to-trash of the selected gallery items on a background thread while a
 * progress dialog shows the count, file name and byte percentage. onPreExecute clears the shared
 * cancel flag, picks the trash folder for operation 4, opens the dialog and creates a progress
 * listener. doInBackground validates paths, expands albums into their media items and sums their
 * sizes, then transfers each item while checking free space and adds each success to
 * processedItems. Progress arrives as Long byte counts, Integer positions or String names.
 * onPostExecute shows the error or the result toast, resets the byte counters and refreshes the
 * media store after moves.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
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

public final class FileTransferTask extends AsyncTask<Void, Object, Void> {
    public BundleImageSource copyListener;
    public Main_Act mainActivity;
    public BaseActivity2 parentActivity;
    /**
     * Selects the action: 1 copies, 2 moves and 4 moves into the app's trash folder. Any other
     * value is labelled a rename in the dialog and toast, but doInBackground handles it like a
     * move.
     */
    public int operation;
    public LinkedHashMap selectedItems;

    /**
     * Holds only items whose transfer returned a result. The toast count and hideSelectedItems
     * use this list, not the selection.
     */
    public ArrayList processedItems;

    /**
     * Number of selected entries as set by the caller; it is the denominator in the dialog's
     * position text and in the toast ratio.
     */
    public int totalCount;
    /**
     * Sum of the sizes of all items to transfer, built in doInBackground and used as the 100% mark
     * in onProgressUpdate.
     */
    public long totalBytes;
    /**
     * Running total of the bytes reported through Long progress values.
     */
    public long bytesProcessed;
    /**
     * Bytes that may still be written: free space at the destination less a 10 MB reserve, reduced
     * by each transferred item's size.
     */
    public long availableBudget;
    /**
     * Non-empty when a path failed validation; the transfer then stops and, below API 30,
     * onPostExecute shows this instead of the result toast.
     */
    public String errorMessage;
    /**
     * Set when the next item would exceed availableBudget; the transfer stops at that item and the
     * toast gets a storage-full note.
     */
    public boolean storageFull;
    /**
     * Target folder; for operation 4, onPreExecute replaces it with the trash folder before
     * doInBackground reads it.
     */
    public String destinationDir;



    /**
     * publishProgress is protected in AsyncTask, so this static helper lets code outside the task
     * post progress values, for example a Long byte count that onProgressUpdate adds up.
     */
    public static void publishUpdate(FileTransferTask fileTransferTask, Object[] objArr) {
        fileTransferTask.publishProgress(objArr);
    }

    /**
     * Builds the message from the operation's verb and the number of processed items, and appends
     * a storage-full note when needed. The toast appears only when the message is non-empty, and
     * the dialog is dismissed in every case.
     */
    public final void showResultToast() {
        BaseActivity2 parentActivity = this.parentActivity;
        int op = this.operation;
        String verb;
        if (op == 1) {
            verb = parentActivity.getString(R.string.copied);
        } else if (op == 2 || op == 4) {
            verb = parentActivity.getString(R.string.moved);
        } else {
            verb = parentActivity.getString(R.string.renamed);
        }
        ArrayList arrayList = this.processedItems;
        String text;
        // Albums expand to many processed items, so the ratio is taken against totalCount, the
        // number of files. For example, 3 of 5 shows "3/5", and an album of 10 shows "10".
        if (arrayList.size() == 1) {
            text = parentActivity.getString(R.string.toast_item_single, new Object[]{verb});
        } else if (arrayList.size() > 1) {
            text = parentActivity.getString(R.string.toast_item_multi, new Object[]{arrayList.size() < this.totalCount ? (arrayList.size() + "/") + this.totalCount : String.valueOf(arrayList.size()), verb});
        } else {
            text = "";
        }
        // With no processed items but a storage stop, the note stands alone instead of following
        // ". ".
        if (this.storageFull) {
            if (!TextUtils.isEmpty(text)) {
                text = text + ". " + parentActivity.getString(R.string.storage_full_msg, new Object[]{parentActivity.getString(R.string.internal_storage)});
            } else {
                text = parentActivity.getString(R.string.storage_full_msg, new Object[]{parentActivity.getString(R.string.internal_storage)});
            }
        }
        // The refresh flags are raised only when a message exists, so a run with nothing processed
        // and no storage stop leaves the gallery views untouched.
        if (!TextUtils.isEmpty(text)) {
            GalleryUtils.refreshNeeded = true;
            DetailAlbum_Act.needsRefresh = true;
            DialogHelper.getInstance().getClass();
            // Passes 1 instead of 0 as the duration argument when storage ran out.
            DialogHelper.showToast(parentActivity, text, this.storageFull ? 1 : 0);
        }
        DialogHelper.getInstance().dismissDialog();
    }

    /**
     * Returns early on a validation error, a cancellation or a lack of space, and leaves the later
     * items untouched; whatever was transferred before that stays in processedItems. Every item is
     * sized and checked before any file is touched, so a path error during a move aborts the whole
     * batch before the first transfer.
     */
    @Override
    public final Void doInBackground(Void... voidArr) {

        // A new list for each run; onPostExecute hands it to the media store refresh after moves
        // on API 30 and above.
        MediaFileUtils.pendingUris = new ArrayList();

        String targetDir;
        targetDir = this.destinationDir;
        BaseActivity2 context;
        context = this.parentActivity;

        // validatePath returns an error text or an empty value; a non-empty result is kept in
        // errorMessage and stops the task before the selection is read.
        if (!TextUtils.isEmpty(this.errorMessage = MediaFileUtils.validatePath(context, targetDir))) {
            return null;
        }

        // Works on a snapshot of the selection values in insertion order, which LinkedHashMap
        // preserves.
        ArrayList mediaList2 = new ArrayList(this.selectedItems.values());
        ArrayList mediaList = new ArrayList();

        if (mediaList2.size() != 0) {
            Iterator it = mediaList2.iterator();
            // Collect every media item (expanding albums) and sum up their sizes
            while (it.hasNext()) {
                DetailAlbumConfig detailAlbumConfig = (DetailAlbumConfig) it.next();
                // An album is replaced by its media items: type 1 albums are read from the
                // repository by id and others by their folder path. An album that yields null is
                // skipped.
                if ((detailAlbumConfig instanceof Album)) {
                    ArrayList albumMedia;
                    if (detailAlbumConfig.type == 1) {
                        albumMedia = AlbumRepository.secondaryInstance.getBucketMedia(detailAlbumConfig.id);
                    } else {
                        albumMedia = NullChecks.getAlbumMedia(((Album) detailAlbumConfig).path);
                    }
                    if (albumMedia != null) {
                        mediaList.addAll(albumMedia);
                        Iterator it2 = albumMedia.iterator();
                        while (it2.hasNext()) {
                            MediaItem MediaItem = (MediaItem) it2.next();
                            if (!isCancelled()) {
                                if (!MediaFileUtils.getInstance().cancelled) {
                                    // The item's size is summed into totalBytes and later compared
                                    // with availableBudget, so here it serves as the item's byte
                                    // size.
                                    totalBytes += MediaItem.size;
                                    // Only non-copy operations validate each source path; the
                                    // first non-empty message ends the task.
                                    if (this.operation == 1 || TextUtils.isEmpty(this.errorMessage = MediaFileUtils.validatePath(context, MediaItem.path))) {
                                        continue;
                                    }
                                }
                            }
                            return null;
                        }
                    } else {
                        continue;
                    }
                } else {
                    MediaItem MediaItem2 = (MediaItem) detailAlbumConfig;
                    mediaList.add(MediaItem2);
                    if (!isCancelled()) {
                        if (!MediaFileUtils.getInstance().cancelled) {
                            totalBytes += MediaItem2.size;
                            if (this.operation == 1 || TextUtils.isEmpty(this.errorMessage = MediaFileUtils.validatePath(context, MediaItem2.path))) {
                                continue;
                            }
                        }
                    }
                    return null;
                }
            }
            // Keep 10 MB of the target storage free
            this.availableBudget = StorageHelper.availableBytes(this.destinationDir) - 10485760L;
            // Moves check and spend the budget only when the destination, or the first item's
            // path, passes isStorageFile; copies always check.
            boolean checkSpace = StorageHelper.isStorageFile(context, new File(this.destinationDir)) || (!mediaList.isEmpty() && StorageHelper.isStorageFile(context, new File(((MediaItem) mediaList.get(0)).path)));
            int fileIndex = 0;
            for (Iterator it3 = mediaList.iterator(); it3.hasNext(); ) {
                MediaItem mediaItem = (MediaItem) it3.next();
                // Posts the 1-based position and then the file name before the transfer; for
                // example, the third item posts 3 and then its name.
                publishProgress(new Integer[]{Integer.valueOf(fileIndex + 1)});
                publishProgress(new File(mediaItem.path).getName());
                if (!isCancelled()) {
                    if (!MediaFileUtils.getInstance().cancelled) {
                        // The folder is recreated for each item when missing, so a folder removed
                        // during the run is made again.
                        if (!new File(this.destinationDir).exists()) {
                            new File(this.destinationDir).mkdirs();
                        }
                        File sourceFile = new File(mediaItem.path);
                        ArrayList arrayList = this.processedItems;
                        int i = this.operation;
                        Uri fileDataUri;
                        if (i == 1) {
                            // An item larger than the remaining budget stops the run. With 25 MB
                            // free the budget starts at 15 MB; after copies of 6 MB and 4 MB it is
                            // 5 MB, so a 7 MB file sets storageFull and ends the task.
                            if (mediaItem.size > this.availableBudget) {
                                this.storageFull = true;
                                return null;
                            } else {
                                // For type 2 items, the companion files (thumbnail and duration
                                // for mediaType 2, plus the info file) follow only if the main
                                // file copied. They get no listener, so their bytes stay out of
                                // the percentage, and only the main item's size is taken from the
                                // budget.
                                if (mediaItem.type == 2) {
                                    if (MediaFileUtils.getInstance().copyFile(context, sourceFile, this.destinationDir, this.copyListener) != null) {
                                        if (mediaItem.mediaType == 2) {
                                            MediaFileUtils.getInstance().copyFile(context, StorageHelper.thumbFile(sourceFile.getAbsolutePath()), this.destinationDir, null);
                                            MediaFileUtils.getInstance().copyFile(context, StorageHelper.durationFile(sourceFile.getAbsolutePath()), this.destinationDir, null);
                                        }
                                        MediaFileUtils.getInstance().copyFile(context, StorageHelper.infoFile(sourceFile.getAbsolutePath()), this.destinationDir, null);
                                        this.availableBudget -= mediaItem.size;
                                        arrayList.add(mediaItem);
                                    }
                                } else {
                                    // Other items are copied with progress, and the new file's uri
                                    // is scanned into the media index; a null uri means the copy
                                    // failed and the item is not counted.
                                    fileDataUri = MediaFileUtils.getInstance().copyFile(context, sourceFile, this.destinationDir, this.copyListener);
                                    if (fileDataUri != null) {
                                        StorageHelper.scanMediaFile(context, fileDataUri);
                                        this.availableBudget -= mediaItem.size;
                                        arrayList.add(mediaItem);
                                    }
                                }
                                // The sibling file for mediaType 2 is copied whether or not the
                                // main copy succeeded.
                                if (mediaItem.mediaType == 2) {
                                    MediaFileUtils.getInstance().copyFile(context, StorageHelper.findSiblingFile(sourceFile.getAbsolutePath()), this.destinationDir, null);
                                }
                            }
                        } else {
                            // Same stop rule as copying, but applied only when checkSpace is true;
                            // otherwise moves run without a space check.
                            if (checkSpace && mediaItem.size > this.availableBudget) {
                                this.storageFull = true;
                                return null;
                            } else {
                                if (mediaItem.type == 2) {
                                    if (MediaFileUtils.getInstance().moveFile(context, sourceFile, this.destinationDir, this.copyListener) != null) {
                                        if (mediaItem.mediaType == 2) {
                                            MediaFileUtils.getInstance().moveFile(context, StorageHelper.thumbFile(sourceFile.getAbsolutePath()), this.destinationDir, null);
                                            MediaFileUtils.getInstance().moveFile(context, StorageHelper.durationFile(sourceFile.getAbsolutePath()), this.destinationDir, null);
                                        }
                                        MediaFileUtils.getInstance().moveFile(context, StorageHelper.infoFile(sourceFile.getAbsolutePath()), this.destinationDir, null);
                                        if (checkSpace) {
                                            this.availableBudget -= mediaItem.size;
                                        }
                                        arrayList.add(mediaItem);
                                    }
                                } else {
                                    // After a move, the old entry is handled by API level. Below
                                    // 30, updateMediaIndex is always used. On 30 and above, items
                                    // under the legacy hidden folder are updated, mediaType 2
                                    // items go through deleteMediaFile and others have their entry
                                    // removed. The new uri is then scanned.
                                    Uri move = MediaFileUtils.getInstance().moveFile(context, sourceFile, this.destinationDir, this.copyListener);
                                    if (move != null) {
                                        // Trash moves store the item together with its new path in
                                        // the database.
                                        if (this.operation == 4) {
                                            GalleryDbHelper.instance.moveToTrash(mediaItem, move.getPath());
                                        }
                                        if (Build.VERSION.SDK_INT < 30) {
                                            MediaFileUtils.getInstance();
                                            MediaFileUtils.updateMediaIndex(context, mediaItem);
                                        } else if (Build.VERSION.SDK_INT >= 30) {
                                            if (mediaItem.path.contains(AppState.legacyHiddenDir.getAbsolutePath())) {
                                                MediaFileUtils.getInstance();
                                                MediaFileUtils.updateMediaIndex(context, mediaItem);
                                            } else if (mediaItem.mediaType == 2) {
                                                MediaFileUtils.deleteMediaFile(context, mediaItem.path);
                                            } else {
                                                MediaFileUtils.removeMediaEntry(context, mediaItem.path);
                                            }
                                        }
                                        StorageHelper.scanMediaFile(context, move);
                                        if (checkSpace) {
                                            this.availableBudget -= mediaItem.size;
                                        }
                                        arrayList.add(mediaItem);
                                    }
                                }
                                if (mediaItem.mediaType == 2) {
                                    MediaFileUtils.getInstance().moveFile(context, StorageHelper.findSiblingFile(sourceFile.getAbsolutePath()), this.destinationDir, null);
                                }
                            }
                        }
                        // Counts every attempted item, including failed transfers, so the posted
                        // position keeps advancing.
                        fileIndex++;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }




    /**
     * Below API 30 this shows either the validation error or the result toast, and then passes the
     * processed items to mainActivity.hideSelectedItems; on API 30 and above neither happens here.
     * The dialog is closed and the byte counters are reset in every case.
     */
    @Override
    public final void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (Build.VERSION.SDK_INT < 30) {
            String str = this.errorMessage;
            BaseActivity2 parentActivity = this.parentActivity;
            if (!TextUtils.isEmpty(str)) {
                ErrorNotifier.showError(parentActivity, this.errorMessage);
            } else {
                showResultToast();
                ArrayList<Object> objectList = this.processedItems;
                mainActivity.hideSelectedItems(objectList);
            }
        }
        DialogHelper.getInstance().dismissDialog();
        this.totalBytes = 0;
        this.bytesProcessed = 0;
        this.availableBudget = 0;
        // Moves and trash moves on API 30 and above, when the source is "Album", refresh the media
        // store with pendingUris, which doInBackground reset at its start.
        if (this.operation != 1 && Build.VERSION.SDK_INT >= 30 && MediaFileUtils.source.equals("Album")) {
            MediaFileUtils.refreshMediaStore(this.parentActivity, MediaFileUtils.pendingUris);
        }
    }

    /**
     * Runs before doInBackground and clears the shared cancelled flag first, because a flag left
     * set by an earlier run would make the first item check return at once.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        MediaFileUtils.getInstance().cancelled = false;
        DialogHelper.getInstance().getClass();
        BaseActivity2 activityContext = this.parentActivity;
        int op = this.operation;
        if (op == 4) {
            // Trash moves go into a folder under the app's external files dir, and that folder is
            // passed to hideFolder before anything is moved there.
            this.destinationDir = activityContext.getExternalFilesDir(StorageHelper.dataPath).getAbsolutePath();
            AppState.instance.hideFolder(this.destinationDir);
        }
        // The dialog title uses the singular or plural text according to totalCount and fills the
        // second argument with the trash name for operation 4, or with null otherwise; other
        // operations get an empty title.
        String format = String.valueOf(this.totalCount);
        if (this.totalCount == 1) {
            if (op == 1) {
                DialogHelper.getInstance().showProgressDialog(activityContext, activityContext.getString(R.string.copy_item, new Object[]{format, null}));
            } else if (op == 2) {
                DialogHelper.getInstance().showProgressDialog(activityContext, activityContext.getString(R.string.move_item, new Object[]{format, null}));
            } else if (op == 4) {
                DialogHelper.getInstance().showProgressDialog(activityContext, activityContext.getString(R.string.move_item, new Object[]{format, this.parentActivity.getString(R.string.trash)}));
            } else {
                DialogHelper.getInstance().showProgressDialog(activityContext, "");
            }
        } else if (op == 1) {
            DialogHelper.getInstance().showProgressDialog(activityContext, activityContext.getString(R.string.copy_items, new Object[]{format, null}));
        } else if (op == 2) {
            DialogHelper.getInstance().showProgressDialog(activityContext, activityContext.getString(R.string.move_items, new Object[]{format, null}));
        } else if (op == 4) {
            DialogHelper.getInstance().showProgressDialog(activityContext, activityContext.getString(R.string.move_items, new Object[]{format, this.parentActivity.getString(R.string.trash)}));
        } else {
            DialogHelper.getInstance().showProgressDialog(activityContext, "");
        }
        // A listener set by the caller is kept; otherwise a new one tied to this task is created.
        if (this.copyListener == null) {
            this.copyListener = new BundleImageSource(this, 28);
        }
    }

    /**
     * Dispatches on the type of the first value: a Long updates the byte percentage and the bar,
     * an Integer the position text, and a String the file line. Other types are ignored.
     */
    @Override
    public final void onProgressUpdate(Object... objArr) {
        super.onProgressUpdate(objArr);
        Object obj = objArr[0];
        if (obj instanceof Long) {
            this.bytesProcessed += ((Long) obj).longValue();
            // Percent is bytes done over totalBytes, rounded: 3 MB of 12 MB gives 25, shown as
            // "25%" and as bar progress 25.
            int round = Math.round((((float) this.bytesProcessed) / ((float) this.totalBytes)) * 100.0f);
            DialogHelper.getInstance().setPercentText(round + "%");
            DialogHelper.getInstance().setProgress(Math.round((float) round));
        } else if (obj instanceof Integer) {
            // Shown as the position over totalCount, for example "2/5".
            DialogHelper.getInstance().setNumberText(obj + "/" + this.totalCount);
        } else if (obj instanceof String) {
            // The name is wrapped in double quotes before it goes into the copying or moving text;
            // the rename case uses fixed text without the name.
            String stringBuilder = new StringBuilder().append('\"').append((String) objArr[0]).append('\"').toString();
            Context context = this.parentActivity;
            int op = this.operation;
            if (op == 1) {
                DialogHelper.getInstance().setEmptyText(context.getString(R.string.copying, new Object[]{stringBuilder}));
            } else if (op == 2 || op == 4) {
                DialogHelper.getInstance().setEmptyText(context.getString(R.string.moving, new Object[]{stringBuilder}));
            } else {
                DialogHelper.getInstance().setEmptyText(context.getString(R.string.renameing));
            }
        }
    }
}
