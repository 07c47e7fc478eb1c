/*
 * Drives the create-album flow end to end. From the albums screen, a new album name leads to
 * Act_AlbumPicker, and a tap on Trip leads to DetailAlbumPicker_Act. A copy or move there fills
 * the new album's folder. The media picker's result is handed back to the album picker by hand
 * through Robolectric shadows. The tests check the files on disk, the media store rows, the result
 * code, and that both pickers finish.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailAlbumPicker_ActTest {

    private File trip;

    @Before
    public void setUp() throws Exception {
        // GalleryUtils.currentTab is static, so it is set before each test rather than left from
        // an earlier one.
        GalleryUtils.currentTab = "AllPicture";
        Device.writePhoto("Pictures/Trip/a.jpg", Color.BLUE);
        Device.writePhoto("Pictures/Trip/b.jpg", Color.GREEN);
        Device.writePhoto("Pictures/Trip/c.jpg", Color.RED);
        Device.start();
        // trip is the source folder; the tests check afterwards whether its files are still there.
        trip = new File(Device.storage(), "Pictures/Trip");
    }

    /**
     * requests[0] is the albums screen's start of the album picker, and requests[1] is the album
     * picker's start of the media picker. finishPicker needs requests[1] to deliver the result.
     */
    private ShadowActivity.IntentForResult[] requests = new ShadowActivity.IntentForResult[2];
    private Act_AlbumPicker albumPicker;

    /**
     * Albums screen -> menu "Create album" -> name "Party" -> the album picker (action 6) -> tap "Trip" -> the media
     * picker, which is returned with the picker that started it.
     */
    private DetailAlbumPicker_Act openPicker() throws Exception {
        Main_Act main = DetailAlbum_ActTest.openAlbums();
        main.toolbar.getMenu().performIdentifierAction(R.id.m_create_album, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInput)).setText("Party");
        dialog.findViewById(R.id.tvYes).performClick();
        requests[0] = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Act_AlbumPicker.class.getName(), requests[0].intent.getComponent().getClassName());
        albumPicker = (Act_AlbumPicker) Device.launch(requests[0].intent).get();
        Device.idle(1500);
        RecyclerView albums = albumPicker.findViewById(R.id.recyclerView);
        DetailAlbum_ActTest.layout(albums);
        // The Trip row is found by name because the adapter list can also hold entries that are
        // not Album.
        for (int i = 0; i < albumPicker.albumAdapter.items.size(); i++) {
            Object item = albumPicker.albumAdapter.items.get(i);
            if (item instanceof Album && "Trip".equals(((Album) item).name)) {
                albums.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        requests[1] = shadowOf(albumPicker).getNextStartedActivityForResult();
        assertEquals(DetailAlbumPicker_Act.class.getName(), requests[1].intent.getComponent().getClassName());
        DetailAlbumPicker_Act picker = (DetailAlbumPicker_Act) Device.launch(requests[1].intent).get();
        Device.idle(1500);
        return picker;
    }

    private void finishPicker(DetailAlbumPicker_Act picker) {
        // Polls up to 50 times at 100 ms each, about five seconds, for the picker to finish itself
        // after the copy or move.
        for (int i = 0; i < 50 && !picker.isFinishing(); i++) {
            Device.idle(100);
        }
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are delivered to the album picker as the system
        // would, so it can react and finish.
        shadowOf(albumPicker).receiveResult(requests[1].intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    @Test
    public void copyPickedPhotosIntoTheNewAlbum() throws Exception {
        DetailAlbumPicker_Act picker = openPicker();
        DetailAlbum_ActTest.select(picker, "a.jpg", "c.jpg");
        assertEquals(2, picker.selectedItems.size());
        picker.toolbar.getMenu().performIdentifierAction(R.id.m_copy, 0);
        finishPicker(picker);

        // destPath is the folder the picker wrote to; its last part is the name typed into the
        // dialog.
        File party = new File(picker.destPath);
        assertEquals("Party", party.getName());
        assertTrue(new File(party, "a.jpg").exists());
        assertTrue(new File(party, "c.jpg").exists());
        assertFalse(new File(party, "b.jpg").exists());
        // A copy leaves the source file in Trip.
        assertTrue(new File(trip, "a.jpg").exists());
        // rows counts media store rows for a path; the copied file gets exactly one.
        assertEquals(1, DetailAlbum_ActTest.rows(new File(party, "c.jpg").getAbsolutePath()));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(albumPicker.isFinishing());
    }

    @Test
    public void movePickedPhotoIntoTheNewAlbumAfterTheSystemConfirm() throws Exception {
        DetailAlbumPicker_Act picker = openPicker();
        DetailAlbum_ActTest.select(picker, "b.jpg");
        picker.toolbar.getMenu().performIdentifierAction(R.id.m_move, 0);
        // The move needs one system confirmation first; the test grants it by calling
        // onActivityResult with request code 1001 and RESULT_OK, as after the user agrees.
        assertEquals(1, DetailAlbum_ActTest.allowSystemRequest());
        picker.onActivityResult(1001, Activity.RESULT_OK, null);
        finishPicker(picker);

        File moved = new File(picker.destPath, "b.jpg");
        assertTrue(moved.exists());
        assertEquals(1, DetailAlbum_ActTest.rows(moved.getAbsolutePath()));
        // Unlike a copy, the move removes both the source file and its media store row.
        assertFalse(new File(trip, "b.jpg").exists());
        assertEquals(0, DetailAlbum_ActTest.rows(new File(trip, "b.jpg").getAbsolutePath()));
        // The album picker finishes once the media picker's result reaches it.
        assertTrue(albumPicker.isFinishing());
    }
}
