/*
 * Static helpers with no state beyond two comparators: in-place sorting of album and media lists,
 * pass-throughs to MediaFiles, a media-store path lookup, share and view intents, API-level
 * switches, null checks, stack-trace trimming and colour blending. Every public sort goes through
 * one private helper, which leaves null and one-element lists alone.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

/**
 * Null and equality checks, sorting of album and media lists, and media-store and sharing
 * helpers.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * String.valueOf turns a null name into the text "null", so a null name sorts as that word
     * instead of throwing; case is ignored, so "apple" comes before "Banana".
     */
    private static final Comparator<DetailAlbumConfig> BY_NAME =
            (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
    /**
     * Long.compare puts the smaller dateModified first and cannot overflow the way a subtraction
     * cast to int could.
     */
    private static final Comparator<DetailAlbumConfig> BY_MODIFIED =
            (a, b) -> Long.compare(a.dateModified, b.dateModified);

    /**
     * Each element must be a DetailAlbumConfig, or the comparator throws ClassCastException;
     * Collections.sort is stable, so items with equal keys keep their order.
     */
    private static void sort(ArrayList list, Comparator<DetailAlbumConfig> comparator) {
        // Null, empty and one-element lists have nothing to reorder and are skipped.
        if (list != null && list.size() > 1) {
            Collections.sort((ArrayList<DetailAlbumConfig>) list, comparator);
        }
    }

    public static void sortAscendingByDate(ArrayList items) {
        sort(items, BY_MODIFIED);
    }

    public static void sortAscendingByName(ArrayList items) {
        sort(items, BY_NAME);
    }

    public static void sortDescendingByDate(ArrayList items) {
        // The reversed comparator puts the newest first; items with equal dates still keep their
        // order, because reversing a 0 result still gives 0.
        sort(items, BY_MODIFIED.reversed());
    }

    public static void sortDescendingByName(ArrayList items) {
        sort(items, BY_NAME.reversed());
    }

    /**
     * Same ordering as sortAscendingByName; sortItemsDesc below matches sortDescendingByName.
     */
    public static void sortItemsAsc(ArrayList albums) {
        sort(albums, BY_NAME);
    }

    public static void sortItemsDesc(ArrayList albums) {
        sort(albums, BY_NAME.reversed());
    }

    /**
     * Media lists show the newest first.
     */
    public static void sortItems(ArrayList items) {
        sort(items, BY_MODIFIED.reversed());
    }

    /**
     * Same ordering as sortItems.
     */
    public static void sortMedia(ArrayList items) {
        sort(items, BY_MODIFIED.reversed());
    }

    public static MediaItem fileToItem(File file) {
        return MediaFiles.createItemFromFile(file);
    }

    public static ArrayList getAlbumMedia(String folderPath) {
        return MediaFiles.mediaForBucket(folderPath);
    }

    /**
     * The _data column (file path) of a media-store row, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        // try-with-resources closes the cursor on every path, including the return inside; query
        // may return null, which the check below handles.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            // Only the first row is read; an empty result falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no _data column; the catch
                // turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            // Any failure is logged with the URI and ends in null, never an exception to the
            // caller.
            Log.w("NullChecks", "no _data for " + uri, e);
        }
        return null;
    }

    public static Uri getShareUri(Context context, String path) {
        return MediaFiles.getUriForPath(context, path);
    }

    public static void shareFiles(Activity activity, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Gives the receiving app read access to the shared content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title gives the chooser the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * A web address stays as it is; anything else is taken as a package name and gets its store
     * page.
     */
    public static String buildScreenUrl(Context context, String target) {
        if (target != null && target.contains("://")) {
            return target;
        }
        // A null target falls back to this app's own package, so it opens the app's own store
        // page.
        return AdConfig.playStoreUrlPrefix + (target != null ? target : context.getPackageName());
    }

    public static void openScreen(Activity activity, String url) {
        try {
            // If no app can handle the URI, the catch below prints the trace and nothing opens.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 28 the system saves an activity's state only after onStop, so screens save it once
     * more while stopping.
     */
    public static boolean shouldSaveState() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean supportsVideoOrientation() {
        // True from API 29.
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * From API 29 a query can no longer carry a GROUP BY in its selection, so the album query
     * sorts by date taken instead.
     */
    public static boolean useDateTaken() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            // For example checkNotNull(null, "uri") throws with "uri must not be null"; any
            // non-null value passes quietly.
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Same check and message as checkNotNullExpressionValue.
     */
    public static void checkExpressionValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            // The message names the parameter, for example "Parameter specified as non-null is
            // null: path".
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * checkParameter and checkParameterNotNull below both behave exactly like
     * checkNotNullParameter.
     */
    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object a, Object b) {
        // Both null gives true, one null gives false; otherwise a.equals(b) decides.
        return Objects.equals(a, b);
    }

    /**
     * Drops the stack frames of the given class, so the trace starts at its caller.
     */
    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int start = 0;
        // The loop keeps the last match, so start ends one past the last frame of that class; for
        // frames [X, Foo, X, Bar] and className X, start becomes 3 and the trace is [Bar].
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                start = i + 1;
            }
        }
        // With no match start stays 0 and the trace is unchanged; if the last frame matches, the
        // trace becomes empty.
        throwable.setStackTrace(Arrays.copyOfRange(trace, start, trace.length));
        return throwable;
    }

    /**
     * The colour a fraction of the way from start to end, channel by channel.
     */
    public static int lerpColor(float fraction, int start, int end) {
        // Each channel is blended on its own; for fraction 0.5, start 0xFF000000 and end
        // 0xFFFFFFFF, red is 0 + 0.5 * 255 = 127.5, cut to 127, giving 0xFF7F7F7F.
        int a = (int) (((start >>> 24) & 0xff) + fraction * (((end >>> 24) & 0xff) - ((start >>> 24) & 0xff)));
        int r = (int) (((start >> 16) & 0xff) + fraction * (((end >> 16) & 0xff) - ((start >> 16) & 0xff)));
        int g = (int) (((start >> 8) & 0xff) + fraction * (((end >> 8) & 0xff) - ((start >> 8) & 0xff)));
        int b = (int) ((start & 0xff) + fraction * ((end & 0xff) - (start & 0xff)));
        // Each channel stays within 0..255, so the shifts don't overlap, only while fraction lies
        // between 0 and 1.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
