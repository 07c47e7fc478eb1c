/*
 * Loads gallery data off the main thread as an AsyncTask whose mode field picks one job: building
 * the album list from MediaStore buckets (0), scanning hidden folders on disk (1), loading one
 * album's media from MediaStore (2), counting and listing an album folder (3), reading favorites,
 * trash or an album (4), or listing a hidden album folder (5). queryMedia and listMediaFiles are
 * the two item sources. loadAlbumMedia combines queryMedia over an album and its merged
 * sub-buckets and caches page 0 in MediaRepository. doInBackground leaves its list in result, and
 * onPostExecute hands it with key to the ImageLoader; row and file loops check isCancelled and
 * replace a partial list with null.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_AlbumPicker;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Raw AsyncTask: parameters and progress are not used, doInBackground always returns null, and the
 * output travels through the result field instead.
 */
public final class AlbumMediaLoader extends AsyncTask {
    /**
     * Supplies the Context for content queries and receives the finished list in onPostExecute.
     */
    public final ImageLoader loader;
    /**
     * Request key passed back unchanged with the result so the loader can match it.
     */
    public final String key;
    /**
     * Selects the doInBackground branch, 0 to 5; any other value leaves result null.
     */
    public final int mode;
    /**
     * Target album for modes 2 to 5; mode 0 and mode 1 build their own albums and ignore it.
     */
    public final Album album;
    /**
     * Page index in mode 2, where only page 0 is cached, and maximum file count in mode 3, where 0
     * means no limit.
     */
    public final int position;

    /**
     * Set on the background thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground returns; null means cancelled or nothing found.
     */
    public ArrayList result;

    public AlbumMediaLoader(ImageLoader loader, String key, Album album, int position, int mode) {
        this.loader = loader;
        this.key = key;
        this.mode = mode;
        this.album = album;
        this.position = position;
    }

