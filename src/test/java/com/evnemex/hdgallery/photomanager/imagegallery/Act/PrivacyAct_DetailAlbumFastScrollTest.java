package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.Fast.Scroll.RvFastScroll;
import com.evnemex.hdgallery.photomanager.imagegallery.AppState;
import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.PasswordHasher;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;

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
        new File(album, ".nomedia").createNewFile();
        for (int i = 0; i < 120; i++) {
            Files.write(new File(album, "p" + i + ".jpg").toPath(), new byte[64]);
        }
        GalleryApp.needPassCheck = false;
        PreferenceManager.getDefaultSharedPreferences(Device.app()).edit()
                .putString("prefPassword", PasswordHasher.hash("2580")).commit();
        PrivacyAct_Main vault = (PrivacyAct_Main) Device.launch(new Intent(Device.app(), PrivacyAct_Main.class)).get();
        Intent lock = Device.nextStarted(vault);
        GalleryApp.needPassCheck = false;
        shadowOf(vault).receiveResult(lock, Activity.RESULT_OK, new Intent());
        for (int i = 0; i < 50 && vault.privacyAlbumGridAdap.getAlbums().isEmpty(); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        int many = 0;
        for (int i = 0; i < vault.privacyAlbumGridAdap.getAlbums().size(); i++) {
            if ("Many".equals(((AlbumModel) vault.privacyAlbumGridAdap.getAlbums().get(i)).getName())) {
                many = i;
            }
        }
        vault.recyclerView.measure(1080, 1920);
        vault.recyclerView.layout(0, 0, 1080, 1920);
        vault.onItemClick(vault.recyclerView.findViewHolderForAdapterPosition(many).itemView, many);
        Intent open = Device.nextStarted(vault);
        assertEquals(PrivacyAct_DetailAlbum.class.getName(), open.getComponent().getClassName());
        GalleryApp.needPassCheck = false;
        PrivacyAct_DetailAlbum detail = (PrivacyAct_DetailAlbum) Device.launch(open).get();
        for (int i = 0; i < 50 && (detail.recyclerView.getAdapter() == null
                || detail.recyclerView.getAdapter().getItemCount() < 120); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }

        RvFastScroll list = (RvFastScroll) detail.recyclerView;
        list.measure(1080, 1200);
        list.layout(0, 0, 1080, 1200);
        list.draw(new Canvas(Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888)));
        assertTrue(list.canFastScroll());
        float y = list.fastScrollView.thumbBounds.centerY();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1075, y, 0));
        assertTrue(detail.glideRequests.isPaused());
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 1075, 1100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1075, 1100, 0));
        assertFalse(detail.glideRequests.isPaused());
        list.measure(1080, 1200);
        list.layout(0, 0, 1080, 1200);
        assertTrue(list.computeVerticalScrollOffset() > 0);
    }
}
