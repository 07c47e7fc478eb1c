/*
 * Static entry points for copying, moving, trashing, deleting and vault-hiding gallery items. A
 * lazily created instance holds the running and cancel flags; everything else is static. Map-based
 * operations either show a confirm dialog on Android 10 and below, whose listeners carry the items
 * on, or start a background task on the shared thread pool. On Android 11 and later,
 * collectVideoUri and collectImageUri put each path's media store Uri into pendingUris,
 * requestDelete hands that list to the system delete prompt, and dropTrashCopies removes the trash
 * copies when the user declines. Many public methods are plain aliases of a few workers.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

public final class MediaFileUtils {
    /**
     * Created on the first getInstance or getState call and kept from then on; getState returns
     * this same object.
     */
    public static MediaFileUtils instance;

    public boolean running = false;
    /**
     * Set by the cancel button of a progress dialog; the running task stops at its next check.
     */
    public boolean cancelled = false;
    public static String lastMessage = "";
    /**
     * The screen that started the running delete or move ("Detail", "Album", "trash", "privacy"):
     * on Android 11 and later only "Detail" and "Album" ask the system to delete the originals.
     */
    public static String source = "";
    /**
     * Holds content Uris added by collectVideoUri and collectImageUri, one per path whose row was
     * found; a path with no row adds nothing. It is static and shared by all callers, and no
     * method in this class removes entries.
     */
    public static ArrayList pendingUris = new ArrayList();

    public static MediaFileUtils getInstance() {
        if (instance == null) {
            instance = new MediaFileUtils();
        }
        return instance;
    }

    public static MediaFileUtils getState() {
        return getInstance();
    }

    /**
     * Mode 1 copies the items into the album at path, mode 2 moves them.
     */
    public static void moveOrCopy(BaseActivity2 activity, int mode, LinkedHashMap items, String name, String path, ItemsCallback callback) {
        // Runs on the shared thread pool rather than AsyncTask's default serial executor, so
        // several transfers can be in flight at once.
        new FileTransferTask2(activity, mode, items, name, path, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Moves the items into the folder at path (the picker's action 8).
     */
    public static void transferFiles(BaseActivity2 activity, LinkedHashMap items, String path, ItemsCallback callback) {
        // The album name is the last path segment: path "/storage/emulated/0/DCIM/Trip" gives the
        // name "Trip".
        moveOrCopy(activity, 2, items, new File(path).getName(), path, callback);
    }

    /**
     * To the trash when the trash is on, otherwise deleted for good.
     */
    public static void deleteMedia(BaseActivity2 activity, LinkedHashMap items, ItemsCallback callback) {
        if (PermissionChecker.isTrashEnabled()) {
            moveToTrash(activity, items, callback);
        } else {
            trashItems(activity, items, callback);
        }
    }

    /**
     * Items already in the trash are deleted for good.
     */
    public static void deleteTrashedMedia(BaseActivity2 activity, LinkedHashMap items, ItemsCallback callback) {
        trashItems(activity, items, callback);
    }

    /**
     * Runs MoveToSecureTask on the selected items into the vault folder destPath.
     */
    public static void moveToSecure(BaseActivity2 activity, LinkedHashMap items, String destPath, ItemsCallback callback) {
        // Fields are set before execute because the task reads them on its background thread;
        // movedItems gets a fresh empty list on each run, so runs never share one.
        MoveToSecureTask task = new MoveToSecureTask();
        task.context = activity;
        task.albumPath = destPath;
        task.selectedItems = items;
        task.resultHandler = callback;
        task.movedItems = new ArrayList();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Delegates to the single-item moveToSecure overload, which returns whether the encryption
     * succeeded.
     */
    public static boolean moveItemToSecure(BaseActivity2 activity, MediaItem mediaItem, String destPath, ProgressCallback progress) {
        return moveToSecure(activity, mediaItem, destPath, progress);
    }

    public static boolean moveItem(BaseActivity2 activity, MediaItem mediaItem, String destPath, ProgressCallback progress) {
        // True when moveFile produced a Uri; a failed copy yields null and so false.
        return moveFile(activity, new File(mediaItem.path), destPath, progress) != null;
    }

    /**
     * Copies the file into targetPath and removes the source (below Android 11; from 11 on the
     * original is deleted through the system request).
     */
    public static Uri moveFile(Context context, File file, String targetPath, ProgressCallback progress) {
        return copyAndScan(context, file, targetPath, progress);
    }

    /**
     * Null when the folder at path can be written, otherwise the message to show. Folders on
     * removable storage need a granted document tree.
     */
    public static String validateDestination(Activity activity, String path) {
        // An empty path, or one StorageHelper does not count as storage, yields null, the same
        // result as a writable folder, so callers show no message for it.
        if (TextUtils.isEmpty(path) || !StorageHelper.isStoragePath(activity, path)) {
            return null;
        }
        // Otherwise ErrorNotifier.findError decides: null when the folder is usable, a message
        // when it is not.
        return ErrorNotifier.findError(activity, new File(path));
    }

    /**
     * checkDestination, checkPath and validatePath are exact aliases of validateDestination.
     */
    public static String checkDestination(Activity activity, String path) {
        return validateDestination(activity, path);
    }

    public static String checkPath(Activity activity, String path) {
        return validateDestination(activity, path);
    }

    public static String validatePath(Activity activity, String path) {
        return validateDestination(activity, path);
    }

    /**
     * Drops the media store row of the item (the file itself when it has none).
     */
    public static void removeMediaRecord(Context context, MediaItem mediaItem) {
        // removeMediaRecord, deleteMediaItem, updateMediaStore and updateMediaIndex all do exactly
        // what deleteItem does.
        deleteItem(context, mediaItem);
    }

    public static void deleteMediaItem(Context context, MediaItem mediaItem) {
        deleteItem(context, mediaItem);
    }

    public static void updateMediaStore(Context context, MediaItem mediaItem) {
        deleteItem(context, mediaItem);
    }

    public static void updateMediaIndex(Context context, MediaItem mediaItem) {
        deleteItem(context, mediaItem);
    }

    /**
     * Android 11 and later: the media store Uri of a video (trashFile, grantAccess, deleteDirectory)
     * or an image (deleteFile, revokeAccess) goes into pendingUris for the system delete request.
     */
    public static void trashFile(Context context, String path) {
        collectVideoUri(context, path);
    }

    public static void grantAccess(Context context, String path) {
        collectVideoUri(context, path);
    }

    public static void deleteDirectory(Context context, String path) {
        collectVideoUri(context, path);
    }

    public static void deleteFile(Context context, String path) {
        collectImageUri(context, path);
    }

    public static void revokeAccess(Context context, String path) {
        collectImageUri(context, path);
    }

    /**
     * deleteMediaFile and requestDeletePermission also look up video Uris; removeMediaEntry and
     * deleteOriginal look up image Uris.
     */
    public static void deleteMediaFile(Context context, String path) {
        collectVideoUri(context, path);
    }

    public static void requestDeletePermission(Context context, String path) {
        collectVideoUri(context, path);
    }

    public static void removeMediaEntry(Context context, String path) {
        collectImageUri(context, path);
    }

    public static void deleteOriginal(Context context, String path) {
        collectImageUri(context, path);
    }

    /**
     * Asks the system to delete what pendingUris holds; the answer comes back as request 1001.
     */
    public static void requestStorage(Activity activity, ArrayList uris) {
        // requestStorage and the five methods below it all pass straight to requestDelete.
        requestDelete(activity, uris);
    }

    public static void finishItems(Activity activity, ArrayList uris) {
        requestDelete(activity, uris);
    }

    public static void notifyMediaScan(Activity activity, ArrayList uris) {
        requestDelete(activity, uris);
    }

    public static void refreshMediaStore(Activity activity, ArrayList uris) {
        requestDelete(activity, uris);
    }

    public static void finishAlbums(Activity activity, ArrayList uris) {
        requestDelete(activity, uris);
    }

    public static void showMoveResult(Activity activity, ArrayList uris) {
        requestDelete(activity, uris);
    }

    /**
     * Streams sourceFile into a file with the same name in targetPath. Returns a file Uri, or the
     * document Uri when the folder is writable only through a document tree. Returns null for a
     * null source, for a target it cannot write, or on any exception.
     */
    public static Uri copyFile(Context context, File sourceFile, String targetPath, ProgressCallback progress) {
        Uri fileUri;
        OutputStream outputStream = null;
        FileInputStream fileInputStream = null;
        File file = null;
        if (sourceFile == null) {
            return null;
        }
        try {
            fileInputStream = new FileInputStream(sourceFile);
            file = new File(targetPath, sourceFile.getName());
            // A name clash gets a unique name from StorageHelper.uniqueFile, keeping the same
            // suffix, instead of writing over the existing file.
            if (StorageHelper.fileExists(context, file)) {
                file = StorageHelper.uniqueFile(file, StorageHelper.getFileSuffix(file.getName()));
            }
            // Direct file access comes first; if the file cannot be written, a document Uri from
            // the granted tree is used, and with none the copy gives up with null.
            if (StorageHelper.canWriteFile(file)) {
                outputStream = new FileOutputStream(file);
                fileUri = Uri.fromFile(file);
            } else {
                DocumentRef findDocumentRef = StorageHelper.findDocumentRef(context, file, true, false);
                if (findDocumentRef != null) {
                    Uri uri = findDocumentRef.uri;
                    outputStream = context.getContentResolver().openOutputStream(uri);
                    fileUri = uri;
                } else {
                    // The input stream is the only open resource at this point, so it alone is
                    // closed.
                    fileInputStream.close();
                    return null;
                }
            }
            try {
                // commons-io also copies the bytes straight to the target File; an IOException
                // from it is only printed, and the stream copy below still runs.
                org.apache.commons.io.FileUtils.copyFile(sourceFile, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            long j = 0;
            byte[] bArr = new byte[8096];
            while (true) {
                int read = fileInputStream.read(bArr);
                // At end of stream both streams are closed and the Uri chosen above is returned.
                if (read == -1) {
                    fileInputStream.close();
                    outputStream.close();
                    return fileUri;
                }
                outputStream.write(bArr, 0, read);
                if (progress != null) {
                    // j counts bytes since the last report, so onProgress gets a delta, not a
                    // running total. With full 8096-byte reads the threshold is first reached
                    // after 130 reads, which reports 1052480; a final remainder below the
                    // threshold is never reported.
                    j += read;
                    // report progress in steps of 1 MiB
                    if (j >= 1048576) {
                        progress.onProgress(j);
                        j = 0;
                    }
                }
            }
        } catch (Exception e2) {
            // Any failure closes both streams quietly. Once an output stream was opened, the
            // partial target is also deleted. The result is null.
            e2.printStackTrace();
            org.apache.commons.io.IOUtils.closeQuietly(fileInputStream);
            if (outputStream != null) {
                org.apache.commons.io.IOUtils.closeQuietly(outputStream);
                StorageHelper.deleteFile(context, file);
            }
            return null;
        }
    }

    /**
     * Wraps one item in a map keyed by its id, the shape the map-based operations take.
     */
    public static LinkedHashMap singleMap(MediaItem mediaItem) {
        LinkedHashMap<String, MediaItem> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(mediaItem.id, mediaItem);
        return linkedHashMap;
    }

    /**
     * With storage permission, Android 10 and below ask first through a delete dialog whose two
     * listeners carry modes 0 and 1. Newer versions start FileTransferTask2 with mode 4 at once,
     * with no album name or path. Without permission the items fall through to trashItems.
     */
    public static void moveToTrash(BaseActivity2 baseActivity2, LinkedHashMap linkedHashMap, ItemsCallback callback) {
        PermissionChecker permissionChecker = PermissionChecker.instance;
        permissionChecker.getClass();
        if (PermissionChecker.hasStoragePermission()) {
            if (Build.VERSION.SDK_INT <= 29) {
                if (linkedHashMap.size() == 1) {
                    baseActivity2.getString(R.string.m_photototrash);
                } else {
                    baseActivity2.getString(R.string.m_photo_to_trash, String.valueOf(linkedHashMap.size()));
                }
                DialogHelper dialogHelper = DialogHelper.getInstance();
                baseActivity2.getString(R.string.move_to_trash);
                DismissingTaskClickListener dismissingTaskClickListener = new DismissingTaskClickListener(baseActivity2, linkedHashMap, callback, 0);
                DismissingTaskClickListener dismissingTaskClickListener2 = new DismissingTaskClickListener(baseActivity2, linkedHashMap, callback, 1);
                dialogHelper.getClass();
                DialogHelper.showDeleteDialog(baseActivity2, dismissingTaskClickListener, dismissingTaskClickListener2);
                return;
            }
            FileTransferTask2 fileTransferTask2 = new FileTransferTask2(baseActivity2, 4, linkedHashMap, null, null, callback);
            fileTransferTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        trashItems(baseActivity2, linkedHashMap, callback);
    }

    /**
     * Deletes the item's media store row, from the video table when mediaType is 2 and from the
     * images table otherwise. If no row was deleted, it deletes the file at the item's path and
     * asks for a media scan of it. An empty id returns at once; a non-numeric id or any other
     * exception is swallowed.
     */
    public static void deleteItem(Context context, MediaItem mediaItem) {
        int i;
        try {
            if (TextUtils.isEmpty(mediaItem.id)) {
                return;
            }
            if (mediaItem.mediaType == 2) {
                // Example: id "42" with mediaType 2 deletes row 42 of the external video table.
                i = context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.valueOf(mediaItem.id).longValue()), null, null);
            } else {
                i = context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.valueOf(mediaItem.id).longValue()), null, null);
            }
            // A non-zero count ends the method; only a zero count falls through to deleting the
            // file directly.
            if (i != 0) {
                return;
            }
            File file = new File(mediaItem.path);
            StorageHelper.deleteFile(context, file);
            StorageHelper.scanMediaFile(context, Uri.fromFile(file));
        } catch (Exception e) {
            e.getMessage();
            String tag = StorageHelper.cameraPath;
        }
    }

    /**
     * Finds the video row whose _data column equals filePath exactly and appends its content Uri
     * to pendingUris; row 57, for example, gives the video table Uri ending in /57. With no match
     * nothing is added. A null cursor or a failed query is printed and ignored, and a returned
     * cursor is always closed.
     */
    public static void collectVideoUri(Context context, String filePath) {
        String[] strArr = {"_id"};
        String[] strArr2 = {filePath};
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            cursor = contentResolver.query(uri, strArr, "_data= ?", strArr2, null);
            int columnIndex = cursor.getColumnIndex("_id");
            if (cursor.moveToFirst()) {
                pendingUris.add(Uri.withAppendedPath(uri, String.valueOf(cursor.getInt(columnIndex))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same lookup as collectVideoUri, but against the images table.
     */
    public static void collectImageUri(Context context, String filePath) {
        String[] strArr = {"_id"};
        String[] strArr2 = {filePath};
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cursor = contentResolver.query(uri, strArr, "_data= ?", strArr2, null);
            int columnIndex = cursor.getColumnIndex("_id");
            if (cursor.moveToFirst()) {
                pendingUris.add(Uri.withAppendedPath(uri, String.valueOf(cursor.getInt(columnIndex))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same as moveOrCopy, with targetPath and extra placed in the task's name and path slots.
     */
    public static void startTransfer(BaseActivity2 baseActivity2, int mode, LinkedHashMap items, String targetPath, String extra, ItemsCallback callback) {
        new FileTransferTask2(baseActivity2, mode, items, targetPath, extra, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * On Android 10 and below, a delete dialog whose listeners carry modes 2 and 3 decides; newer
     * versions start ThumbnailTask on the thread pool without a dialog.
     */
    public static void trashItems(BaseActivity2 baseActivity2, LinkedHashMap linkedHashMap, ItemsCallback callback) {
        if (Build.VERSION.SDK_INT <= 29) {
            if (linkedHashMap.size() != 1) {
                baseActivity2.getString(R.string.dlt_title, String.valueOf(linkedHashMap.size()));
            }
            DialogHelper dialogHelper = DialogHelper.getInstance();
            baseActivity2.getString(R.string.move_to_trash);
            DismissingTaskClickListener dismissingTaskClickListener = new DismissingTaskClickListener(baseActivity2, linkedHashMap, callback, 2);
            DismissingTaskClickListener dismissingTaskClickListener2 = new DismissingTaskClickListener(baseActivity2, linkedHashMap, callback, 3);
            dialogHelper.getClass();
            DialogHelper.showDeleteDialog(baseActivity2, dismissingTaskClickListener, dismissingTaskClickListener2);
            return;
        }
        ThumbnailTask thumbnailTask = new ThumbnailTask(baseActivity2, linkedHashMap, callback);
        thumbnailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * One item gets the single message; more get the multi message with the count filled in, so 3
     * items give "3". SecureMoveCallback, holding the items, extra and callback, handles the
     * answer.
     */
    public static void confirmSecureMove(BaseActivity2 baseActivity2, LinkedHashMap items, String extra, ItemsCallback callback) {
        String str;
        if (items.size() == 1) {
            str = baseActivity2.getString(R.string.move_to_secure_single_msg);
        } else {
            str = baseActivity2.getString(R.string.move_to_secure_multi_msg, String.valueOf(items.size()));
        }
        DialogHelper.getInstance().showConfirmDialog(baseActivity2, "", str, baseActivity2.getString(R.string.move), false, new SecureMoveCallback(baseActivity2, items, extra, callback));
    }

    /**
     * Encrypts one item into the vault folder under a random UUID name and, on success only,
     * removes the original through deleteItem and returns true. An empty destPath first becomes
     * hiddenDir/Pictures.
     */
    public static boolean moveToSecure(BaseActivity2 holder, MediaItem mediaItem, String destPath, ProgressCallback progress) {
        File encryptFile;
        if (TextUtils.isEmpty(destPath)) {
            AppState secureVault = AppState.instance;
            secureVault.getClass();
            destPath = new File(AppState.hiddenDir, "Pictures").getAbsolutePath();
        }
        String tag = StorageHelper.cameraPath;
        AppState secureVault2 = AppState.instance;
        String filePath = mediaItem.path;
        boolean video = mediaItem.mediaType == 2;
        secureVault2.getClass();
        try {
            StorageHelper.ensureDirectory(secureVault2.app, destPath);
            File file = new File(filePath);
            File file2 = file;
            // destPath was filled in above when empty, so this branch always runs: the folder is
            // created and hidden, and "IMG_1.jpg" becomes a UUID plus whatever suffix
            // getFileSuffix returns.
            if (!TextUtils.isEmpty(destPath)) {
                StorageHelper.ensureDirectory(secureVault2.app, destPath);
                secureVault2.hideFolder(destPath);
                String fileSuffix = StorageHelper.getFileSuffix(file.getName());
                String uuid = UUID.randomUUID().toString();
                file2 = new File(destPath, uuid + fileSuffix);
            }
            file2.toString();
            encryptFile = secureVault2.encryptFile(file, file2, video, progress) ? file2 : null;
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            String errorTag = StorageHelper.cameraPath;
            encryptFile = null;
        }
        // Only a successful encryption deletes the original's record; a failure or an exception
        // leaves it in place and returns false.
        if (encryptFile != null) {
            deleteItem(holder, mediaItem);
            return true;
        }
        return false;
    }

    /**
     * Matches ".gif" anywhere in the path, case-sensitively: "a.gif" and "/x.gifs/b.jpg" give
     * true, "a.GIF" gives false.
     */
    public static boolean isGif(MediaItem mediaItem) {
        return mediaItem.path.lastIndexOf(".gif") != -1;
    }

    /**
     * A null file or a failed copy gives null; a successful copy returns the Uri that copyFile
     * chose.
     */
    public static Uri copyAndScan(Context context, File file, String targetPath, ProgressCallback progress) {
        if (file != null) {
            Uri uri = copyFile(context, file, targetPath, progress);
            if (uri != null) {
                // below Android 11 the source is removed after copying
                if (Build.VERSION.SDK_INT < 30) {
                    StorageHelper.deleteFile(context, file);
                }
                return uri;
            }
        }
        return null;
    }

    /**
     * Returns the path itself only when it is a storage path and findError reports nothing; unlike
     * validateDestination, a non-storage path counts as unusable here.
     */
    public static String resolveWritablePath(Activity activity, String filePath) {
        if (StorageHelper.isStoragePath(activity, filePath) && ErrorNotifier.findError(activity, new File(filePath)) == null) {
            return filePath;
        }
        return null;
    }

    /**
     * The user refused the system delete, so the originals stay: the copies that were put into
     * the trash for them go again, with their trash records.
     */
    public static void dropTrashCopies(Context context) {
        // Only items whose original file still exists are touched: their trash copy and trash
        // record go. Items with no originalPath, or whose original is gone, stay.
        for (Object obj : GalleryDbHelper.instance.getTrashItems()) {
            MediaItem item = (MediaItem) obj;
            if (item.originalPath != null && new File(item.originalPath).exists()) {
                StorageHelper.deleteFile(context, new File(item.path));
                GalleryDbHelper.instance.deleteTrashItem(item.id);
            }
        }
    }

    public static void requestDelete(Activity activity, ArrayList uris) {
        // MediaStore.createDeleteRequest exists only from API 30, so older versions and a null or
        // empty list do nothing.
        if (Build.VERSION.SDK_INT < 30 || uris == null || uris.isEmpty()) {
            return;
        }
        IntentSender intentSender = MediaStore.createDeleteRequest(activity.getContentResolver(), uris).getIntentSender();
        try {
            activity.startIntentSenderForResult(intentSender, 1001, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