    /**
     * Queries images, then videos, for one bucket and concatenates them, images first. It returns
     * null only for an empty bucketId; otherwise it returns a list, possibly empty. With locked
     * true the merged list is sorted here, so callers that merge several buckets pass false and
     * sort once themselves.
     */
    public final ArrayList queryMedia(String bucketId, boolean locked) {
        if (TextUtils.isEmpty(bucketId)) return null;

        String[] imageProjection = {"_id", "_data", "date_modified", "datetaken",
            "_display_name", "_size", "bucket_id", "width", "height", "mime_type", "orientation"};
        ArrayList imageItems = null;
        if (!isCancelled()) {
            Cursor allImages = null;
            // The two special ids drop the bucket filter so every image on external storage is
            // read; which media type survives is decided when the lists are merged below.
            if ("albumPictureID".equals(bucketId) || "videoID".equals(bucketId)) {
                allImages = loader.context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageProjection, null, null, null);
            } else {
                allImages = loader.context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection,
                    "bucket_id =?", new String[]{bucketId}, null);
            }
            // A cursor that is null or has no rows leaves this list empty rather than null, so
            // null below can only mean cancellation.
            imageItems = new ArrayList();
            if (allImages != null && allImages.getCount() > 0) {
                while (allImages.moveToNext()) {
                    if (isCancelled()) {
                        // Null marks the image half as cancelled; the merge step then leaves it
                        // out.
                        imageItems = null;
                        break;
                    }
                    // Any column read that throws drops just this row and the loop moves on.
                    try {
                        MediaItem item = new MediaItem();
                        item.id = String.valueOf(allImages.getLong(allImages.getColumnIndex("_id")));
                        item.path = allImages.getString(allImages.getColumnIndex("_data"));
                        item.dateModified = allImages.getLong(allImages.getColumnIndex("date_modified"));
                        item.dateTaken = allImages.getLong(allImages.getColumnIndex("datetaken"));
                        item.name = allImages.getString(allImages.getColumnIndex("_display_name"));
                        item.size = allImages.getLong(allImages.getColumnIndex("_size"));
                        item.bucketId = allImages.getString(allImages.getColumnIndex("bucket_id"));
                        item.width = allImages.getInt(allImages.getColumnIndex("width"));
                        item.height = allImages.getInt(allImages.getColumnIndex("height"));
                        item.mimeType = allImages.getString(allImages.getColumnIndex("mime_type"));
                        item.orientation = allImages.getInt(allImages.getColumnIndex("orientation"));
                        // Type 1 marks an image and type 2 a video; the album scan in
                        // doInBackground uses the same values.
                        item.mediaType = 1;
                        imageItems.add(item);
                    } catch (Exception e) {
                    }
                }
            }
            // Closed whether or not the loop was cut short by cancellation.
            AlbumRepository.closeCursor(allImages);
        }

        String[] videoProjection = {"_id", "_data", "date_modified", "datetaken", "_display_name",
            "_size", "duration", "bucket_id", "width", "height", "mime_type", ImageLoader.ORIENTATION_COLUMN};
        ArrayList videoItems = null;
        if (!isCancelled()) {
            Cursor allVideos = null;
            if ("albumPictureID".equals(bucketId) || "videoID".equals(bucketId)) {
                allVideos = loader.context.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoProjection, null, null, null);
            } else {
                allVideos = loader.context.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection,
                    "bucket_id =?", new String[]{bucketId}, null);
            }
            videoItems = new ArrayList();
            if (allVideos != null && allVideos.getCount() > 0) {
                while (allVideos.moveToNext()) {
                    if (isCancelled()) {
                        videoItems = null;
                        break;
                    }

                    MediaItem item;
                    // Failing to build the id skips the row at once; a failure in the second block
                    // also drops the row, because the add is its last step.
                    try {
                        item = new MediaItem();
                        item.id = String.valueOf(allVideos.getLong(allVideos.getColumnIndex("_id")));
                    } catch (Exception e) {
                        continue;
                    }
                    try {
                        item.path = allVideos.getString(allVideos.getColumnIndex("_data"));
                        item.dateModified = allVideos.getLong(allVideos.getColumnIndex("date_modified"));
                        item.size = allVideos.getLong(allVideos.getColumnIndex("_size"));
                        item.duration = allVideos.getLong(allVideos.getColumnIndex("duration"));
                        item.bucketId = allVideos.getString(allVideos.getColumnIndex("bucket_id"));
                        item.width = allVideos.getInt(allVideos.getColumnIndex("width"));
                        item.height = allVideos.getInt(allVideos.getColumnIndex("height"));
                        item.mimeType = allVideos.getString(allVideos.getColumnIndex("mime_type"));
                        item.orientation = allVideos.getInt(allVideos.getColumnIndex("orientation"));
                        item.dateTaken = allVideos.getLong(allVideos.getColumnIndex("datetaken"));
                        item.name = allVideos.getString(allVideos.getColumnIndex("_display_name"));
                        item.mediaType = 2;
                        videoItems.add(item);
                    } catch (Exception e) {
                    }
                }
            }
            AlbumRepository.closeCursor(allVideos);
        }

        // Example: bucketId "videoID" skips the images, "albumPictureID" skips the videos, and a
        // real bucket id keeps both lists, images first.
        ArrayList result = new ArrayList();
        if (!"videoID".equals(bucketId) && imageItems != null) {
            result.addAll(imageItems);
        }
        if (!"albumPictureID".equals(bucketId) && videoItems != null) {
            result.addAll(videoItems);
        }
        if (locked) NullChecks.sortItems(result);

        return result;
    }

    /**
     * Returns the folder's media entries as items, in the order set by ItemComparator(23)
     * reversed. It returns null when the folder cannot be listed or is empty, and null on
     * cancellation, even with items already collected. A maxCount of 0 lists everything.
     */
    public final ArrayList listMediaFiles(int maxCount, String albumPath) {
        File folder = new File(albumPath);
        ArrayList results = new ArrayList();
        // listFiles is read again below, so this check only guards the early return; the later
        // null test on files repeats it for the array actually used.
        if (folder.listFiles() == null || folder.listFiles().length <= 0) return null;

        File[] files = folder.listFiles();
        if (files != null && 0 != files.length) {
            Arrays.sort(files, new ItemComparator(23).reversed());
        }

        for (int i = 0; i < files.length; i++) {
            if (isCancelled()) {
                return null;
            }
            File file = files[i];
            boolean matched = false;
            try {
                // Only the name is used to guess a type, so an entry counts as media when its
                // extension maps to an image or video MIME type; a failed guess leaves matched
                // false.
                String mime = URLConnection.guessContentTypeFromName(file.getAbsolutePath());
                if (mime != null && (mime.startsWith("image") || mime.startsWith("video"))) {
                    matched = true;
                }
            } catch (Exception e) {
            }
            if (matched) {
                // Example: maxCount 1 returns as soon as the first media entry is added, which
                // mode 1 uses to test whether a folder holds any media.
                results.add(NullChecks.fileToItem(file));
                // the limit is compared with the number of media files collected
                if (0 != maxCount && maxCount == results.size()) {
                    return results;
                }
            }
        }
        return results;
    }

    /**
     * Loads an album from MediaStore and, for page 0, replaces its cached list in MediaRepository.
     * An album with mediaIds, set during the album scan for the camera folder, is read from its
     * own bucket plus each listed sub-bucket, and the combined list is sorted once at the end.
     */
    public final ArrayList loadAlbumMedia(Album album, int requestedPage) {
        ArrayList items = null;
        if (!(album.mediaIds == null || album.mediaIds.size() <= 0)) {
            // Sorting is deferred here because more buckets are appended below.
            items = queryMedia(album.id, false);
            if (items != null) {
                for (int i = 0; i < album.mediaIds.size(); i++) {
                    // A sub-bucket that yields null is skipped and the others are still merged.
                    ArrayList batch = queryMedia((String) album.mediaIds.get(i), false);
                    if (batch != null) {
                        items.addAll(batch);
                    }
                }
                NullChecks.sortItems(items);
            }
        } else {
            // No merged buckets, so queryMedia sorts the single bucket itself.
            items = queryMedia(album.id, true);
        }
        // Only the first page refreshes the cache; evicting first removes whatever was held under
        // this album id before the new list is stored.
        if (items != null && requestedPage == 0) {
            MediaRepository repository = MediaRepository.getInstance();
            String albumId = album.id;
            repository.evict(albumId);
            repository.cache.put(albumId, items);
        }
        return items;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        ArrayList temp = null;
        // Mode 0 groups MediaStore rows into albums by bucket, folds camera sub-folders into the
        // camera album, sorts by the stored sort settings and may filter for the picker. Without
        // media read access no cursor is opened and result ends up null.
        if (this.mode == 0) {
            Context appContext = (GalleryApp) AlbumRepository.secondaryInstance.target;
            ArrayList cursors = null;

            if (ErrorNotifier.canReadMedia(appContext)) {
                String[] projection = {"bucket_id", "bucket_display_name", "_data", "_id", "date_modified", "_size"};
                String[] videoProjection = {"bucket_id", "bucket_display_name", "_data", "_id", "date_modified", "_size", "duration"};
                cursors = new ArrayList();
                // the selection closes the WHERE clause early to group rows by bucket
                Cursor c = appContext.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    NullChecks.useDateTaken() ? null : "1) GROUP BY 1,(2",
                    null,
                    NullChecks.useDateTaken() ?  "bucket_display_name asc, datetaken DESC " : "bucket_display_name asc, MAX(date_modified) DESC ");
                // Cursors without rows are closed at once, so the list holds only cursors that
                // still need closing after the scan.
                if (c != null && c.getCount() > 0) {
                    cursors.add(c);
                } else {
                    AlbumRepository.closeCursor(c);
                }
                Cursor v = appContext.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoProjection,
                    NullChecks.useDateTaken() ? null : "1) GROUP BY 1,(2",
                    null,
                    NullChecks.useDateTaken() ?  "bucket_display_name asc, datetaken DESC " : "bucket_display_name asc, MAX(date_modified) DESC ");
                if (v != null && v.getCount() > 0) {
                    cursors.add(v);
                } else {
                    AlbumRepository.closeCursor(v);
                }
            } else {
                cursors = new ArrayList();
            }
            ArrayList mediaAlbums = null;
            if (cursors.size() > 0) {
                mediaAlbums = new ArrayList();
                HashMap albumMap = new HashMap();
                ArrayList secondary = new ArrayList();
                scan:
                for (Cursor albumCursor : (ArrayList<Cursor>) cursors) {
                    while (albumCursor.moveToNext()) {
                        // On cancellation every cursor is closed, including ones already scanned,
                        // and the labelled break leaves both loops with mediaAlbums null.
                        if (isCancelled()) {
                            mediaAlbums = null;
                            for (Cursor remaining : (ArrayList<Cursor>) cursors) {
                                AlbumRepository.closeCursor(remaining);
                            }
                            break scan;
                        }
                        try {
                            int bucketIdIndex = albumCursor.getColumnIndex("bucket_id");
                            int bucketNameIndex = albumCursor.getColumnIndex("bucket_display_name");
                            int dataIndex = albumCursor.getColumnIndex("_data");
                            int idIndex = albumCursor.getColumnIndex("_id");
                            int modifiedIndex = albumCursor.getColumnIndex("date_modified");
                            int sizeIndex = albumCursor.getColumnIndex("_size");
                            // A row lacking any required column is ignored rather than creating an
                            // album with missing data.
                            if (bucketIdIndex != -1 && bucketNameIndex != -1 && dataIndex != -1
                                && idIndex != -1 && modifiedIndex != -1 && sizeIndex != -1) {

                                String bucketId = String.valueOf(albumCursor.getLong(bucketIdIndex));
                                String bucketName = albumCursor.getString(albumCursor.getColumnIndex("bucket_display_name"));
                                String dataPath = albumCursor.getString(albumCursor.getColumnIndex("_data"));
                                String itemId = String.valueOf(albumCursor.getLong(albumCursor.getColumnIndex("_id")));
                                long modified = albumCursor.getLong(albumCursor.getColumnIndex("date_modified"));
                                long size = albumCursor.getLong(albumCursor.getColumnIndex("_size"));
                                // With no bucket name, the name of the file's parent folder is
                                // used instead.
                                if (TextUtils.isEmpty(bucketName)) {
                                    bucketName = new File(new File(dataPath).getParent()).getName();
                                }
                                // MediaStore date_modified is in seconds, so the album's
                                // millisecond value is divided by 1000 before comparing. A newer
                                // row becomes the album's single preview item and its date; an
                                // older row only raises the count.
                                if (albumMap.containsKey(bucketId) && ((Album) albumMap.get(bucketId)).lastModifiedMillis() / 1000 < modified) {
                                    ArrayList items = new ArrayList();
                                    MediaItem item = new MediaItem();
                                    item.id = itemId;
                                    item.path = dataPath;
                                    item.dateModified = modified;
                                    item.size = size;
                                    // Only the video cursor has a duration column, so its presence
                                    // decides between type 2 and type 1.
                                    int durIdx = albumCursor.getColumnIndex("duration");
                                    if (durIdx != -1) {
                                        item.duration = albumCursor.getLong(durIdx);
                                        item.mediaType = 2;
                                    } else {
                                        item.mediaType = 1;
                                    }
                                    items.add(item);
                                    ((Album) albumMap.get(bucketId)).dateModified = modified;
                                    ((Album) albumMap.get(bucketId)).count = ((Album) albumMap.get(bucketId)).count + 1;
                                    ((Album) albumMap.get(bucketId)).items = items;
                                } else if (!albumMap.containsKey(bucketId)) {
                                    Album album = new Album();
                                    album.id = bucketId;
                                    album.name = bucketName;
                                    ArrayList items = new ArrayList();
                                    MediaItem item = new MediaItem();
                                    item.id = itemId;
                                    item.path = dataPath;
                                    item.dateModified = modified;
                                    item.size = size;
                                    int durIdx = albumCursor.getColumnIndex("duration");
                                    if (durIdx != -1) {
                                        item.duration = albumCursor.getLong(durIdx);
                                        item.mediaType = 2;
                                    } else {
                                        item.mediaType = 1;
                                    }
                                    items.add(item);
                                    album.dateModified = modified;
                                    album.items = items;
                                    album.count = 1;
                                    String folderPath = new File(dataPath).getParent();
                                    album.path = folderPath;
                                    GalleryApp galleryApp = GalleryApp.instance;
                                    File folder = new File(folderPath);
                                    // The folder's own timestamp is preferred; for a folder not
                                    // visible as a plain File, the document reference lookup
                                    // supplies it, and 0 remains when neither works.
                                    boolean targetFolderExists = folder.exists();
                                    String targetFolderPath = StorageHelper.cameraPath;
                                    long folderModified = 0;
                                    if (targetFolderExists) {
                                        folderModified = folder.lastModified();
                                    } else {
                                        DocumentRef r = StorageHelper.findDocumentRef(galleryApp, folder, false, false);
                                        if (r != null) {
                                            folderModified = r.lastModified();
                                        }
                                    }
                                    album.created = folderModified;
                                    albumMap.put(bucketId, album);
                                    // Placement rule: folders outside the camera path are
                                    // appended, the camera folder itself goes first, and folders
                                    // nested under it go to secondary, to be folded into the
                                    // camera album below. An empty folder path leaves the album in
                                    // the map only.
                                    if (!TextUtils.isEmpty(folderPath)) {
                                        String target = StorageHelper.cameraPath;
                                        if (!folderPath.contains(target)) {
                                            mediaAlbums.add(album);
                                        } else if (folderPath.equals(target)) {
                                            mediaAlbums.add(0, album);
                                        } else {
                                            secondary.add(album);
                                        }
                                    }
                                } else {
                                    ((Album) albumMap.get(bucketId)).count = ((Album) albumMap.get(bucketId)).count + 1;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Runs after each cursor, rebuilding mediaIds from the whole secondary list
                    // each time. When mediaAlbums is empty, get(0) throws and the catch skips the
                    // merge.
                    try {
                        Album first = (Album) mediaAlbums.get(0);
                        if (mediaAlbums.size() > 0 && StorageHelper.cameraPath.equals(first.path) && secondary.size() > 0) {
                            ArrayList secondaryIds = new ArrayList();
                            for (int i = 0; i < secondary.size(); i++) {
                                Album current = (Album) secondary.get(i);
                                secondaryIds.add(current.id);
                                // Example: if a nested folder's newest item is later than the
                                // camera album's, that folder's preview item, date (converted back
                                // to seconds) and creation time replace the camera album's.
                                if (current.lastModifiedMillis() > first.lastModifiedMillis()) {
                                    first.dateModified = current.lastModifiedMillis() / 1000;
                                    first.items = current.items;
                                    first.created = current.created;
                                }
                            }
                            // These ids make loadAlbumMedia read the nested buckets together with
                            // the camera bucket.
                            first.mediaIds = secondaryIds;
                        }
                    } catch (Exception e) {
                    }
                    AlbumRepository.closeCursor(albumCursor);
                }
                albumMap.clear();
            }
            // Sort mode 1 sorts descending and any other mode ascending; field 3 uses
            // ItemComparator instances, other fields the NullChecks helpers.
            int f = PermissionChecker.sortField();
            int m = PermissionChecker.sortMode();
            if (mediaAlbums != null && mediaAlbums.size() > 0) {
                if (m == 1) {
                    if (f == 3) {
                        if (0 != mediaAlbums.size()) {
                            Collections.sort(mediaAlbums, new ItemComparator(26).reversed());
                        }
                    } else {
                        NullChecks.sortItemsDesc(mediaAlbums);
                    }
                } else if (f == 3) {
                    if (0 != mediaAlbums.size()) {
                        Collections.sort(mediaAlbums, new ItemComparator(27));
                    }
                } else {
                    NullChecks.sortItemsAsc(mediaAlbums);
                }
            }
            // On API 30 and later, picker modes 7 and 8 keep only albums under Download, DCIM,
            // Movies or Pictures on primary storage. pickerMode is reset to 0 in both branches, so
            // the filter applies to a single load.
            if (Build.VERSION.SDK_INT >= 30 && mediaAlbums != null && (Act_AlbumPicker.pickerMode == 7 || Act_AlbumPicker.pickerMode == 8)) {
                ArrayList filtered = new ArrayList();
                for (int i = 0; i < mediaAlbums.size(); i++) {
                    if (((Album) mediaAlbums.get(i)).path.contains("storage/emulated/0/Download/") || ((Album) mediaAlbums.get(i)).path.contains("storage/emulated/0/DCIM/") || ((Album) mediaAlbums.get(i)).path.contains("storage/emulated/0/Movies/") || ((Album) mediaAlbums.get(i)).path.contains("storage/emulated/0/Pictures/")) {
                        filtered.add(mediaAlbums.get(i));
                    }
                }
                Act_AlbumPicker.pickerMode = 0;
                temp = filtered;
            } else {
                Act_AlbumPicker.pickerMode = 0;
                temp = mediaAlbums;
            }
            this.result = temp;
        } else if (this.mode == 1) {
            // Mode 1 builds albums from the subfolders of the hidden folder, keeping each one that
            // holds media and deleting the rest.
            ArrayList hiddenAlbums = new ArrayList();
            ImageLoader loader = this.loader;
            Context context = loader.context;
            String cameraDir = StorageHelper.cameraPath;
            ArrayList allVolumes = new ArrayList();
            // Volume roots are derived by cutting each app-specific directory at "/Android/data",
            // e.g. "/storage/emulated/0/Android/data/<pkg>/files/external" becomes
            // "/storage/emulated/0", canonicalized when possible.
            File[] externalMedia = context.getExternalFilesDirs("external");
            for (File dir : externalMedia) {
                if (dir != null) {
                    String s = dir.getAbsolutePath();
                    int index = s.lastIndexOf("/Android/data");
                    if (index >= 0) {
                        s = s.substring(0, index);
                        try {
                            s = new File(s).getCanonicalPath();
                        } catch (IOException ioe) {
                        }
                        allVolumes.add(s);
                    }
                }
            }
            if (allVolumes.isEmpty()) {
                allVolumes.add("/storage/sdcard1");
            }
            String[] volumes = (String[]) allVolumes.toArray(new String[0]);
            ArrayList folders = new ArrayList();
            if (volumes != null) {
                ArrayList tempFolders = new ArrayList();
                for (String vol : volumes) {
                    // Each entry is the ".1Gallery" folder inside the primary Downloads directory,
                    // and the contains check keeps a single entry in tempFolders.
                    File v = new File(Environment.getExternalStorageDirectory() + File.separator
                        + Environment.DIRECTORY_DOWNLOADS, ".1Gallery");
                    if (!tempFolders.contains(v)) {
                        tempFolders.add(v);
                    }
                }
                folders = tempFolders;
            } else {
                folders.add(AppState.hiddenDir);
            }
            for (int i = 0; i < folders.size(); i++) {
                File[] files = ((File) folders.get(i)).listFiles();
                if (files != null && files.length > 0) {
                    File[] sorted = files;
                    // Sort mode 1 with field 1 uses ItemComparator(19), other fields
                    // ItemComparator(22) reversed; other modes use 20 or 21. Sorting in place
                    // means sorted and files are the same array.
                    if (PermissionChecker.sortMode() == 1) {
                        if (1 == PermissionChecker.sortField()) {
                            if (0 != sorted.length) {
                                Arrays.sort(sorted, new ItemComparator(19));
                            }
                        } else {
                            File[] safeFiles = sorted;
                            if (0 != safeFiles.length) {
                                Arrays.sort(safeFiles, new ItemComparator(22).reversed());
                            }
                        }
                    } else {
                        if (1 == PermissionChecker.sortField()) {
                            File[] safeFiles = sorted;
                            if (0 != safeFiles.length) {
                                Arrays.sort(safeFiles, new ItemComparator(20));
                            }
                        } else {
                            File[] safeFiles = sorted;
                            if (0 != safeFiles.length) {
                                Arrays.sort(safeFiles, new ItemComparator(21));
                            }
                        }
                    }
                    boolean canceled = false;
                    for (int j = 0; j < sorted.length; j++) {
                        if (isCancelled()) {
                            canceled = true;
                            break;
                        }
                        if (sorted[j].isDirectory()) {
                            File dir = sorted[j];
                            Album album = new Album();
                            album.name = dir.getName();
                            album.path = dir.getAbsolutePath();
                            album.dateModified = dir.lastModified();
                            album.items = new ArrayList();
                            album.created = dir.lastModified();
                            // The id joins the folder name with its modification time, e.g.
                            // "Trip_1700000000000", so a folder changed later gets a new id.
                            album.id = album.name + "_" + dir.lastModified();
                            album.type = 2;
                            AppState.instance.hideFolder(album.path);
                            // A limit of 1 stops at the first media file, which also becomes the
                            // album's only preview item.
                            ArrayList lockedItems = listMediaFiles(1, album.path);
                            if (lockedItems != null && lockedItems.size() > 0) {
                                album.items = lockedItems;
                                hiddenAlbums.add(album);
                            } else if (!isCancelled()) {
                                StorageHelper.deleteFile(loader.context, dir);
                            }
                        }
                    }
                    // A cancelled scan discards albums already found instead of delivering a
                    // partial list.
                    if (canceled) {
                        this.result = null;
                        return null;
                    }
                }
            }
            this.result = hiddenAlbums;
            return null;
        } else if (this.mode == 2) {
            // Mode 2 refreshes the album's item count before loading, with position as the page,
            // so the cache is only replaced for page 0.
            this.album.count = AlbumRepository.secondaryInstance.countMediaItems(this.album);
            this.result = loadAlbumMedia(this.album, this.position);
        } else if (this.mode == 3) {
            int currentCount = 0;
            // Mode 3 counts the folder's files, excluding names containing ".thumb", ".info" or
            // ".duration", and then subtracts one; e.g. 6 such files give a count of 5.
            if (!TextUtils.isEmpty(this.album.path) && new File(this.album.path).exists()) {
                int fileCount = 0;
                for (File f : new File(this.album.path).listFiles()) {
                    if (!f.getName().contains(".thumb") && !f.getName().contains(".info") && !f.getName().contains(".duration")) {
                        fileCount++;
                    }
                }
                currentCount = fileCount - 1;
            }
            this.album.count = currentCount;
            // position is the file limit here, so 0 lists the whole folder.
            this.result = listMediaFiles(this.position, this.album.path);
        } else if (this.mode == 4) {
            // Mode 4 reads favorites and trash from the app database and any other album from
            // MediaStore.
            if ("favoriteID".equals(this.album.id)) {
                GalleryDbHelper recorder = GalleryDbHelper.instance;
                ArrayList favorites = new ArrayList();
                Cursor cursor = null;
                try {
                    // Favorites come newest first by date_modified; the finally block closes the
                    // cursor even when the query or a row conversion throws.
                    cursor = recorder.database.query("favoriteTb", GalleryDbHelper.favoriteColumns, null, null, null, null,
                        "date_modified DESC ");
                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            MediaItem item = recorder.favoriteFromCursor(cursor);
                            // Rows that favoriteFromCursor cannot turn into an item are skipped.
                            if (item != null) {
                                favorites.add(item);
                            }
                        }
                    }
                } finally {
                    GalleryDbHelper.closeCursor(cursor);
                }
                this.result = favorites;
            } else if ("trashID".equals(this.album.id)) {
                this.result = GalleryDbHelper.instance.getTrashItems();
                MediaRepository repository = MediaRepository.getInstance();
                repository.evict("trashID");
                // Trash is cached under its fixed id just like a MediaStore album's first page.
                repository.cache.put("trashID", this.result);
            } else {
                this.result = loadAlbumMedia(this.album, 0);
            }
        } else if (this.mode == 5) {
            // Mode 5 lists every media file in the album folder and stores the list, possibly
            // null, in the hidden-items cache under the album id.
            this.result = listMediaFiles(0, this.album.path);
            MediaRepository repository = MediaRepository.getInstance();
            String albumId = this.album.id;
            repository.evict(albumId);
            repository.hiddenItems.put(albumId, this.result);
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        loader.deliverResult(key, result);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
