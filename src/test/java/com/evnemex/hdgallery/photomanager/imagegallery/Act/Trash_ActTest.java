/*
 * Robolectric tests of Trash_Act, with native graphics so real bitmaps are drawn. setUp writes the
 * Trip album and opens it. It deletes new.jpg and old.jpg through the album menu, grants the one
 * system request and hands back the result, so every test starts with exactly two trashed photos.
 * Each test opens the trash from the Albums menu. The tests cover restoring one photo, a restore
 * that cannot write back, deleting one photo forever and emptying the trash. waitFor polls
 * GalleryDbHelper's trash count because that work finishes only after the click.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryDbHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Trash_ActTest {

    private File trip;

    @Before
    public void setUp() throws Exception {
        // currentTab is static and shared between tests, so it is set before any screen opens.
        GalleryUtils.currentTab = "AllPicture";
        DetailAlbum_ActTest.writeTrip();
        Device.start();
        trip = new File(Device.storage(), "Pictures/Trip");
        // Two photos go to the trash the way a user sends them there.
        DetailAlbum_Act album = DetailAlbum_ActTest.openTrip();
        DetailAlbum_ActTest.select(album, "new.jpg", "old.jpg");
        album.actionToolbar.getMenu().performIdentifierAction(R.id.m_delete, 0);
        // Exactly one system request is expected for the delete, and it is allowed.
        assertEquals(1, DetailAlbum_ActTest.allowSystemRequest());
        // Request code 1001 with -1 (Activity.RESULT_OK) finishes the delete the album was waiting
        // on.
        album.onActivityResult(1001, -1, null);
        album.finish();
    }

    /** Albums screen -> menu Trash. */
    private static Trash_Act openTrash() throws Exception {
        Main_Act main = (Main_Act) Device.launch(new Intent(Device.app(), Main_Act.class)).get();
        Device.idle(1000);
        main.toolbar.getMenu().performIdentifierAction(R.id.m_trash, 0);
        Intent intent = Device.nextStarted(main);
        assertEquals(Trash_Act.class.getName(), intent.getComponent().getClassName());
        Trash_Act trash = (Trash_Act) Device.launch(intent).get();
        Device.idle(1500);
        return trash;
    }

    /**
     * Polls up to 50 times with 100 ms of idling each (about 5 s of simulated time) until the
     * trash holds the given count, then idles 500 ms more so the list can update. It never fails
     * on its own; the caller's assertions catch a timeout.
     */
    private static void waitFor(Trash_Act trash, int trashed) {
        for (int i = 0; i < 50 && GalleryDbHelper.instance.getTrashItems().size() != trashed; i++) {
            Device.idle(100);
        }
        Device.idle(500);
    }

    @Test
    public void trashListsTheDeletedPhotosAndRestoresOne() throws Exception {
        Trash_Act trash = openTrash();
        ArrayList<String> listed = DetailAlbum_ActTest.names(trash);
        // Sorted so the check does not depend on the order of the list.
        Collections.sort(listed);
        assertEquals("[new.jpg, old.jpg]", listed.toString());

        DetailAlbum_ActTest.select(trash, "old.jpg");
        // The selected item's path points into the trash folder, not into Trip.
        File trashed = new File(((MediaItem) trash.selectedItems.values().iterator().next()).path);
        assertTrue(trashed.exists());
        assertTrue(trash.trashActionsView.isShown());
        trash.restoreButton.performClick();
        waitFor(trash, 1);
        assertTrue(new File(trip, "old.jpg").exists());
        // Moved out of the trash: its folder keeps only the copy of new.jpg.
        String[] inTrash = trashed.getParentFile().list();
        Arrays.sort(inTrash);
        // The folder also holds a .nomedia file; only the copy of new.jpg is left beside it.
        assertEquals("[.nomedia, new.jpg]", Arrays.toString(inTrash));
        // The restored photo has exactly one database row at its old path.
        assertEquals(1, DetailAlbum_ActTest.rows(new File(trip, "old.jpg").getAbsolutePath()));
        // new.jpg was not selected, so it must not be back in Trip.
        assertFalse(new File(trip, "new.jpg").exists());
        ArrayList left = GalleryDbHelper.instance.getTrashItems();
        assertEquals(1, left.size());
        assertEquals("[new.jpg]", DetailAlbum_ActTest.names(trash).toString());
    }

    @Test
    public void aPhotoThatCannotBeCopiedBackStaysInTheTrash() throws Exception {
        Trash_Act trash = openTrash();
        DetailAlbum_ActTest.select(trash, "old.jpg");
        File trashed = new File(((MediaItem) trash.selectedItems.values().iterator().next()).path);
        // A plain file now holds the name of the photo's folder, so it cannot be copied back.
        for (File file : trip.listFiles()) {
            file.delete();
        }
        trip.delete();
        // True here confirms the folder name is free and is now a plain file.
        assertTrue(trip.createNewFile());
        trash.restoreButton.performClick();
        // Waits until the static DialogHelper.dialog is cleared; then the trashed file and both
        // trash rows must still be there.
        Device.waitFor(() -> DialogHelper.dialog == null);
        assertTrue(trashed.exists());
        assertEquals(2, GalleryDbHelper.instance.getTrashItems().size());
    }

    @Test
    public void deleteForeverRemovesTheTrashedFile() throws Exception {
        Trash_Act trash = openTrash();
        DetailAlbum_ActTest.select(trash, "new.jpg");
        String trashedPath = ((MediaItem) trash.selectedItems.values().iterator().next()).path;
        assertTrue(new File(trashedPath).exists());
        trash.deleteButton.performClick();
        // tv_delete in the confirmation dialog confirms the permanent delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitFor(trash, 1);
        assertFalse(new File(trashedPath).exists());
        assertFalse(new File(trip, "new.jpg").exists());
        assertEquals(1, GalleryDbHelper.instance.getTrashItems().size());
        assertEquals("[old.jpg]", DetailAlbum_ActTest.names(trash).toString());
    }

    @Test
    public void emptyTrashDeletesEverythingInIt() throws Exception {
        Trash_Act trash = openTrash();
        ArrayList<String> paths = new ArrayList<>();
        // Paths are saved before emptying, because the items are gone afterwards.
        for (Object item : GalleryDbHelper.instance.getTrashItems()) {
            paths.add(((MediaItem) item).path);
        }
        trash.toolbar.getMenu().performIdentifierAction(R.id.m_empty, 0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms emptying the trash.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(trash, 0);
        assertEquals(0, GalleryDbHelper.instance.getTrashItems().size());
        for (String path : paths) {
            assertFalse(path, new File(path).exists());
        }
        assertTrue(DetailAlbum_ActTest.names(trash).isEmpty());
        // With nothing left, the empty-trash view must be visible.
        assertEquals(android.view.View.VISIBLE, trash.trashEmptyView.getVisibility());
    }
}
