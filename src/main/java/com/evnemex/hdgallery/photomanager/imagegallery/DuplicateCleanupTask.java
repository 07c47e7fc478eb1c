/*
 * Deletes the duplicate photos or videos the user picked, on a background thread, and then
 * rebuilds the duplicate list on screen. A non-null photoGroups selects the photo path everywhere
 * and a non-null videoGroups selects the video path, with photos taking precedence when both are
 * set. On Android 11 and later, doInBackground deletes nothing itself: it only resolves each file
 * to a MediaStore content URI in the static deletedUris list, and onPostExecute then raises one
 * system delete request for all of them. On earlier versions the files are deleted directly and
 * removed from MediaStore, and onPostExecute refreshes the adapter and shows the result dialog.
 * State is shared through static members of DupCleanupState, DupImageAct and DupVideoAct, so the
 * refresh methods read and replace lists those activities also use.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class DuplicateCleanupTask extends AsyncTask<Void, Void, Void> {
    /**
     * Set in the constructor, so it refers to the most recently constructed task.
     */
    public static DuplicateCleanupTask instance;

    public final Context context;
    public final BaseActivity3 hostActivity;
    public final ConverterMap converterMap;
    public final DisplayOptions settings;
    /**
     * Created in onPreExecute and set back to null in onPostExecute; onPostExecute only does its
     * work while this is non-null.
     */
    public ProgressDialog progressDialog;

    public final DupImageAct imageAct;
    /**
     * Each entry is a MediaFileInfo whose index is a 1-based position in photoGroupList and whose
     * count identifies the item to delete inside that group.
     */
    public final ArrayList photoGroups;
    public final ArrayList photoGroupList;
    /**
     * Taken from photoGroups.size() at construction and stays 0 when photoGroups is null; the
     * result message reports this number.
     */
    public int imageCount = 0;
    /**
     * Only used in the result text, formatted by DupCleanupState.formatSize.
     */
    public final long spaceBytes;

    public final DupVideoAct videoAct;
    /**
     * Each entry is a FileInfo whose count is a 1-based position in videoGroupList and whose
     * mediaType is matched against the items of that group.
     */
    public final ArrayList videoGroups;
    public final ArrayList videoGroupList;
    public final String message;
    public int videoCount = 0;
    /**
     * Static, so every task instance and queueVideoUriForPath append to the same list that
     * onPostExecute passes to MediaStore.createDeleteRequest.
     */
    public static ArrayList deletedUris = new ArrayList();


    /**
     * The counts are captured here, so items removed from the group lists later do not change the
     * numbers in the result message.
     */
    public DuplicateCleanupTask(
            Context context,
            BaseActivity3 activity,
            DupImageAct imageAct,
            DupVideoAct videoAct,
            String message,
            ArrayList photoGroups,
            ArrayList videoGroups,
            long spaceBytes,
            ArrayList photoGroupList,
            ArrayList videoGroupList) {

        instance = this;
        this.context = context;
        hostActivity = activity;
        this.message = message;
        this.spaceBytes = spaceBytes;

        this.photoGroups = photoGroups;
        if (photoGroups != null) imageCount = photoGroups.size();

        this.videoGroups = videoGroups;
        if (videoGroups != null) videoCount = videoGroups.size();

        this.photoGroupList = photoGroupList;
        this.videoGroupList = videoGroupList;

        ArrayList sel = DupCleanupState.selectedFiles;

        // The same converterMap goes to DupCleanupState.initState in onPreExecute and, along with
        // settings, to every DupAdapter built by the refresh methods.
        converterMap = ConverterMap.createConverterMap();
        settings = DupCleanupState.createDisplayOptions();

        this.imageAct = imageAct;
        this.videoAct = videoAct;
    }

    public static void queueVideoUriForPath(Context context, String path) {

        String[] projection = {MediaStore.Video.Media._ID};
        String[] args = {path};
        Cursor cur = null;

        try {
            // The path is bound as a selection argument, so characters in it are not read as SQL.
            cur =  context.getContentResolver().query(
                     MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Video.Media.DATA + "= ?",
                    args,
                    null
            );

            int idCol = cur.getColumnIndex(MediaStore.Video.Media._ID);

            // Only the first matching row is used.
            if (cur.moveToFirst()) {
                long id = cur.getInt(idCol);

                Uri delUri = Uri.withAppendedPath(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        String.valueOf(id)
                );
                Uri pendingUri = Main_Act.sPendingUri;
                Objects.toString(delUri);

                deletedUris.add(delUri);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) cur.close();
        }
    }

    /**
     * Does the same refresh and result dialog as the pre-Android 11 branch of onPostExecute, but
     * builds the dialog helper from the given activity instead of the static activity instances.
     * For example, an imageCount of 1 uses the singular string followed by "1", and 3 uses
     * PHOTOS_CLEANED followed by "3".
     */
    public final void showCleanupResult(BaseActivity3 activity) {
        if (photoGroups != null) {
            refreshImageAdapter(imageAct);
            DocumentFileResolver pref = new DocumentFileResolver(hostActivity, activity);

            int size = imageCount;

            String msg = size == 1
                    ? activity.getString(R.string.PHOTOS_CLEANED_SINGLE) + size
                    : activity.getString(R.string.PHOTOS_CLEANED) + size;

            String info = activity.getString(R.string.SPACE_REGAINED)
                    + DupCleanupState.formatSize(spaceBytes);

            pref.showResultDialog(msg, info, imageAct, null);}

        else if (videoGroups != null) {
            refreshVideoAdapter(videoAct);
            DocumentFileResolver pref = new DocumentFileResolver(hostActivity, activity);

            int size = videoCount;

            String msg = size == 1
                    ? activity.getString(R.string.VIDEOS_CLEANED_SINGLE) + size
                    : activity.getString(R.string.VIDEOS_CLEANED) + size;

            String info = activity.getString(R.string.SPACE_REGAINED)
                    + DupCleanupState.formatSize(spaceBytes);

            pref.showResultDialog(msg, info, null, videoAct);}
    }

    /**
     * Runs on the UI thread before doInBackground, so the shared state is ready before any
     * deletion starts.
     */
    @Override public final void onPreExecute() {
        super.onPreExecute();

        // Initialize shared state
        DupCleanupState.initState(converterMap, hostActivity);
        Uri pendingUri = Main_Act.sPendingUri;

        // Show progress dialog
        progressDialog = new ProgressDialog(hostActivity);
        progressDialog.setMessage(message);
        // Not cancelable, so the user cannot dismiss the dialog while files are being processed.
        progressDialog.setCancelable(false);
        Dialog d = progressDialog;
        // Showing a dialog on a finishing or destroyed activity would fail with a window token
        // error, so the dialog is only shown while the host is alive.
        if (!hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
            boolean b1 = true;
            if (d == null)
                b1 = false;

            if (b1) {
                d.show();
            }
        }
    }

    /**
     * Works on the group lists that the refresh methods and adapters also read, so changes made
     * here appear in the next refresh.
     */
    @Override public final Void doInBackground(Void... params) {
        // A single cursor variable is reused by every query and closed after each one in its
        // finally block.
        Cursor cur = null;
        if (photoGroups != null) {
            // cleanup photos
            Context ctx = this.context;
            for (int idx = 0; idx < photoGroups.size(); idx++) {
                MediaFileInfo selInfo = (MediaFileInfo) photoGroups.get(idx);

                int groupIdx = selInfo.index;
                int itemIdx = selInfo.count;

                // The group index is 1-based, so an index of 1 reads photoGroupList.get(0).
                ParsedEntry grpInfo = (ParsedEntry) photoGroupList.get(groupIdx - 1);
                ArrayList grpItems = grpInfo.items;

                for (int k = 0; k < grpItems.size(); k++) {
                    MediaFileInfo item = (MediaFileInfo) grpItems.get(k);
                    // Matches items by count, so every item in the group that shares the selected
                    // count is processed.
                    if (item.count == itemIdx) {
                        // The file path of a photo item is read from its mimeType field.
                        String path = item.mimeType;
                        // On Android 11 and later the photo is only queued for the system delete
                        // request, and the item stays in its group.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            String[] projection = {MediaStore.Images.Media._ID};
                            String[] args = {path};
                            try {
                                cur =  ctx.getContentResolver().query(
                                         MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        projection,
                                        MediaStore.Images.Media.DATA + "= ?",
                                        args,
                                        null
                                );

                                int idCol = cur.getColumnIndex(MediaStore.Images.Media._ID);

                                if (cur.moveToFirst()) {
                                    long id = cur.getInt(idCol);

                                    Uri delUri = Uri.withAppendedPath(
                                             MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            String.valueOf(id)
                                    );
                                    Uri pendingUri = Main_Act.sPendingUri;
                                    Objects.toString(delUri);
                                    deletedUris.add(delUri);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (cur != null) cur.close();
                            }

                        } else {
                            ArrayList selected = DupCleanupState.selectedFiles;
                            File file = new File(path);
                            File target = new File(file.getAbsolutePath());
                            if (target.exists()) {
                                // The MediaStore row is removed whether or not File.delete
                                // succeeded, so the gallery stops listing the file in both cases.
                                if (target.delete()) {
                                    DupCleanupState.removeFromMediaStore(ctx.getContentResolver(), target);
                                } else {
                                    DupCleanupState.removeFromMediaStore(ctx.getContentResolver(), target);
                                }
                            }
                            // Only the directly deleted item is taken out of its group's list.
                            grpItems.remove(item);
                        }
                    }
                }

                // update group data
                grpInfo.items = grpItems;
                grpInfo.enabled = grpInfo.enabled;
            }
        } else if (videoGroups != null) {
            ArrayList videoGroupList1 = videoGroupList;
            Context ctx = this.context;
            // The whole per-selection body is inside a try block, so a bad group index or a failed
            // lookup only skips that selection.
            for (int idx = 0; idx < videoGroups.size(); idx++) {
                FileInfo selInfo = (FileInfo) videoGroups.get(idx);
                int groupIdx = selInfo.count;
                int vidType = selInfo.mediaType;

                try {
                    VideoGroup grpInfo = (VideoGroup) videoGroupList1.get(groupIdx - 1);
                    int itemIdx = grpInfo.count;
                    ArrayList grpItems = grpInfo.items;

                    for (int k = 0; k < grpItems.size(); k++) {
                        FileInfo item = (FileInfo) grpItems.get(k);
                        // Every item in the group whose mediaType equals the selection's mediaType
                        // is processed.
                        if (item.mediaType == vidType) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                queueVideoUriForPath(ctx, item.path);
                            } else {
                                // Before Android 11 the file is deleted directly
                                String path = item.path;
                                ArrayList selected = DupCleanupState.selectedFiles;
                                File file = new File(path);
                                File target = new File(file.getAbsolutePath());
                                if (target.exists()) {
                                    if (target.delete()) {
                                        DupCleanupState.removeFromMediaStore(ctx.getContentResolver(), target);
                                    } else {
                                        DupCleanupState.removeFromMediaStore(ctx.getContentResolver(), target);
                                    }
                                }
                                grpItems.remove(item);
                            }
                        }
                    }

                    grpInfo.items = grpItems;
                    // Each processed video group is switched off, unlike photo groups, which keep
                    // their enabled value.
                    grpInfo.enabled = false;

                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(final Void res) {
        super.onPostExecute(res);

        Dialog d = progressDialog;
        if (d != null) {
            if (d.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = null;

            // Android 11+: one system delete request for all queued items
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !deletedUris.isEmpty()) {
                    PendingIntent pi =  MediaStore.createDeleteRequest(
                            hostActivity.getContentResolver(),
                            deletedUris);
                    // Request code 1001 identifies the user's answer when it comes back to the
                    // host activity's onActivityResult. On this path the list is not refreshed
                    // here.
                    try {hostActivity.startIntentSenderForResult(pi.getIntentSender(), 1001, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) { e.printStackTrace();}}

            } else {

                // Before Android 11: refresh the list and report the result
                if (photoGroups != null) {
                    refreshImageAdapter(imageAct);
                    // The dialog helper is built from the static DupImageAct.instance rather than
                    // from hostActivity.
                    DocumentFileResolver pref = new DocumentFileResolver((Context) DupImageAct.instance, DupImageAct.instance);

                    int size = imageCount;

                    String msg = size == 1
                            ? DupImageAct.instance.getString(R.string.PHOTOS_CLEANED_SINGLE) + size
                            : DupImageAct.instance.getString(R.string.PHOTOS_CLEANED) + size;

                    String info = DupImageAct.instance.getString(R.string.SPACE_REGAINED)
                            + DupCleanupState.formatSize(spaceBytes);

                    pref.showResultDialog(msg, info, imageAct, null);}

                else if (videoGroups != null) {
                    refreshVideoAdapter(videoAct);
                    // The dialog helper is built from the static DupVideoAct.instance rather than
                    // from hostActivity.
                    DocumentFileResolver pref = new DocumentFileResolver((Context) DupVideoAct.instance, DupVideoAct.instance);

                    int size = videoCount;

                    String msg = size == 1
                            ? DupVideoAct.instance.getString(R.string.VIDEOS_CLEANED_SINGLE) + size
                            : DupVideoAct.instance.getString(R.string.VIDEOS_CLEANED) + size;

                    String info = DupVideoAct.instance.getString(R.string.SPACE_REGAINED)
                            + DupCleanupState.formatSize(spaceBytes);

                    pref.showResultDialog(msg, info, null, videoAct);}
            }
        }
    }

    /**
     * Rebuilds the photo list and its selection. Sorting happens in place on the shared
     * photoGroups, and groupList then refers to that same list. An unrecognised sort order
     * leaves groupList as it was.
     */
    public final void refreshImageAdapter(DupImageAct activity) {

        // apply the chosen sort order
        String sortOrder = DupLogger.getSortOrder(context);

        ArrayList selected = DupCleanupState.selectedFiles;

        // Sort values are compared ignoring case, and the order is read again from DupLogger for
        // each branch.
        if (sortOrder.equalsIgnoreCase("dateUp")) {
            ArrayList photoItemList = DupCleanupState.photoGroups;
            DocumentFileResolver.sortByDateUp(photoItemList);
            DupImageAct.groupList = photoItemList;

        } else if (DupLogger.getSortOrder(context).equalsIgnoreCase("dateDown")) {
            ArrayList photoItemList = DupCleanupState.photoGroups;
            DocumentFileResolver.sortByDateDown(photoItemList);
            DupImageAct.groupList = photoItemList;

        } else if (DupLogger.getSortOrder(context).equalsIgnoreCase("nameUp")) {
            ArrayList photoItemList = DupCleanupState.photoGroups;
            DocumentFileResolver.sortByNameUp(photoItemList);
            DupImageAct.groupList = photoItemList;

        } else if (DupLogger.getSortOrder(context).equalsIgnoreCase("nameDown")) {
            ArrayList photoItemList = DupCleanupState.photoGroups;

            DocumentFileResolver.sortByNameDown(photoItemList);
            DupImageAct.groupList = photoItemList;
        }

        // keep only the groups whose names are in the map
        HashMap selPaths = DupImageAct.selectedPaths;

        // Filtering happens only when selectedPaths is non-empty and its size differs from
        // imageGroupMap. Names are matched ignoring case, and the result follows map iteration
        // order rather than the sort order.
        if (selPaths.size() != DupCleanupState.imageGroupMap.size() && selPaths.size() > 0) {

            ArrayList tempList = new ArrayList();

            for (Object obj : selPaths.entrySet()) {

                // Only the keys of selectedPaths are used; the Boolean values are ignored.
                Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) obj;

                String key = entry.getKey();

                for (int i = 0; i < DupImageAct.groupList.size(); i++) {

                    ParsedEntry lookup = (ParsedEntry)
                            DupImageAct.groupList.get(i);

                    if (lookup.name.equalsIgnoreCase(key)) tempList.add(lookup);}}

            DupImageAct.groupList = tempList;
        }

        // Rebuilds each group so that its first item is the kept original and is never selected,
        // while every later item follows the group's enabled flag.
        ArrayList updatedList = new ArrayList();
        long totalSize = 0;

        // The selection is cleared before it is rebuilt, so it only holds items from the list
        // shown after this refresh.
        DupCleanupState.selectedFiles.clear();
        DupCleanupState.selectedSize = 0;

        // A null groupList produces an empty adapter and leaves the selection empty.
        if (DupImageAct.groupList != null) {

            for (int i = 0; i < DupImageAct.groupList.size(); i++) {
                ParsedEntry grp = (ParsedEntry) DupImageAct.groupList.get(i);
                boolean groupOn = grp.enabled;

                grp.enabled = groupOn;
                ArrayList<MediaFileInfo> kept = new ArrayList<>();

                for (int k = 0; k < grp.items.size(); k++) {
                    MediaFileInfo item = (MediaFileInfo) grp.items.get(k);

                    if (k == 0) {
                        item.enabled = false;
                        kept.add(item);

                    } else {
                        if (groupOn) {
                            // For example, an enabled group whose items 1 and 2 have timestamp
                            // values 200 and 300 selects those two items and sets selectedSize to
                            // 500; item 0 adds nothing.
                            DupCleanupState.selectedFiles.add(item);

                            totalSize +=item.timestamp; // bytes you will free up
                            DupCleanupState.selectedSize = totalSize;
                        }

                        item.enabled = groupOn;
                        kept.add(item);
                    }
                }

                grp.items = kept;
                updatedList.add(grp);
            }
        }

        BaseActivity3 act = hostActivity;
        DupImageAct hostAct = imageAct;
        Context ctx = this.context;

        // The last argument is 0 here for photos and 1 in refreshVideoAdapter for videos.
        RecyclerBaseAdapter adp = new DupAdapter(
                ctx, act, hostAct, updatedList,
                converterMap, settings, 0
        );

        // Replacing the adapter on the static recyclerView shows the rebuilt list at once.
        DupImageAct.recyclerView.setAdapter(adp);

        adp.notifyDataSetChanged();
    }

    /**
     * Follows the same sort, filter and rebuild steps as refreshImageAdapter, but works on the
     * video lists and statics. It selects items by their own isHidden flag, not by the group's
     * enabled flag.
     */
    public final void refreshVideoAdapter(DupVideoAct activity) {
        String sortKey = DupLogger.getSortOrder(context);
        ArrayList baseList = DupCleanupState.selectedFiles;

        if (sortKey.equalsIgnoreCase("dateUp")) {
            ArrayList fileList = DupCleanupState.videoGroups;
            DocumentFileResolver.sortVideosByDateUp(fileList);
            DupVideoAct.groupList = fileList;

        } else if (DupLogger.getSortOrder(context).equalsIgnoreCase("dateDown")) {
            ArrayList fileList = DupCleanupState.videoGroups;
            DocumentFileResolver.sortVideosByDateDown(fileList);
            DupVideoAct.groupList = fileList;

        } else if (DupLogger.getSortOrder(context).equalsIgnoreCase("nameUp")) {
            ArrayList fileList = DupCleanupState.videoGroups;
            DocumentFileResolver.sortVideosByNameUp(fileList);
            DupVideoAct.groupList = fileList;

        } else if (DupLogger.getSortOrder(context).equalsIgnoreCase("nameDown")) {
            ArrayList fileList = DupCleanupState.videoGroups;
            DocumentFileResolver.sortVideosByNameDown(fileList);
            DupVideoAct.groupList = fileList;
        }

        // scanCache plays the role that selectedPaths plays for photos, and its keys are group
        // names.
        HashMap selMap = DupVideoAct.scanCache;
        boolean sameSize = selMap.size() == DupCleanupState.videoGroupMap.size();

        // Filtering happens only when scanCache is non-empty and its size differs from
        // videoGroupMap. Matching ignores case, and a group can be added once per matching
        // key.
        if (!sameSize && selMap.size() > 0) {
            ArrayList tmpList = new ArrayList();

            for (Object obj : selMap.entrySet()) {
                Map.Entry<String, Boolean> e = (Map.Entry) obj;
                String key = e.getKey();

                for (int i = 0; i < DupVideoAct.groupList.size(); i++) {
                    VideoGroup grp = DupVideoAct.groupList.get(i);

                    if (grp.name.equalsIgnoreCase(key))
                        tmpList.add(grp);
                }
            }
            DupVideoAct.groupList = tmpList;}

        ArrayList finalList = new ArrayList();
        long totalSize = 0;

        // The video selection and its size are reset first, so the totals count only the groups
        // rebuilt below.
        DupCleanupState.selectedVideos.clear();
        DupCleanupState.selectedVideoSize = 0;

        if (DupVideoAct.groupList != null) {
            for (int i = 0; i < DupVideoAct.groupList.size(); i++) {
                VideoGroup grp = DupVideoAct.groupList.get(i);

                boolean grpSel = grp.enabled;

                grp.enabled = grpSel;
                ArrayList<FileInfo> kept = new ArrayList<>();

                for (int k = 0; k < grp.items.size(); k++) {
                    FileInfo item = grp.items.get(k);

                    // The first item of a group is kept but never added to the selection.
                    if (k == 0) {
                        boolean firstHidden = item.isHidden;
                        item.isHidden = firstHidden;
                        kept.add(item);}

                    else {
                        // For example, items 1 and 2 with isHidden true and sizes 20 and 30 add
                        // both to selectedVideos and give a selectedVideoSize of 50.
                        if (item.isHidden) {
                            DupCleanupState.selectedVideos.add(item);
                            totalSize +=item.size;
                            DupCleanupState.selectedVideoSize = totalSize;}

                        boolean oldHidden = item.isHidden;
                        item.isHidden = oldHidden;
                        kept.add(item);}}
                grp.items = kept;
                finalList.add(grp);}}

        BaseActivity3 act = hostActivity;
        // The adapter's host is the activity parameter, whereas refreshImageAdapter uses the
        // imageAct field.
        RecyclerBaseAdapter adp = new DupAdapter(
                context, act, activity, finalList,
                converterMap, settings, 1
        );

        DupVideoAct.videoRecycler.setAdapter(adp);

        adp.notifyDataSetChanged();
    }
}
