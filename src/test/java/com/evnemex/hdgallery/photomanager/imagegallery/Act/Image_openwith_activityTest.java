/*
 * Opens a photo the way another app would and checks the round trip. It writes a magenta photo
 * into shared storage, finds its media-store row, resolves an ACTION_VIEW intent limited to this
 * package, and launches the activity that answers it. Once the zoomable view has decoded the
 * image, it checks the decoded size and the toolbar title. A single tap should hide the toolbar.
 * The share button should then produce a chooser that wraps an ACTION_SEND carrying the same
 * content URI.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;

import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Image_openwith_activityTest {

    @Test
    public void anotherAppsViewIntentShowsTheImageAndSharesItBack() throws Exception {
        File photo = Device.writePhoto("Download/sent.jpg", Color.MAGENTA);
        Device.start();
        Uri uri;
        // The row is matched by the photo's absolute path in the _data column, and only _id is
        // projected, so column 0 of the first row is the id used to build the content URI.
        try (Cursor c = Device.app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=?", new String[]{photo.getAbsolutePath()}, null)) {
            c.moveToFirst();
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
        }
        // setPackage restricts resolution to this app's own activities, so the assertion below
        // checks which of them claims image views.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
                .setPackage(Device.app().getPackageName());
        ResolveInfo target = Device.app().getPackageManager().resolveActivity(view, 0);
        assertEquals(Image_openwith_activity.class.getName(), target.activityInfo.name);
        // Making the intent explicit pins the launch to the activity that was just resolved.
        view.setClassName(Device.app(), target.activityInfo.name);

        Image_openwith_activity screen = (Image_openwith_activity) Device.launch(view).get();
        // Polls for up to 100 rounds, each a 20 ms real-time sleep plus a 50 ms idle, and stops as
        // soon as the image view reports ready. The sleep gives work outside the main looper time
        // to finish.
        for (int i = 0; i < 100 && !screen.scaleImageView.isReady(); i++) {
            Thread.sleep(20);
            Device.idle(50);
        }
        // These are the source dimensions of the decoded bitmap, as written by writePhoto, not the
        // on-screen size.
        assertEquals(64, screen.scaleImageView.getSWidth());
        assertEquals(48, screen.scaleImageView.getSHeight());
        assertEquals("sent.jpg", screen.toolbar2.getTitle().toString());

        // Both events share down time t and the UP comes 30 ms later, so the pair reads as a tap
        // rather than a long press.
        long t = android.os.SystemClock.uptimeMillis();
        screen.scaleImageView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
        screen.scaleImageView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 50, 50, 0));
        // The idle lets the toolbar-hiding change settle before its visibility is read.
        Device.idle(500);
        assertEquals(android.view.View.GONE, screen.toolbarLayout.getVisibility());

        screen.findViewById(R.id.share_btn).performClick();
        // Sharing goes through a chooser, so the real send intent is nested under EXTRA_INTENT.
        Intent chooser = Device.nextStarted(screen);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
