/*
 * Static helpers that sort MediaItem lists in place, build MediaItems from a folder's files, pass
 * files to other apps through this app's FileProvider, and throw NullPointerException on null
 * values. Every sort method goes through one private sort, with one of four key comparators,
 * reversed for descending order. mediaForBucket builds each item with createItemFromFile, which
 * takes its type from mimeTypeOf, and openWithPlayer turns file Uris into provider Uris through
 * getUriForPath.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;

/**
 * Helpers on media files: sorting, building items from files, sharing and opening them; and the
 * null checks of the decompiled code. (The current screen's name is GalleryUtils.currentTab.)
 */
public final class MediaFiles {
    /**
     * Must match the authority of the FileProvider declared in the manifest, or getUriForFile
     * cannot build a Uri.
     */
    public static final String AUTHORITY = "com.evnemex.hdgallery.photomanager.imagegallery.provider";

    private MediaFiles() {
    }

    /**
     * A null name compares as the text "null", because String.valueOf turns null into that string;
     * case is ignored, so "b.jpg" and "B.JPG" tie.
     */
    private static final Comparator<MediaItem> BY_NAME =
            (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
    private static final Comparator<MediaItem> BY_SIZE = (a, b) -> Long.compare(a.size, b.size);
    private static final Comparator<MediaItem> BY_MODIFIED = (a, b) -> Long.compare(a.dateModified, b.dateModified);
    private static final Comparator<MediaItem> BY_TAKEN = (a, b) -> Long.compare(a.dateTaken, b.dateTaken);

    /**
     * Sorts in place; a null, empty or one-element list is left alone. The list must hold only
     * MediaItems, or the comparator throws ClassCastException. Collections.sort is stable, so
     * items with equal keys keep their order in both directions.
     */
    private static void sort(ArrayList list, Comparator<MediaItem> comparator) {
        if (list != null && list.size() > 1) {
            Collections.sort((ArrayList<MediaItem>) list, comparator);
        }
    }

    // Sort type 1 name, 2 size, 3 date modified, 4 date taken; order 1 ascending, 2 descending.

    public static void sortType4Order1(ArrayList list) {
        sort(list, BY_TAKEN);
    }

    public static void sortDefaultOrder1(ArrayList list) {
        sort(list, BY_NAME);
    }

    public static void sortType2Order2(ArrayList list) {
        sort(list, BY_SIZE.reversed());
    }

    public static void sortType3Order2(ArrayList list) {
        sort(list, BY_MODIFIED.reversed());
    }

    public static void sortType4Order2(ArrayList list) {
        sort(list, BY_TAKEN.reversed());
    }

    public static void sortDefaultOrder2(ArrayList list) {
        sort(list, BY_NAME.reversed());
    }

    /**
     * Same comparator as sortType3Order2, just as sortByDateDescending, sortByNameAscending and
     * sortByDateAscending repeat sortType4Order2, sortDefaultOrder1 and sortType4Order1.
     */
    public static void sortByModifiedDescending(ArrayList list) {
        sort(list, BY_MODIFIED.reversed());
    }

    public static void sortByDateDescending(ArrayList list) {
        sort(list, BY_TAKEN.reversed());
    }

    public static void sortBySizeAscending(ArrayList list) {
        sort(list, BY_SIZE);
    }

    public static void sortByModifiedAscending(ArrayList list) {
        sort(list, BY_MODIFIED);
    }

    public static void sortByNameAscending(ArrayList list) {
        sort(list, BY_NAME);
    }

    public static void sortByDateAscending(ArrayList list) {
        sort(list, BY_TAKEN);
    }

    /**
     * Takes the text after the last dot in lower case: "Clip.MP4" gives "mp4", which MimeTypeMap
     * maps to "video/mp4". A name with no dot, or an extension MimeTypeMap does not know, gives
     * null.
     */
    public static String mimeTypeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
    }

    /**
     * An item for a file found on disk rather than in the media store: media type 2 for video,
     * 1 otherwise; dates in seconds like the media store's.
     */
    public static MediaItem createItemFromFile(File file) {
        MediaItem item = new MediaItem();
        item.id = file.getAbsolutePath();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        // File.lastModified is in milliseconds, so 5000 ms becomes 5. A missing file gives 0 for
        // its size and times.
        item.dateModified = file.lastModified() / 1000L;
        item.dateTaken = file.lastModified();
        item.mimeType = mimeTypeOf(file);
        item.mediaType = item.mimeType != null && item.mimeType.startsWith("video") ? 2 : 1;
        return item;
    }

    /**
     * The photos and videos directly inside a folder, newest first.
     */
    public static ArrayList mediaForBucket(String folderPath) {
        ArrayList<MediaItem> items = new ArrayList<>();
        // A null path, a path that is not a directory or a failed listing gives an empty list,
        // never null.
        if (folderPath == null) {
            return items;
        }
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return items;
        }
        for (File file : files) {
            // Keeps only regular, non-hidden files directly in the folder. Subfolders are not
            // searched, and a file whose type is unknown or is neither image nor video is skipped.
            String mime = file.isFile() && !file.isHidden() ? mimeTypeOf(file) : null;
            if (mime != null && (mime.startsWith("image") || mime.startsWith("video"))) {
                items.add(createItemFromFile(file));
            }
        }
        // dateModified is in seconds, so files changed within the same second keep their listing
        // order.
        sort(items, BY_MODIFIED.reversed());
        return items;
    }

    public static ArrayList fetchBucket(String folderPath) {
        return mediaForBucket(folderPath);
    }

    /**
     * The size the way the vault's info screens show it (AppState.formatSize): "1.5 KB", "100 MB".
     */
    public static String formatFileSize(long bytes) {
        return AppState.formatSize(bytes);
    }

    /**
     * A content Uri of this app's file provider for a file in external storage.
     */
    public static Uri getUriForPath(Context context, String path) {
        // FileProvider throws IllegalArgumentException for a file outside the paths the provider
        // is set up to share.
        return FileProvider.getUriForFile(context, AUTHORITY, new File(path));
    }

    public static void shareUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String type = context.getContentResolver().getType(uri);
        intent.setType(type != null ? type : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the chosen app could not read a content Uri of this app's provider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Offers the video to the installed players. A file Uri is turned into a provider Uri first.
     */
    public static void openWithPlayer(Activity activity, Uri uri) {
        Uri shared = "file".equals(uri.getScheme()) ? getUriForPath(activity, uri.getPath()) : uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(shared, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The media store has an orientation column for every media type from API 29.
     */
    public static boolean supportsOrientation() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * A null value throws with the parameter named: name "path" gives "Parameter specified as
     * non-null is null: path". A non-null value returns silently.
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /**
     * Expression "cursor" gives "cursor must not be null".
     */
    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal, and a null is not equal to a non-null. Otherwise a.equals(b)
        // decides.
        return Objects.equals(a, b);
    }

    public static int compareChars(char a, char b) {
        // Negative, zero or positive by UTF-16 value, so 'A' (65) sorts before 'a' (97).
        return Character.compare(a, b);
    }
}
