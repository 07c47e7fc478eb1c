/*
 * Runs one of two background jobs picked by the constructor, with the five fields reused
 * differently per mode. Mode 0 loads a video thumbnail for an ImageGroupAdapter2 row. Its
 * background step only reads the path and the selection flag, and onPostExecute draws the image
 * with Glide and restores the checkbox through weak references. Mode 1 works through a map of
 * MediaItems, deleting files through StorageHelper and trash records through GalleryDbHelper while
 * reporting a running count. onPreExecute clears the shared cancel flag and may show a progress
 * dialog, and onPostExecute closes the dialog. It then either finishes pending URIs or refreshes
 * screens and passes the handled items to the ItemsCallback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ThumbnailTask extends AsyncTask {
    /**
     * 0 for the thumbnail job and 1 for the removal job; every callback switches on it.
     */
    public final int mode;
    /**
     * Mode 0: a weak reference to the ImageView. Mode 1: the list of items counted as handled,
     * passed to the callback at the end.
     */
    public final Object resultList;
    /**
     * Mode 0: the file's selection flag, read in the background and applied to the checkbox later.
     * Mode 1: the activity used for every file operation and dialog.
     */
    public Object result;
    /**
     * Mode 0: a weak reference to the CheckBox. Mode 1: the LinkedHashMap of items, whose size
     * drives the dialog and the progress values.
     */
    public final Object targets;
    /**
     * Mode 0: the adapter whose context Glide uses. Mode 1: the callback told about the handled
     * items.
     */
    public final Object owner;

    public ThumbnailTask(ImageGroupAdapter2 imageGroupAdapter2, ImageView imageView, CheckBox checkBox) {
        this.mode = 0;
        this.owner = imageGroupAdapter2;
        // Weak references let a scrolled-away row's views be collected before the task finishes;
        // onPostExecute checks for that.
        this.resultList = new WeakReference(imageView);
        this.targets = new WeakReference(checkBox);
    }

    public ThumbnailTask(BaseActivity2 baseActivity2, LinkedHashMap linkedHashMap, ItemsCallback itemsCallback) {
        this.mode = 1;
        this.resultList = new ArrayList();
        new TaskRunner(this, 6);
        this.result = baseActivity2;
        this.targets = linkedHashMap;
        this.owner = itemsCallback;
        // Reset at construction, so the list handed to finishItems in onPostExecute starts empty
        // for this run.
        MediaFileUtils.pendingUris = new ArrayList();
    }

    /**
     * Marks the current screen (GalleryUtils) and DetailAlbum_Act for reload. Both branches set the same flags,
     * whatever the number of handled items.
     */
    public void refreshUi() {
        if (((ArrayList) this.resultList).size() <= 1) {
            DialogHelper.getInstance();
            GalleryUtils.refreshNeeded = true;
            DetailAlbum_Act.needsRefresh = true;
            ((ArrayList) this.resultList).isEmpty();
            return;
        }
        DialogHelper.getInstance();
        GalleryUtils.refreshNeeded = true;
        DetailAlbum_Act.needsRefresh = true;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                // Only reads fields; the image itself is loaded by Glide in onPostExecute.
                FileInfo fileInfo = ((FileInfo[]) objArr)[0];
                String str = fileInfo.path;
                this.result = Boolean.valueOf(fileInfo.isHidden);
                return str;
            default:
                Void[] voidArr = (Void[]) objArr;
                new ArrayList<>(((LinkedHashMap) this.targets).values());
                int i = 0;
                // Iterates a copy of the map's values. The count is published before the cancel
                // check, so the dialog can show the number of an item that is then skipped.
                for (Object item : new ArrayList<>(((LinkedHashMap) this.targets).values())) {
                    MediaItem mediaItem = (MediaItem) item;
                    Integer[] numArr = new Integer[1];
                    i++;
                    numArr[0] = Integer.valueOf(i);
                    publishProgress(numArr);
                    // Checks both AsyncTask cancellation and the shared MediaFileUtils cancel
                    // flag. Items already handled stay in resultList.
                    if (isCancelled() || MediaFileUtils.getState().cancelled) {
                        break;
                    }
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (mediaItem.mediaType == 2) {
                            MediaFileUtils.grantAccess((BaseActivity2) this.result, mediaItem.path);
                        } else {
                            MediaFileUtils.revokeAccess((BaseActivity2) this.result, mediaItem.path);
                        }
                    }
                    File file = new File(mediaItem.path);
                    // Items other than type 1 are handled per API level. Below 30, files go
                    // through StorageHelper and the media store directly. At 30 and up, companion
                    // files are deleted, and the main file is deleted only for trash (type 6) and
                    // type 2 items.
                    if (mediaItem.type != 1) {
                        if (Build.VERSION.SDK_INT < 30) {
                            if (mediaItem.mediaType == 2) {
                                StorageHelper.deleteFile((BaseActivity2) this.result, StorageHelper.findSiblingFile(file.getAbsolutePath()));
                            }
                            // A type 2 item counts as handled only if its delete succeeds; any
                            // other type is counted after the media store update.
                            if (mediaItem.type == 2) {
                                if (StorageHelper.deleteFile((BaseActivity2) this.result, file)) {
                                    ((ArrayList) this.resultList).add(mediaItem);
                                }
                            } else {
                                MediaFileUtils.getState().getClass();
                                MediaFileUtils.updateMediaStore((BaseActivity2) this.result, mediaItem);
                                ((ArrayList) this.resultList).add(mediaItem);
                            }
                            // Trash items also lose their database record.
                            if (mediaItem.type == 6) {
                                GalleryDbHelper.instance.deleteTrashItem(mediaItem.id);
                            }
                        } else {
                            if (mediaItem.mediaType == 2) {
                                File thumbFile = StorageHelper.thumbFile(file.getAbsolutePath());
                                File durationFile = StorageHelper.durationFile(file.getAbsolutePath());
                                StorageHelper.deleteFile((BaseActivity2) this.result, thumbFile);
                                StorageHelper.deleteFile((BaseActivity2) this.result, durationFile);
                            }
                            if (mediaItem.type == 6) {
                                MediaFileUtils.source = "trash";
                                GalleryDbHelper.instance.deleteTrashItem(mediaItem.id);
                                // The trashed copy lies in the app's own folder: no system request
                                // covers it, so it is deleted here.
                                StorageHelper.deleteFile((BaseActivity2) this.result, file);
                            }
                            // source is overwritten here and at the trash step above, which
                            // changes the branch onPostExecute takes on API 30 and up.
                            if (mediaItem.type == 2) {
                                MediaFileUtils.source = "privacy";
                                if (StorageHelper.deleteFile((BaseActivity2) this.result, file)) {
                                    ((ArrayList) this.resultList).add(mediaItem);
                                }
                            } else {
                                StorageHelper.deleteFile((BaseActivity2) this.result, StorageHelper.infoFile(file.getAbsolutePath()));
                                ((ArrayList) this.resultList).add(mediaItem);
                            }
                        }
                    } else if (Build.VERSION.SDK_INT < 30) {
                        MediaFileUtils.getState().getClass();
                        MediaFileUtils.updateMediaStore((BaseActivity2) this.result, mediaItem);
                        ((ArrayList) this.resultList).add(mediaItem);
                        if (mediaItem.mediaType == 2) {
                            StorageHelper.deleteFile((BaseActivity2) this.result, StorageHelper.findSiblingFile(file.getAbsolutePath()));
                        }
                        if (mediaItem.type == 6) {
                            GalleryDbHelper.instance.deleteTrashItem(mediaItem.id);
                        }
                    } else if (mediaItem.type == 6) {
                        GalleryDbHelper.instance.deleteTrashItem(mediaItem.id);
                    }
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                String path = (String) obj;
                super.onPostExecute(path);
                // The thumbnail mode keeps the image view's weak reference in resultList. A null
                // get() means the view is gone, and nothing is drawn.
                Reference reference = (WeakReference) this.resultList;
                if (reference != null) {
                    ImageView imageView = (ImageView) reference.get();
                    CheckBox checkBox = (CheckBox) ((WeakReference) this.targets).get();
                    if (imageView != null) {
                        // With a path, Glide loads the file centre-cropped over a placeholder, and
                        // then the checkbox gets the flag saved in doInBackground. A null path
                        // shows the no-preview drawable instead and leaves the checkbox as it is.
                        if (path != null) {
                            ((RequestBuilder) ((RequestBuilder) Glide.with(((ImageGroupAdapter2) this.owner).context)
                                    .load(Uri.fromFile(new File(path))).centerCrop())
                                    .placeholder(R.drawable.no_video_preview)).into(imageView);
                            checkBox.setChecked((Boolean) this.result);
                            return;
                        }
                        imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.no_preview));
                    }
                    return;
                }
                return;
            default:
                super.onPostExecute((Void) obj);
                DialogHelper.getInstance().dismissDialog();
                // On API 30 and up with source "Detail", pending URIs are handed to finishItems,
                // and neither the refresh flags nor the callback run here. Otherwise both run.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (MediaFileUtils.source.equals("Detail")) {
                        MediaFileUtils.finishItems((BaseActivity2) this.result, MediaFileUtils.pendingUris);
                        return;
                    } else {
                        refreshUi();
                        ((ItemsCallback) this.owner).onItemsLoaded((ArrayList) this.resultList);
                        return;
                    }
                }
                refreshUi();
                ((ItemsCallback) this.owner).onItemsLoaded((ArrayList) this.resultList);
                return;
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.mode) {
            case 1: {
                super.onPreExecute();
                MediaFileUtils.getState().cancelled = false;
                // A single item gets no dialog. The dialog title carries the item count.
                if (((LinkedHashMap) this.targets).size() > 1) {
                    DialogHelper.getInstance().getClass();
                    DialogHelper dialogHelper = DialogHelper.getInstance();
                    BaseActivity2 baseActivity2 = (BaseActivity2) this.result;
                    dialogHelper.showProgressDialog(baseActivity2, baseActivity2.getString(R.string.dlt_items, new Object[]{String.valueOf(((LinkedHashMap) this.targets).size())}));
                }
                return;
            }
            default: {
                super.onPreExecute();
                return;
            }
        }
    }

    @Override
    public void onProgressUpdate(Object[] p1) {
        switch (mode) {
            case 1:
                Integer[] numArr = (Integer[]) p1;
                super.onProgressUpdate(numArr);
                int intValue = numArr[0].intValue();
                // The percentage of items reached. Example: item 3 of 8 gives 3 / 8 * 100 = 37.5,
                // which rounds to 38 and is shown with the texts "3/8" and "38%".
                int round = Math.round((float) intValue / ((LinkedHashMap) targets).size() * 100.0f);
                DialogHelper.getInstance().setProgress(Math.round(round));
                DialogHelper.getInstance().setNumberText(intValue + "/" + ((LinkedHashMap) targets).size());
                DialogHelper.getInstance().setPercentText(round + "%");
                break;
            default:
                super.onProgressUpdate(p1);
                break;
        }
    }
}
