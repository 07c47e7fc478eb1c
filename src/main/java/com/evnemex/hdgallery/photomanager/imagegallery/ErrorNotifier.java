package com.evnemex.hdgallery.photomanager.imagegallery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Error messages, permission and screen-state checks, and write access to removable storage
 * through a folder tree the user granted (request 110, kept by BaseActivity2).
 */
public final class ErrorNotifier {
    private ErrorNotifier() {
    }

    public static void showError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The vault key is missing: encryption and decryption are unavailable.
     */
    public static void reportMissingKey(Context context) {
        Log.e("AppState", "encryption key missing for " + context.getPackageName());
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The album screens resume their media work only while the screen is alive.
     */
    public static boolean canHandleUsb(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean hasMediaPermission(Activity activity) {
        return canReadMedia(activity);
    }

    public static boolean canReadMedia(Context context) {
        if (Build.VERSION.SDK_INT > 32) {
            return PermissionChecker.checkPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == 0
                    && PermissionChecker.checkPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == 0;
        }
        return PermissionChecker.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == 0;
    }

    /**
     * Albums load only once the media can be read.
     */
    public static boolean isAllowed(Context context) {
        return canReadMedia(context);
    }

    /**
     * The granted folder tree that covers the volume the file is on, or null.
     */
    public static UriPermission findPermission(Context context, File file) {
        String root = StorageHelper.getStorageRoot(context, file);
        if (TextUtils.isEmpty(root)) {
            return null;
        }
        String volume = new File(root).getName();
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (!permission.isWritePermission() || !DocumentsContract.isTreeUri(uri)) {
                continue;
            }
            String treeId = DocumentsContract.getTreeDocumentId(uri);
            if (treeId != null && treeId.startsWith(volume + ":")) {
                return permission;
            }
        }
        return null;
    }

    /**
     * The document of a file on removable storage, or null without a granted tree.
     */
    public static DocumentRef getDocumentFile(Context context, File file) {
        return StorageHelper.findDocumentRef(context, file, false, false);
    }

    /**
     * Null when the file on removable storage can be written; otherwise what is missing.
     */
    public static String findError(Activity activity, File file) {
        if (getDocumentFile(activity, file) != null) {
            return null;
        }
        return "no write access to " + file.getPath();
    }

    /**
     * Asks the user to pick the root folder of the file's volume; BaseActivity2 keeps the grant
     * (request 110).
     */
    public static void requestWriteAccess(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        activity.startActivityForResult(intent, 110);
    }

    /**
     * The duplicate finder needs the root of a storage volume (primary storage or a card).
     */
    public static boolean isValidFolder(Context context, String path) {
        if (path == null) {
            return false;
        }
        File folder = new File(path);
        for (File root : volumeRoots(context)) {
            if (root.equals(folder)) {
                return true;
            }
        }
        return path.matches("/storage/[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}");
    }

    /**
     * The same check on the picked folder's name: the last path part of a volume root.
     */
    public static boolean isValidSelection(Context context, String name) {
        if (name == null) {
            return false;
        }
        for (File root : volumeRoots(context)) {
            if (root.getName().equals(name)) {
                return true;
            }
        }
        return name.matches("[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}");
    }

    private static ArrayList<File> volumeRoots(Context context) {
        ArrayList<File> roots = new java.util.ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory());
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null) {
                int android = dir.getPath().indexOf("/Android");
                if (android > 0) {
                    roots.add(new File(dir.getPath().substring(0, android)));
                }
            }
        }
        return roots;
    }

    public static <T> T requireNonNull(T value) {
        return Objects.requireNonNull(value);
    }

    public static int hexValue(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return value;
    }

    /**
     * Reads a parcelable written with a leading non-zero marker (0 stands for null).
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }
}
