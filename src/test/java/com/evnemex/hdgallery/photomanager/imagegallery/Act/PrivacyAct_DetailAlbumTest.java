/*
 * Exercises a vault album screen that holds two encrypted photos. It covers deleting, moving and
 * copying to another vault album, restoring to a normal album, sharing, and opening full screen.
 * From the full-screen pager it also covers setting a wallpaper and editing through another app.
 * Before each test, setUp stores a hashed PIN, creates two uniquely named vault folders and
 * encrypts a red and a green photo into the first. Results are checked by decrypting files and
 * comparing them with the red photo's plain bytes. Background work is awaited with waitFor, and
 * picker results are fed back through receiveResult.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static com.evnemex.hdgallery.photomanager.imagegallery.Device.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;


import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.AppState;
import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.PasswordHasher;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import stubs.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAct_DetailAlbumTest {

    /**
     * Vault folder that holds the two encrypted photos; its name gets a fresh nanoTime suffix each
     * run.
     */
    private File album;
    /**
     * Second vault folder, used as the destination for the move and copy tests.
     */
    private File target;
    /**
     * Plain bytes of the red photo, the expected output of every decrypt or plain copy of a1.jpg.
     */
    private byte[] redBytes;

    @Before
    public void setUp() throws Exception {
        Device.start();
        // Both the storage root and the folder two levels above the vault directory get fake stats
        // of 100000 blocks with 90000 free and 90000 available, so any free-space check sees room.
        ShadowStatFs.registerStats(Device.storage(), 100000, 90000, 90000);
        ShadowStatFs.registerStats(AppState.hiddenDir.getParentFile().getParentFile(), 100000, 90000, 90000);
        GalleryApp.needPassCheck = false;
        PreferenceManager.getDefaultSharedPreferences(Device.app()).edit()
                .putString("prefPassword", PasswordHasher.hash("2580")).commit();
        // The stamp keeps folder names distinct between tests, because the vault directory stays
        // the same for the whole process.
        String stamp = Long.toString(System.nanoTime());
        album = new File(AppState.hiddenDir, "Holiday" + stamp);
        target = new File(AppState.hiddenDir, "Work" + stamp);
        for (File dir : new File[]{album, target}) {
            dir.mkdirs();
            // Each folder is created and also passed to hideFolder before anything is encrypted
            // into it.
            AppState.instance.hideFolder(dir.getPath());
        }
        File red = Device.writePhoto("Pictures/red.jpg", Color.RED);
        File green = Device.writePhoto("Pictures/green.jpg", Color.GREEN);
        redBytes = Files.readAllBytes(red.toPath());
        // a1.jpg is the encrypted red photo and a2.jpg the green one; the tests find them by these
        // vault names.
        AppState.instance.encryptFile(red, new File(album, "a1.jpg"), false, null);
        AppState.instance.encryptFile(green, new File(album, "a2.jpg"), false, null);
    }

    private PrivacyAct_DetailAlbum openAlbum() throws Exception {
        PrivacyAct_DetailAlbum detail = PrivacyAct_MainTest.openVaultAlbum(album.getName());
        // The album loads after launch, so the helper waits until the adapter lists both photos.
        waitFor(() -> detail.mDetailAlbumAdap.getMedias().size() == 2);
        return detail;
    }

    /**
     * Returns the adapter position of the first item whose path ends with name, or -1 when none
     * does; the suffix match works on full vault paths.
     */
    private static int indexOf(PrivacyAct_DetailAlbum detail, String name) {
        for (int i = 0; i < detail.mDetailAlbumAdap.getMedias().size(); i++) {
            if (((MediaModel) detail.mDetailAlbumAdap.getMedias().get(i)).getPath().endsWith(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void albumShowsItsHiddenPhotosAndDeletesOne() throws Exception {
        PrivacyAct_DetailAlbum detail = openAlbum();
        assertEquals(2, detail.mDetailAlbumAdap.getMedias().size());

        // The long press, with a null view, selects the item at that position, and the toolbar
        // action that follows works on that selection.
        detail.onLongItemClick(null, indexOf(detail, "a2.jpg"));
        detail.onMenuItemClick(detail.rvtoolbar.getMenu().findItem(R.id.m_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !new File(album, "a2.jpg").exists());
        assertFalse(new File(album, "a2.jpg").exists());
        // The .info sidecar beside an encrypted photo must be deleted along with it, while the
        // other photo stays.
        assertFalse(new File(album, "a2.jpg.info").exists());
        assertTrue(new File(album, "a1.jpg").exists());
        waitFor(() -> detail.mDetailAlbumAdap.getMedias().size() == 1);
        assertEquals(1, detail.mDetailAlbumAdap.getMedias().size());
    }

    @Test
    public void movesAPhotoToAnotherVaultAlbum() throws Exception {
        PrivacyAct_DetailAlbum detail = openAlbum();
        detail.onLongItemClick(null, indexOf(detail, "a1.jpg"));
        detail.onMenuItemClick(detail.rvtoolbar.getMenu().findItem(R.id.m_move_to));
        Intent pick = Device.nextStarted(detail);
        assertEquals(PrivacyAct_AlbumPicker.class.getName(), pick.getComponent().getClassName());
        AlbumModel work = new AlbumModel();
        work.setId(target.getPath());
        work.setName(target.getName());
        work.setPath(target.getPath());
        // The picker is not run here: its result is built by hand with action 1 and an AlbumModel
        // whose id, name and path all point at the target folder.
        Intent picked = new Intent().putExtra("extra_action_picker", 1).putExtra("extra_album", work);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, picked);
        waitFor(() -> !new File(album, "a1.jpg").exists());

        assertFalse(new File(album, "a1.jpg").exists());
        // Names that start with a dot and .info sidecars are skipped, so exactly one media file
        // must remain after the move.
        File[] moved = target.listFiles((dir, name) -> !name.startsWith(".") && !name.endsWith(".info"));
        assertEquals(1, moved.length);
        // The moved file must decrypt back to the red photo's original bytes.
        try (InputStream in = AppState.instance.openDecryptStream(moved[0])) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            assertArrayEquals(redBytes, out.toByteArray());
        }
    }

    @Test
    public void restoresAPhotoIntoTheAlbumItPicks() throws Exception {
        // A Trip folder holding a real photo is created and scanned into the media store so that
        // the picker lists it as a destination.
        File trip = Device.writePhoto("Pictures/Trip/kept.jpg", Color.BLUE).getParentFile();
        MediaStoreProvider.scan(Device.app());
        PrivacyAct_DetailAlbum detail = openAlbum();
        detail.onLongItemClick(null, indexOf(detail, "a1.jpg"));
        detail.onMenuItemClick(detail.rvtoolbar.getMenu().findItem(R.id.m_move_out));
        Intent pick = Device.nextStarted(detail);
        assertEquals(Act_AlbumPicker.class.getName(), pick.getComponent().getClassName());
        // The test expects the restore picker to be opened with action code 7.
        assertEquals(7, pick.getIntExtra("extra_action_picker", 0));
        Act_AlbumPicker picker = (Act_AlbumPicker) Device.launch(pick).get();
        waitFor(() -> picker.albumAdapter.items != null && !picker.albumAdapter.items.isEmpty());
        int pos = -1;
        // Looks through all picker items for the album whose path is the Trip folder.
        for (int i = 0; i < picker.albumAdapter.items.size(); i++) {
            if (trip.getPath().equals(((Album) picker.albumAdapter.items.get(i)).path)) {
                pos = i;
            }
        }
        picker.onGridItemClick(null, pos);
        assertTrue(picker.isFinishing());
        // The picker's own result code and intent are replayed into the album screen, which then
        // carries out the restore.
        shadowOf(detail).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The restored file must carry the original name red.jpg, not the vault name a1.jpg.
        File restored = new File(trip, "red.jpg");
        waitFor(restored::exists);

        assertArrayEquals(redBytes, Files.readAllBytes(restored.toPath()));
        assertFalse(new File(album, "a1.jpg").exists());
    }

    @Test
    public void sharesAPlainCopyOfTheHiddenPhoto() throws Exception {
        PrivacyAct_DetailAlbum detail = openAlbum();
        detail.onLongItemClick(null, indexOf(detail, "a1.jpg"));
        detail.onMenuItemClick(detail.rvtoolbar.getMenu().findItem(R.id.m_share));
        // Sharing writes a decrypted temporary copy into mTmps in the background, so the chooser
        // is read only after that list is filled.
        waitFor(() -> !detail.mTmps.isEmpty());
        Intent chooser = Device.nextStarted(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The inner send intent must carry a stream extra; the copy's bytes are checked through
        // mTmps.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        assertEquals(1, detail.mTmps.size());
        assertArrayEquals(redBytes, Files.readAllBytes(detail.mTmps.get(0).toPath()));
        // Sharing leaves the encrypted original in place.
        assertTrue(new File(album, "a1.jpg").exists());
    }

    @Test
    public void tappingAHiddenPhotoOpensItFullScreen() throws Exception {
        PrivacyAct_DetailAlbum detail = openAlbum();
        int pos = indexOf(detail, "a2.jpg");
        // The list is laid out by hand so that view holders exist before
        // findViewHolderForAdapterPosition is called.
        DetailAlbum_ActTest.layout(detail.recyclerView);
        detail.recyclerView.findViewHolderForAdapterPosition(pos).itemView.performClick();
        Intent open = Device.nextStarted(detail);
        assertEquals(PrivacyAct_ImagePager.class.getName(), open.getComponent().getClassName());

        PrivacyAct_ImagePager pager = (PrivacyAct_ImagePager) Device.launch(open).get();
        waitFor(() -> pager.mediaModels.size() == 2);
        assertEquals(2, pager.mediaModels.size());
        // The pager holds both photos of the album but must start on the one that was tapped.
        assertTrue(pager.getCurMedia().getPath().endsWith("a2.jpg"));
    }

    /**
     * Reads a stream to its end and closes it, for streams opened inline inside assertions.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toByteArray();
        }
    }

    /**
     * Like indexOf, but matches the picker's albums by exact name; returns -1 when none matches.
     */
    private static int pickerIndex(PrivacyAct_AlbumPicker picker, String name) {
        for (int i = 0; i < picker.mBaseAlbumAdap.getAlbums().size(); i++) {
            if (name.equals(((AlbumModel) picker.mBaseAlbumAdap.getAlbums().get(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void copiesAPhotoToAnotherVaultAlbum() throws Exception {
        // The vault lists only folders that hold media (empty ones are removed), so the target gets one.
        AppState.instance.encryptFile(Device.writePhoto("Pictures/blue.jpg", Color.BLUE), new File(target, "w1.jpg"), false, null);
        PrivacyAct_DetailAlbum detail = openAlbum();
        detail.onLongItemClick(null, indexOf(detail, "a1.jpg"));
        // This test starts the copy through the menu's performIdentifierAction, unlike the others,
        // which call onMenuItemClick.
        detail.rvtoolbar.getMenu().performIdentifierAction(R.id.m_copy_to, 0);
        Intent pick = Device.nextStarted(detail);
        assertEquals(PrivacyAct_AlbumPicker.class.getName(), pick.getComponent().getClassName());
        PrivacyAct_AlbumPicker picker = (PrivacyAct_AlbumPicker) Device.launch(pick).get();
        waitFor(() -> pickerIndex(picker, target.getName()) >= 0);
        DetailAlbum_ActTest.layout(picker.recyclerView);
        picker.recyclerView.findViewHolderForAdapterPosition(pickerIndex(picker, target.getName())).itemView.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(detail).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Leaves out hidden files, .info sidecars and the w1 photo placed earlier, so only the new
        // copy is counted.
        java.io.FileFilter media = f -> !f.getName().startsWith(".") && !f.getName().endsWith(".info")
                && !f.getName().startsWith("w1.");
        waitFor(() -> target.listFiles(media).length == 1);

        File[] copied = target.listFiles(media);
        assertEquals(1, copied.length);
        assertArrayEquals(redBytes, readAll(AppState.instance.openDecryptStream(copied[0])));
        // The copy gets its own .info sidecar.
        assertTrue(new File(copied[0].getPath() + ".info").exists());
        // Copying leaves the source photo in the first album, and it still decrypts to the same
        // plain bytes.
        assertTrue(new File(album, "a1.jpg").exists());
        assertArrayEquals(redBytes, readAll(AppState.instance.openDecryptStream(new File(album, "a1.jpg"))));
    }

    /**
     * Opens the album, taps the named photo, launches the pager that the tap starts and checks
     * that the pager shows that photo.
     */
    private PrivacyAct_ImagePager openPager(String name) throws Exception {
        PrivacyAct_DetailAlbum detail = openAlbum();
        DetailAlbum_ActTest.layout(detail.recyclerView);
        detail.recyclerView.findViewHolderForAdapterPosition(indexOf(detail, name)).itemView.performClick();
        PrivacyAct_ImagePager pager = (PrivacyAct_ImagePager) Device.launch(Device.nextStarted(detail)).get();
        waitFor(() -> pager.mediaModels.size() == 2);
        assertTrue(pager.getCurMedia().getPath().endsWith(name));
        return pager;
    }

    /** Waits for the chooser the pager starts (after its background copy) and returns it; 108 is its request. */
    private static Intent chooser(PrivacyAct_ImagePager pager) throws Exception {
        // Polls up to 50 times; each started activity that is not a chooser is taken from the
        // queue and skipped.
        for (int i = 0; i < 50; i++) {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(pager).getNextStartedActivityForResult();
            if (started == null) {
                Thread.sleep(100);
                Device.idle(100);
            } else if (Intent.ACTION_CHOOSER.equals(started.intent.getAction())) {
                assertEquals(108, started.requestCode);
                return started.intent;
            }
        }
        throw new AssertionError("no chooser was started");
    }

    @Test
    public void setsTheHiddenPhotoAsWallpaperThroughAPlainCopy() throws Exception {
        PrivacyAct_ImagePager pager = openPager("a1.jpg");
        pager.toolbar.getMenu().performIdentifierAction(R.id.m_set_wallpaper, 0);

        Intent attach = chooser(pager).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        assertEquals("content", attach.getData().getScheme());
        // The pager's temporary plain copy is named after the original photo, red.jpg.
        assertEquals("red.jpg", pager.tmpFile.getName());
        // The content URI in the attach intent must resolve to the decrypted bytes.
        assertArrayEquals(redBytes, readAll(Device.app().getContentResolver().openInputStream(attach.getData())));
        assertTrue(new File(album, "a1.jpg").exists());
    }

    @Test
    public void editsTheHiddenPhotoViaAnotherApp() throws Exception {
        PrivacyAct_ImagePager pager = openPager("a1.jpg");
        pager.toolbar.getMenu().performIdentifierAction(R.id.m_edit_via, 0);

        Intent chooser = chooser(pager);
        Intent edit = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("image/*", edit.getType());
        // The edit intent must grant write permission on its URI so that the other app can save
        // changes.
        assertTrue((edit.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        assertArrayEquals(redBytes, readAll(Device.app().getContentResolver().openInputStream(edit.getData())));
        // pendingEdit is true while the edit is out with the other app.
        assertTrue(GalleryApp.pendingEdit);

        File copy = pager.tmpFile;
        // A RESULT_OK with no data is enough for the pager to delete its temporary copy and clear
        // pendingEdit.
        shadowOf(pager).receiveResult(chooser, Activity.RESULT_OK, null);
        assertFalse(copy.exists());
        assertFalse(GalleryApp.pendingEdit);
    }
}
