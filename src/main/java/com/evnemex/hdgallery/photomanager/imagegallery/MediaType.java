package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * MediaStore helpers of the category preview: the content Uri of an image file, and the share
 * sheet for it.
 */
public final class MediaType {
    private MediaType() {
    }

    /**
     * The images-table Uri of the row whose _data is path, or null when no row matches.
     */
    public static Uri getMediaUri(Context context, String path) {
        Uri table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(table, new String[]{"_id"}, "_data=?",
                new String[]{path}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return ContentUris.withAppendedId(table, cursor.getLong(0));
        }
    }

    /**
     * Opens the system chooser to send the image to another app, with read access to the Uri.
     */
    public static void shareImage(Context context, Uri uri) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, context.getString(R.string.share));
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
