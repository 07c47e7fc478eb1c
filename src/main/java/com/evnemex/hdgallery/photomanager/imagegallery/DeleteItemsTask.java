/*
 * Deletes a selection of albums and single media items in the background while a progress dialog
 * counts them. onPreExecute clears the cancel flag in the shared MediaFileUtils state and shows
 * the dialog. doInBackground first counts every media item to get a denominator, then deletes item
 * by item and publishes a running count, which onProgressUpdate turns into a count and a
 * percentage. It also resets MediaFileUtils.pendingUris, which onPostExecute passes to
 * notifyMediaScan on API 30 and above when the source is Album. The public fields context, groups,
 * mainActivity and resultItems are read without null checks, so they must be set before execute.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DeleteItemsTask extends AsyncTask<Void, Integer, Void> {
    public BaseActivity2 context;
    public LinkedHashMap<String, DetailAlbumConfig> groups;
    public Main_Act mainActivity;
    /**
     * Sum of media items over all groups, counted before any deletion; it is the progress
     * denominator and is reset to 0 in onPostExecute.
     */
    public int totalCount;
    /**
     * On the StorageHelper path this counts only when deleteFile returns true; on the pre-API-30
     * MediaFileUtils path it counts every item.
     */
    public int deletedCount;
    /**
     * Collects deleted media items and each processed group entry, and is handed to
     * mainActivity.hideSelectedItems below API 30.
     */
    public ArrayList<DetailAlbumConfig> resultItems;

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Cleared first so that a cancel left over from an earlier run does not stop this one at
        // once, since both loops poll this flag.
        MediaFileUtils.getState().cancelled = false;
        DialogHelper.getInstance();
        DialogHelper.getInstance().showProgressDialog(context, "");
    }

    @Override
    public final Void doInBackground(Void ... voids) {
        MediaFileUtils.pendingUris = new ArrayList <>();
        // Snapshot of the map values, so both passes walk the same entries in insertion order.
        ArrayList<DetailAlbumConfig> albums = new ArrayList<>(groups.values());
        // The first pass only counts: an Album adds the size of its media list, or 0 if the lookup
        // returns null, and any other entry adds 1. For example, albums of 4 and 6 items plus one
        // loose item give totalCount 11.
        for (DetailAlbumConfig item : albums) {
            if (item instanceof Album) {
                ArrayList<MediaItem> albumItem;
                // Type 2 albums are listed by folder path and others by bucket id, and the second
                // pass repeats this choice so the counts match.
                if (item.type == 2) {
                    albumItem = NullChecks.getAlbumMedia(((Album) item).path);
                } else {
                    albumItem = AlbumRepository.secondaryInstance.getBucketMedia(item.id);
                }
                if (albumItem != null) {
                    totalCount += albumItem.size();
                }
            } else {
                totalCount++;
            }
        }
        int currentCount = 0;

        for (DetailAlbumConfig item : albums) {
            // Checked between groups; break skips the remaining groups but still returns normally.
            if (isCancelled() || MediaFileUtils.getState().cancelled) {
                break;
            }
            ArrayList<MediaItem> items;
            if (!(item instanceof Album)) {
                items = new ArrayList<>();
                // A non-Album entry must be a MediaItem, or this cast throws.
                items.add((MediaItem) item);
            } else if (item.type == 2) {
                items = NullChecks.getAlbumMedia(((Album) item).path);
            } else {
                items = AlbumRepository.secondaryInstance.getBucketMedia(item.id);
            }
            // A null or empty list skips both the item deletion and the folder cleanup below.
            if (items != null && items.size() != 0) {
                for (int i = 0; i < items.size(); i++) {
                    // Checked before each item; returning here also skips the folder cleanup for
                    // the current group.
                    if (isCancelled() || MediaFileUtils.getState().cancelled) {
                        return null;
                    }
                    // Published before the delete, so the count reflects items attempted, not
                    // items deleted.
                    publishProgress(++currentCount);
                    MediaItem mediaItem = items.get(i);
                    File file = new File(mediaItem.path);
                    // Items whose type is not 1 go through StorageHelper and count only on
                    // success, but their side files are removed whatever the result.
                    if (mediaItem.type != 1) {
                        if (StorageHelper.deleteFile(context, file)) {
                            deletedCount++;
                            resultItems.add(mediaItem);
                        }
                        if (mediaItem.mediaType == 2) {
                            File thumbFile = StorageHelper.thumbFile(file.getAbsolutePath());
                            File durationFile = StorageHelper.durationFile(file.getAbsolutePath());
                            StorageHelper.deleteFile(context, thumbFile);
                            StorageHelper.deleteFile(context, durationFile);
                        }
                        StorageHelper.deleteFile(context, StorageHelper.infoFile(file.getAbsolutePath()));
                    } else {
                        // For type 1 items, below API 30 the deletion is counted without checking
                        // a result; on API 30 and above they are neither counted nor added to
                        // resultItems here.
                        if (Build.VERSION.SDK_INT < 30) {
                            MediaFileUtils.getState();
                            MediaFileUtils.deleteMediaItem(context, mediaItem);
                            deletedCount++;
                            resultItems.add(mediaItem);
                        } else if (mediaItem.mediaType == 2) {
                            MediaFileUtils.deleteDirectory(context, mediaItem.path);
                        } else {
                            MediaFileUtils.deleteFile(context, mediaItem.path);
                        }
                    }
                    // Below API 30, a mediaType 2 item also loses its sibling file, whichever
                    // branch ran above.
                    if (mediaItem.mediaType == 2 && Build.VERSION.SDK_INT < 30) {
                        File siblingfile = StorageHelper.findSiblingFile(file.getAbsolutePath());
                        StorageHelper.deleteFile(context, siblingfile);
                    }
                }
                // After its items, the group's own path is cleaned: a type 2 group loses its
                // .nomedia file, and below API 30 the path itself is deleted.
                File file = new File(item.getPath());
                if (item.type == 2) {
                    StorageHelper.deleteFile(context, new File(file, ".nomedia"));
                }
                if (Build.VERSION.SDK_INT < 30) {
                    StorageHelper.deleteFile(context, file);
                }
                resultItems.add(item);
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        DialogHelper.getInstance().dismissDialog();
        // On API 30 and above no toast logic or hiding runs. On older versions showDeletedToast
        // runs before totalCount is cleared, because it reads totalCount.
        if (Build.VERSION.SDK_INT >= 30) {
            if (MediaFileUtils.source.equals("Album")) {
                MediaFileUtils.notifyMediaScan(context, MediaFileUtils.pendingUris);
            }

            totalCount = 0;
        } else {
            showDeletedToast();
            totalCount = 0;
            mainActivity.hideSelectedItems(resultItems);
        }
    }

    @Override
    public final void onProgressUpdate(Integer ... values) {
        super.onProgressUpdate(values);
        int currentCount = values[0];
        // For example, currentCount 3 of totalCount 8 gives 37.5, which rounds to 38 and shows as
        // 3/8 and 38%.
        int progressPercent = Math.round(((float) currentCount / totalCount) * 100);
        DialogHelper.getInstance().setProgress(Math.round(progressPercent));
        DialogHelper.getInstance().setNumberText(currentCount + "/" + totalCount);
        DialogHelper.getInstance().setPercentText(progressPercent + "%");
    }

    /**
     * Sets GalleryUtils.refreshNeeded and DetailAlbum_Act.needsRefresh when at least one item was
     * deleted; when deletedCount is 0 the message stays empty and the flags are left alone.
     */
    public final void showDeletedToast() {
        String toastMessage = "";
        if (deletedCount == 1) {
            toastMessage = context.getString(R.string.toast_item_single, context.getString(R.string.deleted));
        } else if (deletedCount > 1) {
            // A partial result shows a fraction: 3 deleted of 5 gives 3/5, while 5 of 5 gives just
            // 5.
            String itemCountText = (deletedCount < totalCount)
                    ? deletedCount + "/" + totalCount
                    : String.valueOf(totalCount);
            toastMessage = context.getString(R.string.toast_item_multi, itemCountText, context.getString(R.string.deleted));
        }
        if (!TextUtils.isEmpty(toastMessage)) {
            GalleryUtils.refreshNeeded = true; DetailAlbum_Act.needsRefresh = true;
        }
    }
}
