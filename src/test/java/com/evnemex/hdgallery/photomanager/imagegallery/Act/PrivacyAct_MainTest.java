/*
 * Drives the vault's main screen from start to finish: unlocking it through the password screen,
 * creating an album, hiding a photo or a video into it from the picker screens, restoring an
 * album's contents to storage, sorting albums by name and renaming one. openUnlockedVault and
 * openVaultAlbum are package-visible, and the album-screen tests reach the vault through
 * openVaultAlbum. Background work is awaited by loops that sleep and idle up to 50 times. Results
 * are checked on disk by decrypting vault files and in the media store by querying it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.AppState;
import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaFileUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.PasswordHasher;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import stubs.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAct_MainTest {

    @Before
    public void setUp() {
        // The flag is cleared before each test, and the helpers clear it again after launching
        // screens.
        GalleryApp.needPassCheck = false;
    }

    /**
     * Stores a hashed PIN, launches the vault, checks that it first starts the password screen,
     * then delivers RESULT_OK to the vault as if the PIN had been entered. The controller is
     * returned so that callers can reach the activity.
     */
    static ActivityController<PrivacyAct_Main> openUnlockedVault() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(Device.app()).edit()
                .putString("prefPassword", PasswordHasher.hash("2580")).commit();
        ActivityController<PrivacyAct_Main> vault = Device.launch(new Intent(Device.app(), PrivacyAct_Main.class));
        Intent lock = Device.nextStarted(vault.get());
        assertEquals(Password_Act.class.getName(), lock.getComponent().getClassName());
        // Cleared again before the unlock result is delivered.
        GalleryApp.needPassCheck = false;
        shadowOf(vault.get()).receiveResult(lock, Activity.RESULT_OK, new Intent());
        return vault;
    }

    /**
     * Lists only the real vault media: dot-prefixed names such as .nomedia and .info sidecars are
     * left out. A folder that listFiles cannot read, which yields null, gives an empty list.
     */
    private static List<File> vaultFiles(File album) {
        List<File> files = new ArrayList<>();
        File[] all = album.listFiles();
        if (all != null) {
            for (File f : all) {
                if (!f.getName().startsWith(".") && !f.getName().endsWith(".info")) {
                    files.add(f);
                }
            }
        }
        return files;
    }

    /**
     * Decrypts a whole vault file into memory.
     */
    private static byte[] decrypt(File file) throws Exception {
        try (InputStream in = AppState.instance.openDecryptStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void createAlbumHideAPhotoThenRestoreIt() throws Exception {
        File photo = Device.writePhoto("Pictures/Trip/beach.jpg", Color.BLUE);
        byte[] original = Files.readAllBytes(photo.toPath());
        Device.start();
        ShadowStatFs.registerStats(Device.storage(), 100000, 90000, 90000);
        // Fake free space for the storage root and for the folder two levels above the vault
        // directory, so that space checks see room.
        ShadowStatFs.registerStats(AppState.hiddenDir.getParentFile().getParentFile(), 100000, 90000, 90000);
        PrivacyAct_Main vault = openUnlockedVault().get();

        vault.findViewById(R.id.llcreate).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The album name is typed into the shared DialogHelper edit text before the positive
        // button is pressed.
        DialogHelper.getInstance().editText.setText("Secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(100);
        File album = new File(AppState.hiddenDir, "Secret");
        // Creating the album must write a .nomedia file and then start the album picker with
        // action code 5.
        assertTrue(new File(album, ".nomedia").exists());
        Intent pickerIntent = Device.nextStarted(vault);
        assertEquals(Act_AlbumPicker.class.getName(), pickerIntent.getComponent().getClassName());
        assertEquals(5, pickerIntent.getIntExtra("extra_action_picker", 0));

        Act_AlbumPicker picker = (Act_AlbumPicker) Device.launch(pickerIntent).get();
        // Waits until the picker's item list exists, then finds the Trip album by name.
        for (int i = 0; i < 50 && picker.albumAdapter.items == null; i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        int trip = -1;
        for (int i = 0; i < picker.albumAdapter.items.size(); i++) {
            if ("Trip".equals(((Album) picker.albumAdapter.items.get(i)).name)) {
                trip = i;
            }
        }
        picker.onGridItemClick(null, trip);
        DetailAlbumPicker_Act detail = (DetailAlbumPicker_Act) Device.launch(Device.nextStarted(picker)).get();
        // Waits for at least two grid items; the loop below selects each MediaItem and skips items
        // of any other type.
        for (int i = 0; i < 50 && (detail.albumAdapter.items == null || detail.albumAdapter.items.size() < 2); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        for (int i = 0; i < detail.albumAdapter.items.size(); i++) {
            if (detail.albumAdapter.items.get(i) instanceof MediaItem) {
                detail.onGridItemClick(null, i);
            }
        }
        detail.onMenuItemClick(detail.toolbar.getMenu().findItem(R.id.m_move_to_secure));
        // Hiding runs in the background, so the loop waits for a media file to appear in the
        // album.
        for (int i = 0; i < 50 && vaultFiles(album).isEmpty(); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        Device.idle(500);
        // Pending media-store requests are confirmed before checking that the original photo is
        // gone.
        MediaStoreProvider.confirmPendingRequests(Device.app());
        Device.idle(200);

        assertFalse(photo.exists());
        // The original must be gone both from disk and from the media store, which is queried by
        // its _data path.
        try (android.database.Cursor row = Device.app().getContentResolver().query(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?",
                new String[]{photo.getAbsolutePath()}, null)) {
            assertEquals(0, row.getCount());
        }
        List<File> hidden = vaultFiles(album);
        assertEquals(1, hidden.size());
        assertTrue(new File(hidden.get(0).getPath() + ".info").exists());
        // The stored bytes must differ from the original yet decrypt back to it.
        assertFalse(java.util.Arrays.equals(original, Files.readAllBytes(hidden.get(0).toPath())));
        assertArrayEquals(original, decrypt(hidden.get(0)));

        // The vault is opened a second time so that the album can be acted on from the main grid.
        PrivacyAct_Main again = openUnlockedVault().get();
        for (int i = 0; i < 50 && albumIndex(again, "Secret") < 0; i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        again.onLongItemClick(null, albumIndex(again, "Secret"));
        again.onMenuItemClick(again.rvtoolbar.getMenu().findItem(R.id.m_move_out_secure));
        // The test expects the restored file under Download/Secret with its original name.
        File restored = new File(Device.storage(), "Download/Secret/beach.jpg");
        for (int i = 0; i < 50 && !restored.exists(); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        Device.idle(500);
        assertArrayEquals(original, Files.readAllBytes(restored.toPath()));
        // After the restore the album holds no media files.
        assertTrue(vaultFiles(album).isEmpty());
    }

    @Test
    public void hidesAVideoIntoANewVaultAlbumAndTheOriginalIsGone() throws Exception {
        File clip = writeClip();
        String name = "Clips" + System.nanoTime();
        DetailAlbumPicker_Act detail = pickClipForNewVaultAlbum(name);
        detail.onMenuItemClick(detail.toolbar.getMenu().findItem(R.id.m_move_to_secure));
        // The test waits until DialogHelper.dialog is null before it checks the files.
        Device.waitFor(() -> DialogHelper.dialog == null);

        assertFalse(clip.exists());
        File[] hidden = new File(AppState.hiddenDir, name).listFiles((dir, file) -> file.endsWith(".mp4"));
        assertEquals(1, hidden.length);
        // The decrypted video must equal the 2048 zero bytes that writeClip wrote.
        assertArrayEquals(new byte[2048], decrypt(hidden[0]));
        // The album is removed afterwards because vault folders outlive the test.
        Device.removeVaultAlbum(name);
    }

    @Test
    public void aVideoThatCannotBeWrittenIntoTheVaultIsNotOfferedForDeletion() throws Exception {
        File clip = writeClip();
        String name = "Clips" + System.nanoTime();
        DetailAlbumPicker_Act detail = pickClipForNewVaultAlbum(name);
        // A plain file holds the album folder's name, so nothing can be written into it.
        Device.removeVaultAlbum(name);
        File taken = new File(AppState.hiddenDir, name);
        // createNewFile must succeed, which proves the name was free after the album was removed.
        assertTrue(taken.createNewFile());
        // As after an album screen was open, the system is asked to delete the originals of moved items.
        MediaFileUtils.source = "Detail";
        detail.onMenuItemClick(detail.toolbar.getMenu().findItem(R.id.m_move_to_secure));
        Device.waitFor(() -> DialogHelper.dialog == null);

        assertTrue(clip.exists());
        // Because the clip could not be written into the vault, no delete request may be sent for
        // the original.
        assertNull(shadowOf(detail).getLastIntentSenderRequest());
        taken.delete();
        // The static source is reset so that later tests do not inherit the Detail value.
        MediaFileUtils.source = "";
    }

    /**
     * Writes a 2048-byte all-zero clip under Movies/Clips, calls Device.start() and only then
     * reads AppState.hiddenDir to register its free space.
     */
    private static File writeClip() throws Exception {
        File clip = new File(Device.storage(), "Movies/Clips/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[2048]);
        Device.start();
        ShadowStatFs.registerStats(AppState.hiddenDir.getParentFile().getParentFile(), 100000, 90000, 90000);
        return clip;
    }

    /** Creates the vault album named, opens Movies/Clips in its picker and selects the clip there. */
    private static DetailAlbumPicker_Act pickClipForNewVaultAlbum(String name) throws Exception {
        PrivacyAct_Main vault = openUnlockedVault().get();
        vault.findViewById(R.id.llcreate).performClick();
        DialogHelper.getInstance().editText.setText(name);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(100);
        Act_AlbumPicker picker = (Act_AlbumPicker) Device.launch(Device.nextStarted(vault)).get();
        Device.waitFor(() -> picker.albumAdapter.items != null);
        for (int i = 0; i < picker.albumAdapter.items.size(); i++) {
            if ("Clips".equals(((Album) picker.albumAdapter.items.get(i)).name)) {
                picker.onGridItemClick(null, i);
            }
        }
        DetailAlbumPicker_Act detail = (DetailAlbumPicker_Act) Device.launch(Device.nextStarted(picker)).get();
        // One clip should give exactly two grid items; the next line selects whichever of them is
        // the MediaItem.
        Device.waitFor(() -> detail.albumAdapter.items != null && detail.albumAdapter.items.size() == 2);
        detail.onGridItemClick(null, detail.albumAdapter.items.get(0) instanceof MediaItem ? 0 : 1);
        return detail;
    }

    /** Unlocks the vault with its PIN, taps the album named on its grid and opens the album screen it starts. */
    static PrivacyAct_DetailAlbum openVaultAlbum(String name) throws Exception {
        PrivacyAct_Main vault = openUnlockedVault().get();
        // Polls until the named album appears in the grid.
        for (int i = 0; i < 50 && albumIndex(vault, name) < 0; i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        // The grid is laid out by hand so that the album's view holder exists before it is
        // clicked.
        DetailAlbum_ActTest.layout(vault.recyclerView);
        vault.recyclerView.findViewHolderForAdapterPosition(albumIndex(vault, name)).itemView.performClick();
        Intent open = Device.nextStarted(vault);
        assertEquals(PrivacyAct_DetailAlbum.class.getName(), open.getComponent().getClassName());
        // Cleared again before the album screen is launched.
        GalleryApp.needPassCheck = false;
        return (PrivacyAct_DetailAlbum) Device.launch(open).get();
    }

    /**
     * Position of the album with exactly this name in the grid adapter, or -1 if there is none.
     */
    private static int albumIndex(PrivacyAct_Main vault, String name) {
        for (int i = 0; i < vault.privacyAlbumGridAdap.getAlbums().size(); i++) {
            if (name.equals(((AlbumModel) vault.privacyAlbumGridAdap.getAlbums().get(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void renamesAVaultAlbumAndSortsAlbumsByName() throws Exception {
        Device.start();
        String stamp = Long.toString(System.nanoTime());
        File zeta = new File(AppState.hiddenDir, "Zeta" + stamp);
        File alpha = new File(AppState.hiddenDir, "Alpha" + stamp);
        // The folders and photos get fixed modification times one day (86,400,000 ms) apart, so
        // Alpha is older and Zeta is newer.
        long time = 1_600_000_000_000L;
        for (File dir : new File[]{alpha, zeta}) {
            dir.mkdirs();
            AppState.instance.hideFolder(dir.getPath());
            AppState.instance.encryptFile(Device.writePhoto("Pictures/" + dir.getName() + ".jpg", Color.RED),
                    new File(dir, "p.jpg"), false, null);
            new File(dir, "p.jpg").setLastModified(time);
            dir.setLastModified(time);
            time += 86_400_000L;
        }
        PrivacyAct_Main vault = openUnlockedVault().get();
        for (int i = 0; i < 50 && albumIndex(vault, alpha.getName()) < 0; i++) {
            Thread.sleep(100);
            Device.idle(100);
        }

        // Before any sort is chosen, Zeta, the newer album, must be listed ahead of Alpha.
        assertTrue(albumIndex(vault, zeta.getName()) < albumIndex(vault, alpha.getName()));
        vault.onMenuItemClick(vault.toolbar.getMenu().findItem(R.id.mmm_sort));
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(R.id.m_sort_name, 0);
        // Choosing name sort must store NAME under key_pref_sort_type and reorder the grid
        // alphabetically.
        assertEquals("NAME", PreferenceManager.getDefaultSharedPreferences(Device.app()).getString("key_pref_sort_type", null));
        assertTrue(albumIndex(vault, alpha.getName()) < albumIndex(vault, zeta.getName()));

        vault.onLongItemClick(null, albumIndex(vault, zeta.getName()));
        // This entry is found by a raw numeric id instead of an R.id constant; clicking it must
        // open the name dialog that the next lines fill in.
        vault.onMenuItemClick(vault.rvtoolbar.getMenu().findItem(123322));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        DialogHelper.getInstance().editText.setText("Renamed" + stamp);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File renamed = new File(AppState.hiddenDir, "Renamed" + stamp);
        // Renaming runs in the background, so the loop waits for the new folder to appear.
        for (int i = 0; i < 50 && !renamed.exists(); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        assertTrue(new File(renamed, "p.jpg").exists());
        // The photo moves with the folder, and the old folder no longer exists.
        assertFalse(zeta.exists());
    }
}
