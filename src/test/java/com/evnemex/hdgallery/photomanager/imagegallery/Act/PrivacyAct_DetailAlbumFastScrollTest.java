/*
 * Fills a vault album with 120 small files, opens it, and measures, lays out and draws its
 * fast-scrolling list at a fixed size. It then drags the scroll thumb from its centre towards the
 * bottom. Image requests must be paused while the finger is down and resumed on release, and the
 * list must end scrolled past its top.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.Fast.Scroll.RvFastScroll;
import com.evnemex.hdgallery.photomanager.imagegallery.AppState;
import com.evnemex.hdgallery.photomanager.imagegallery.Device;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacyAct_DetailAlbumFastScrollTest {

    /** The vault folder is fixed once per process: the album this class writes there is removed again. */
    @After
    public void removeVaultAlbum() {
        Device.removeVaultAlbum("Many");
    }

    @Test
    public void draggingTheFastScrollerPausesImageLoadsUntilReleased() throws Exception {
        Device.start();
        File album = new File(AppState.hiddenDir, "Many");
        album.mkdirs();
        // Vault albums carry a .nomedia marker; the main vault test checks for one after it
        // creates an album.
        new File(album, ".nomedia").createNewFile();
        for (int i = 0; i < 120; i++) {
            Files.write(new File(album, "p" + i + ".jpg").toPath(), new byte[64]);
        }
        PrivacyAct_DetailAlbum detail = PrivacyAct_MainTest.openVaultAlbum("Many");
        // Polls up to 50 times, sleeping 100 ms and idling each time, until the adapter lists all
        // 120 items.
        for (int i = 0; i < 50 && (detail.recyclerView.getAdapter() == null
                || detail.recyclerView.getAdapter().getItemCount() < 120); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }

        RvFastScroll list = (RvFastScroll) detail.recyclerView;
        // The list is measured, laid out and drawn by hand at 1080x1200 so that the thumb has
        // bounds before any touch arrives.
        list.measure(1080, 1200);
        list.layout(0, 0, 1080, 1200);
        list.draw(new Canvas(Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888)));
        assertTrue(list.canFastScroll());
        float y = list.fastScrollView.thumbBounds.centerY();
        long t = SystemClock.uptimeMillis();
        // x = 1075 is 5 px inside the right edge of the 1080-wide list, and y is the thumb's
        // centre, so the press lands on the thumb.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1075, y, 0));
        assertTrue(detail.glideRequests.isPaused());
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 1075, 1100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1075, 1100, 0));
        assertFalse(detail.glideRequests.isPaused());
        // The list is measured and laid out again before the offset is read, so that the position
        // reached by the drag is applied.
        list.measure(1080, 1200);
        list.layout(0, 0, 1080, 1200);
        assertTrue(list.computeVerticalScrollOffset() > 0);
    }
}
