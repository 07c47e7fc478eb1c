/*
 * Robolectric tests of the full-screen media viewer ImagePager_Act. It is opened the way the app
 * opens it (start screen, then the All pictures grid) or by an ACTION_VIEW Uri. The tests cover
 * sharing, favourites, rename, delete with and without the trash, restore, copy, move, details,
 * editing, video playback and touch gestures. The static helpers build on each other: allPictures
 * writes three photos and keeps the grid's controller in pictures, tapInGrid taps a cell and
 * launches the viewer, and openViewerAt chains the two. System confirmations for deletes and moves
 * are answered through MediaStoreProvider, after which the test calls onActivityResult itself.
 * Results are checked on disk, in MediaStore through mediaStoreName, and in the app's favoriteTb
 * and trashTb tables.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static com.evnemex.hdgallery.photomanager.imagegallery.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;

import android.app.AlertDialog;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryDbHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageGroupAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.InfoItem;

import java.util.ArrayList;

import androidx.core.content.FileProvider;


import android.preference.PreferenceManager;

import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Video_Frag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import stubs.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePager_ActTest {

    /**
     * Resets two static flags before each test so that every test starts from the same values.
     */
    @Before
    public void setUp() {
        DetailAlbum_Act.needsRefresh = false;
        ImagePager_Act.pendingAction = "";
    }

    /**
     * Controller of the All pictures screen from the latest allPictures call.
     * theAlbumGridDropsAPhotoDeletedInTheViewer uses it to pause and resume that screen.
     */
    static ActivityController<? extends Activity> pictures;

    /** Writes three photos, opens "All pictures" as the app does, taps the grid item at the position. */
    static ImagePager_Act openViewerAt(int position) throws Exception {
        return tapInGrid(allPictures(), position);
    }

    /**
     * The modification times make c.jpg the newest and a.jpg the oldest. The start screen is
     * launched, and whatever it starts next is launched as the pictures screen. The tests below
     * show grid position 1 opening c.jpg and position 2 opening b.jpg, so photos follow one
     * leading cell, newest first.
     */
    static Activity allPictures() throws Exception {
        long now = System.currentTimeMillis();
        Device.writePhoto("Pictures/Trip/a.jpg", Color.BLUE).setLastModified(now - 3000);
        Device.writePhoto("Pictures/Trip/b.jpg", Color.GREEN).setLastModified(now - 2000);
        Device.writePhoto("Pictures/Trip/c.jpg", Color.RED).setLastModified(now - 1000);
        Device.start();
        Activity start = Device.launch(new Intent(Device.app(), StartActivity.class)).get();
        Device.idle(500);
        pictures = Device.launch(Device.nextStarted(start));
        Device.idle(2000);
        return pictures.get();
    }

    /**
     * The grid is measured and laid out at 1080 × 1920 first, because
     * findViewHolderForAdapterPosition returns nothing for positions without laid-out children.
     * The started intent must target ImagePager_Act before it is launched.
     */
    static ImagePager_Act tapInGrid(Activity screen, int position) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        Intent intent = Device.nextStarted(screen);
        assertEquals(ImagePager_Act.class.getName(), intent.getComponent().getClassName());
        ImagePager_Act viewer = (ImagePager_Act) Device.launch(intent).get();
        Device.idle(500);
        return viewer;
    }

    /** Writes a video into the photos' folder, opens the videos tab and taps it. */
    static ImagePager_Act openVideo() throws Exception {
        // The clip holds 2048 zero bytes and is written before allPictures starts the app, so it
        // is already on disk when the photos are found.
        File clip = new File(Device.storage(), "Pictures/Trip/clip.mp4");
        clip.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        Activity pictures = allPictures();
        pictures.findViewById(R.id.itemLVideo).performClick();
        Activity videos = Device.launch(Device.nextStarted(pictures)).get();
        Device.idle(2000);
        // Position 1 is the first item after the leading cell; with a single video it must be the
        // clip.
        ImagePager_Act viewer = tapInGrid(videos, 1);
        assertEquals(clip.getAbsolutePath(), viewer.getCurrentMedia().path);
        return viewer;
    }

    /**
     * Position 2 is the second photo, newest first: the pager shows b.jpg at index 1 of the three
     * items.
     */
    @Test
    public void opensAtTheTappedItem() throws Exception {
        ImagePager_Act viewer = openViewerAt(2);
        assertEquals(3, viewer.mediaItems.size());
        MediaItem shown = viewer.getCurrentMedia();
        assertNotNull(shown);
        assertEquals("b.jpg", new File(shown.path).getName());
        assertEquals(1, viewer.viewPager.getCurrentItem());
    }

    /**
     * Runs a toolbar menu action by id, then idles 300 ms so its effects settle before the caller
     * checks them.
     */
    static void menu(ImagePager_Act viewer, int id) {
        viewer.toolbar.getMenu().performIdentifierAction(id, 0);
        Device.idle(300);
    }

    /** The Intent inside the chooser the viewer started. */
    static Intent chosen(Activity from) {
        // Fails unless the next started activity is an ACTION_CHOOSER, then unwraps the intent it
        // carries.
        Intent chooser = Device.nextStarted(from);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Looks the file up in MediaStore by its _data path and returns the display name. It returns
     * null when no row matches, which the tests use to check that a row is gone.
     */
    static String mediaStoreName(File file) {
        try (Cursor c = Device.app().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_display_name"}, "_data=?", new String[]{file.getAbsolutePath()}, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void shareSendsAContentUriOfTheShownPhoto() throws Exception {
        // Position 1 opens c.jpg; the shared stream must be a content Uri whose path ends with
        // that name, not a file Uri.
        ImagePager_Act viewer = openViewerAt(1);
        viewer.shareLayout.performClick();
        Intent send = chosen(viewer);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("c.jpg"));
    }

    @Test
    public void favouriteTogglesTheFavoriteRow() throws Exception {
        // The same menu entry both adds and removes: the first use must leave exactly one
        // favoriteTb row with the item's id, and the second must clear it.
        ImagePager_Act viewer = openViewerAt(1);
        String id = viewer.getCurrentMedia().id;
        menu(viewer, R.id.m_favorite);
        assertTrue(GalleryDbHelper.instance.isFavorite(id));
        try (Cursor c = GalleryDbHelper.instance.database.query("favoriteTb", null, "_id=?", new String[]{id},
                null, null, null)) {
            assertEquals(1, c.getCount());
        }
        menu(viewer, R.id.m_favorite);
        assertFalse(GalleryDbHelper.instance.isFavorite(id));
    }

    /** Opens the viewer at c.jpg and renames it to the name given through the rename dialog. */
    static ImagePager_Act renameShown(String name) throws Exception {
        // Always works on c.jpg, since position 1 is the newest photo. The dialog's text field is
        // filled and its rename button is tapped.
        ImagePager_Act viewer = openViewerAt(1);
        menu(viewer, R.id.m_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etInput)).setText(name);
        dialog.findViewById(R.id.tvrename).performClick();
        Device.idle(300);
        return viewer;
    }

    @Test
    public void renameRenamesTheFileAndItsMediaStoreRow() throws Exception {
        // The rename must reach all three places: the file on disk, the MediaStore display name
        // and the viewer's in-memory item, all keeping the .jpg extension.
        ImagePager_Act viewer = renameShown("beach");
        File renamed = new File(Device.storage(), "Pictures/Trip/beach.jpg");
        assertTrue(renamed.exists());
        assertFalse(new File(Device.storage(), "Pictures/Trip/c.jpg").exists());
        assertEquals("beach.jpg", mediaStoreName(renamed));
        assertEquals("beach.jpg", viewer.getCurrentMedia().name);
    }

    /** A JPEG named Pictures/Trip/photo (no dot), indexed as an image by another app and opened in the viewer by its Uri. */
    static ImagePager_Act viewPhotoWithoutExtension() throws Exception {
        // The MediaStore row is inserted directly with an image MIME type because the name has no
        // extension. The viewer is then opened with that row's Uri, with an explicit component.
        File photo = Device.writePhoto("Pictures/Trip/photo", Color.RED);
        Device.start();
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("_data", photo.getAbsolutePath());
        row.put("mime_type", "image/jpeg");
        Uri uri = Device.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        ImagePager_Act viewer = (ImagePager_Act) Device.launch(
                new Intent(Intent.ACTION_VIEW, uri, Device.app(), ImagePager_Act.class)).get();
        Device.idle(1000);
        assertEquals(photo.getAbsolutePath(), viewer.getCurrentMedia().path);
        return viewer;
    }

    @Test
    public void renameGivesAPhotoWithoutAnExtensionTheTypedName() throws Exception {
        // With no extension to keep, the typed name is used as is: the file becomes "beach", not
        // "beach.jpg", on disk, in MediaStore and in the viewer.
        ImagePager_Act viewer = viewPhotoWithoutExtension();
        File photo = new File(viewer.getCurrentMedia().path);
        menu(viewer, R.id.m_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etInput)).setText("beach");
        dialog.findViewById(R.id.tvrename).performClick();
        Device.idle(300);
        File renamed = new File(photo.getParentFile(), "beach");
        assertTrue(renamed.exists());
        assertFalse(photo.exists());
        assertEquals("beach", mediaStoreName(renamed));
        assertEquals("beach", viewer.getCurrentMedia().name);
    }

    /** Taps delete on the shown photo, answers "Allow" on the system request and delivers its result. */
    static void deleteShown(ImagePager_Act viewer) throws Exception {
        // The viewer requests the system confirmation asynchronously, so the test waits for the
        // IntentSender request and checks that it uses code 1001. After one pending request is
        // confirmed, the result is delivered by calling onActivityResult with code 1001 and null
        // data.
        viewer.deleteLayout.performClick();
        waitFor(() -> shadowOf(viewer).getLastIntentSenderRequest() != null);
        assertEquals(1001, shadowOf(viewer).getLastIntentSenderRequest().requestCode);
        assertEquals(1, MediaStoreProvider.confirmPendingRequests(viewer));
        viewer.onActivityResult(1001, Activity.RESULT_OK, null);
    }

    /**
     * Counts every row in trashTb; the tests start with none, so one trashed photo gives 1.
     */
    static int trashRows() {
        try (Cursor c = GalleryDbHelper.instance.database.query("trashTb", null, null, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void deleteMovesThePhotoToTheTrashAfterTheSystemConfirm() throws Exception {
        // With the default preferences, delete trashes the photo: the pager drops from three items
        // to two, the file and its MediaStore row are gone, and one trash row exists.
        ImagePager_Act viewer = openViewerAt(1);
        deleteShown(viewer);
        assertEquals(2, viewer.mediaItems.size());
        File c = new File(Device.storage(), "Pictures/Trip/c.jpg");
        assertFalse(c.exists());
        assertEquals(null, mediaStoreName(c));
        assertEquals(1, trashRows());
    }

    @Test
    public void deleteWithTheTrashOffDeletesForGood() throws Exception {
        ImagePager_Act viewer = openViewerAt(1);
        // prefTrash is committed synchronously before deleting, so the viewer reads it as off. The
        // file still goes from disk and MediaStore, but no trash row is written.
        PreferenceManager.getDefaultSharedPreferences(viewer).edit().putBoolean("prefTrash", false).commit();
        deleteShown(viewer);
        assertEquals(2, viewer.mediaItems.size());
        File c = new File(Device.storage(), "Pictures/Trip/c.jpg");
        assertFalse(c.exists());
        assertEquals(null, mediaStoreName(c));
        assertEquals(0, trashRows());
    }

    /** Trashes c.jpg in the viewer, opens the Trash screen and taps the trashed photo. */
    static ImagePager_Act openTrashViewer() throws Exception {
        ImagePager_Act viewer = openViewerAt(1);
        // Registers 1 << 20 blocks with half of them free and available, so any StatFs query on
        // the storage path reports that space.
        ShadowStatFs.registerStats(Device.storage(), 1 << 20, 1 << 19, 1 << 19);
        deleteShown(viewer);
        assertFalse(new File(Device.storage(), "Pictures/Trip/c.jpg").exists());
        // The Trash screen is opened through its static starter, with the share layout as the view
        // argument; the screen it starts is then launched.
        Trash_Act.startTrashAct(viewer, viewer.shareLayout);
        Activity trash = Device.launch(Device.nextStarted(viewer)).get();
        Device.idle(2000);
        // Position 1 in the trash grid is the single trashed photo. The viewer opened from there
        // must show its trash menu.
        ImagePager_Act trashViewer = tapInGrid(trash, 1);
        assertEquals(android.view.View.VISIBLE, trashViewer.trashMenuLayout.getVisibility());
        return trashViewer;
    }

    @Test
    public void restoreFromTheTrashViewerPutsThePhotoBack() throws Exception {
        // Restore completes asynchronously, so the test waits for c.jpg to reappear in MediaStore.
        // It then checks the original file is back and the trash row removed.
        ImagePager_Act trashViewer = openTrashViewer();
        File c = new File(Device.storage(), "Pictures/Trip/c.jpg");
        trashViewer.restoreLayout.performClick();
        waitFor(() -> mediaStoreName(c) != null);
        assertTrue(c.exists());
        assertEquals("c.jpg", mediaStoreName(c));
        assertEquals(0, trashRows());
    }

    @Test
    public void deleteInTheTrashViewerDeletesForGood() throws Exception {
        ImagePager_Act trashViewer = openTrashViewer();
        // The trashed copy is a separate file at the viewer's current path. Confirming tv_delete
        // in the dialog must remove it and its trash row, and must not bring back the original.
        File inTrash = new File(trashViewer.getCurrentMedia().path);
        assertTrue(inTrash.exists());
        trashViewer.trashDeleteLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> !inTrash.exists());
        assertFalse(inTrash.exists());
        assertEquals(0, trashRows());
        assertFalse(new File(Device.storage(), "Pictures/Trip/c.jpg").exists());
    }

    @Test
    public void aMediaUriOpensTheViewerAtThatPhotoInItsAlbum() throws Exception {
        // b.jpg shares its folder with a.jpg, while c.jpg sits in another folder. Opening b's
        // MediaStore Uri must load only b's album (two items) and show b.
        Device.writePhoto("Pictures/Trip/a.jpg", Color.BLUE);
        File b = Device.writePhoto("Pictures/Trip/b.jpg", Color.GREEN);
        Device.writePhoto("DCIM/Home/c.jpg", Color.RED);
        Device.start();
        Uri uri;
        try (Cursor cursor = Device.app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=?", new String[]{b.getAbsolutePath()}, null)) {
            cursor.moveToFirst();
            uri = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    cursor.getLong(0));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri, Device.app(), ImagePager_Act.class);
        ImagePager_Act viewer = (ImagePager_Act) Device.launch(intent).get();
        Device.idle(1000);
        assertEquals(2, viewer.mediaItems.size());
        assertEquals(b.getAbsolutePath(), viewer.getCurrentMedia().path);
    }

    @Test
    public void aVideoPagePlaysItsFileInline() throws Exception {
        ImagePager_Act viewer = openVideo();
        File clip = new File(viewer.getCurrentMedia().path);
        Video_Frag page = null;
        for (androidx.fragment.app.Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f instanceof Video_Frag) {
                page = (Video_Frag) f;
            }
        }
        assertNotNull(page);
        page.playButton.performClick();
        Device.idle(200);
        assertNotNull(page.player);
        assertEquals(Uri.fromFile(clip),
                page.player.player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(android.view.View.VISIBLE, page.playerView.getVisibility());
        // The controller is shown, hidden and shown again: hiding it must hide the toolbar, and
        // showing it must bring the toolbar back. Playback must still be set to play when ready
        // afterwards.
        page.playerView.showController();
        Device.idle(100);
        page.playerView.hideController();
        Device.idle(100);
        assertEquals(android.view.View.GONE, viewer.toolbar.getVisibility());
        page.playerView.showController();
        Device.idle(100);
        assertEquals(android.view.View.VISIBLE, viewer.toolbar.getVisibility());
        assertTrue(page.player.player.getPlayWhenReady());
    }

    @Test
    public void playViaOffersTheVideoAsAContentUri() throws Exception {
        // Play via must offer the video through a chooser as ACTION_VIEW with a content Uri.
        ImagePager_Act viewer = openVideo();
        menu(viewer, R.id.m_play_via);
        Intent view = chosen(viewer);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void copyToPicksAnAlbumAndCopiesTheFile() throws Exception {
        // The menu must start Act_AlbumPicker for a result. The picker's answer is then delivered
        // by hand with request 103, the target album and action 2.
        ImagePager_Act viewer = openViewerAt(1);
        ShadowStatFs.registerStats(Device.storage(), 1 << 20, 1 << 19, 1 << 19);
        menu(viewer, R.id.m_copy_to);
        Intent picker = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(Act_AlbumPicker.class.getName(), picker.getComponent().getClassName());
        File target = new File(Device.storage(), "Pictures/Other");
        target.mkdirs();
        Album album = new Album();
        album.name = "Other";
        album.path = target.getAbsolutePath();
        Intent result = new Intent().putExtra("extra_album", album).putExtra("extra_action_picker", 2);
        viewer.onActivityResult(103, Activity.RESULT_OK, result);
        File copy = new File(target, "c.jpg");
        // Copying finishes asynchronously, so the test waits for the copy's MediaStore row. The
        // source must still exist after the copy.
        waitFor(() -> mediaStoreName(copy) != null);
        assertTrue(copy.exists());
        assertTrue(new File(Device.storage(), "Pictures/Trip/c.jpg").exists());
        assertEquals("c.jpg", mediaStoreName(copy));
    }

    @Test
    public void detailsShowFolderDateAndSize() throws Exception {
        // The details dialog must list three rows; the third carries the size icon and ends with
        // the pixel size "64 x 48".
        ImagePager_Act viewer = openViewerAt(1);
        menu(viewer, R.id.m_detail);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rec_view);
        ArrayList<InfoItem> items = (ArrayList<InfoItem>) ((ImageGroupAdapter) rows.getAdapter()).items;
        assertEquals(3, items.size());
        assertEquals(R.drawable.ic_info_size, items.get(2).iconRes);
        assertTrue(items.get(2).value.endsWith("64 x 48"));
    }

    @Test
    public void editOpensTheEditorForResult1003() throws Exception {
        ImagePager_Act viewer = openViewerAt(1);
        viewer.editLayout.performClick();
        ShadowActivity.IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(EditPhoto_Act.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1003, started.requestCode);
        // Writing the intent to a Parcel and reading it back checks that the MediaItem extra
        // survives marshalling. The class loader must be set on the read-back intent so that
        // getParcelableExtra can rebuild a MediaItem from it.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        started.intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        received.setExtrasClassLoader(MediaItem.class.getClassLoader());
        MediaItem media = received.getParcelableExtra("extra_media");
        MediaItem shown = viewer.getCurrentMedia();
        assertEquals(shown.path, media.path);
        assertEquals(shown.id, media.id);
        assertEquals(shown.size, media.size);
        assertEquals(1, media.mediaType);
        assertEquals(64, media.width);
    }

    @Test
    public void editViaAndSetAsPassAContentUri() throws Exception {
        // Edit via and set as wallpaper must each go through a chooser, as ACTION_EDIT and
        // ACTION_ATTACH_DATA, and pass a content Uri.
        ImagePager_Act viewer = openViewerAt(1);
        menu(viewer, R.id.m_edit_via);
        Intent edit = chosen(viewer);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("content", edit.getData().getScheme());
        menu(viewer, R.id.m_set_wallpaper);
        Intent attach = chosen(viewer);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("content", attach.getData().getScheme());
    }

    @Test
    public void theAlbumGridDropsAPhotoDeletedInTheViewer() throws Exception {
        ImagePager_Act viewer = openViewerAt(1);
        deleteShown(viewer);
        // Going back and then pausing and resuming the grid lets it refresh the way it does when
        // the user returns.
        viewer.onBackPressed();
        pictures.pause().resume();
        RecyclerView grid = pictures.get().findViewById(R.id.recyclerView);
        // 1 + 2 is the leading cell plus the two photos left after deleting c.jpg.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 + 2);
        assertEquals(1 + 2, grid.getAdapter().getItemCount());
    }

    @Test
    public void copyIntoThePhotosOwnFolderIsRefused() throws Exception {
        // The picker result names the photo's own folder as the target. Afterwards the folder must
        // still hold exactly the three original files.
        ImagePager_Act viewer = openViewerAt(1);
        ShadowStatFs.registerStats(Device.storage(), 1 << 20, 1 << 19, 1 << 19);
        File folder = new File(Device.storage(), "Pictures/Trip");
        Album album = new Album();
        album.name = "Trip";
        album.path = folder.getAbsolutePath();
        viewer.onActivityResult(103, Activity.RESULT_OK,
                new Intent().putExtra("extra_album", album).putExtra("extra_action_picker", 2));
        // There is no row or file whose appearance could be awaited, so the test sleeps and idles
        // for a fixed time before counting.
        Thread.sleep(300);
        Device.idle(500);
        assertEquals(3, folder.list().length);
    }

    @Test
    public void renameToANameInUseChangesNothing() throws Exception {
        // "a" is taken by a.jpg, so renaming c.jpg to it must leave the file, its MediaStore name
        // and the viewer's path unchanged.
        ImagePager_Act viewer = renameShown("a");
        File c = new File(Device.storage(), "Pictures/Trip/c.jpg");
        assertTrue(c.exists());
        assertEquals("c.jpg", mediaStoreName(c));
        assertEquals(c.getAbsolutePath(), viewer.getCurrentMedia().path);
    }

    @Test
    public void aTapOnThePhotoHidesAndShowsTheBars() throws Exception {
        ImagePager_Act viewer = openViewerAt(1);
        // The pager keeps neighbouring pages alive, so only a resumed page whose user-visible hint
        // is set is taken as the shown one.
        com.evnemex.hdgallery.photomanager.imagegallery.ImagePageFragment2 page = null;
        for (androidx.fragment.app.Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.evnemex.hdgallery.photomanager.imagegallery.ImagePageFragment2
                    && f.isResumed() && f.getUserVisibleHint()) {
                page = (com.evnemex.hdgallery.photomanager.imagegallery.ImagePageFragment2) f;
            }
        }
        assertNotNull(page);
        tap(page.photoView);
        assertEquals(android.view.View.GONE, viewer.toolbar.getVisibility());
        assertEquals(android.view.View.GONE, viewer.bottomLayout.getVisibility());
        tap(page.photoView);
        assertEquals(android.view.View.VISIBLE, viewer.toolbar.getVisibility());
    }

    /**
     * Sends a down and an up 50 ms apart at (20, 20). It then idles 500 ms, longer than the
     * platform's default double-tap timeout, so any handler waiting for a possible second tap has
     * run.
     */
    static void tap(android.view.View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 20, 20, 0));
        Device.idle(500);
    }

    @Test
    public void aPhotoSavedByTheEditorJoinsThePagerAndIsShown() throws Exception {
        // The viewer is opened on b.jpg. The edited file is scanned into MediaStore, and the
        // editor's result (1003 with its Uri) is delivered by hand. The pager must grow from three
        // to four items and show the new file.
        ImagePager_Act viewer = openViewerAt(2);
        File edited = Device.writePhoto("Pictures/Trip/c_edit.jpg", Color.YELLOW);
        Uri uri = MediaStoreProvider.scanFile(viewer, edited);
        viewer.onActivityResult(1003, Activity.RESULT_OK, new Intent().setData(uri));
        Device.idle(300);
        assertEquals(4, viewer.mediaItems.size());
        assertEquals(edited.getAbsolutePath(), viewer.getCurrentMedia().path);
    }

    /**
     * Takes the fragment the adapter holds for the pager's current index. A wrong type fails with
     * the found object's text as the message.
     */
    static <T> T page(ImagePager_Act viewer, Class<T> type) {
        Object found = viewer.pagerAdapter.fragmentsByPosition.get(viewer.viewPager.getCurrentItem());
        assertTrue(String.valueOf(found), type.isInstance(found));
        return type.cast(found);
    }

    @Test
    public void swipingShowsTheNextPhotosNameInTheToolbar() throws Exception {
        // Position 1 opens c.jpg at pager index 0; moving to index 1 must retitle the toolbar with
        // the next-newest name, b.jpg.
        ImagePager_Act viewer = openViewerAt(1);
        assertEquals("c.jpg", viewer.toolbar.getTitle().toString());
        viewer.viewPager.setCurrentItem(1);
        Device.idle(300);
        assertEquals("b.jpg", viewer.toolbar.getTitle().toString());
    }

    @Test
    public void aGifPlaysOnItsOwnPageAndATapHidesTheBars() throws Exception {
        File gif = new File(Device.storage(), "Pictures/Trip/anim.gif");
        gif.getParentFile().mkdirs();
        // Each int is written with write(int), which keeps only the low 8 bits, so values above
        // 127 can be listed as plain ints. The test expects Glide to load the result as a
        // GifDrawable.
        int[] bytes = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0x80, 0, 0, 0xFF, 0xFF, 0xFF, 0, 0, 0,
            0x21, 0xF9, 4, 0, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(gif)) {
            for (int b : bytes) {
                out.write(b);
            }
        }
        // A modification time a minute ahead makes the GIF the newest photo, so grid position 1
        // opens it.
        gif.setLastModified(System.currentTimeMillis() + 60000);
        ImagePager_Act viewer = openViewerAt(1);
        assertEquals(gif.getAbsolutePath(), viewer.getCurrentMedia().path);
        com.evnemex.hdgallery.photomanager.imagegallery.GifPagerFragment page =
                page(viewer, com.evnemex.hdgallery.photomanager.imagegallery.GifPagerFragment.class);
        waitFor(() -> page.photoView.getDrawable() != null);
        assertTrue(page.photoView.getDrawable() instanceof com.bumptech.glide.load.resource.gif.GifDrawable);
        tap(page.photoView);
        assertEquals(android.view.View.GONE, viewer.toolbar.getVisibility());
        tap(page.photoView);
        assertEquals(android.view.View.VISIBLE, viewer.toolbar.getVisibility());
    }

    @Test
    public void pullingThePhotoDownClosesTheViewer() throws Exception {
        // Drags the pull-back frame from y = 100 down to 700 in 20-pixel steps, 30 moves 10 ms
        // apart, then lifts. After idling 1.5 s the viewer must be finishing.
        ImagePager_Act viewer = openViewerAt(1);
        com.evnemex.hdgallery.photomanager.imagegallery.ImagePageFragment2 page =
                page(viewer, com.evnemex.hdgallery.photomanager.imagegallery.ImagePageFragment2.class);
        android.view.View frame = page.pullBackFrame;
        long t = android.os.SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 700; y += 20) {
            t += 10;
            frame.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, 100, 700, 0));
        Device.idle(1500);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aDoubleTapZoomsThePhotoIn() throws Exception {
        // A 1600 × 1200 JPEG is written with a modification time a minute ahead so that it is
        // newest and opens at position 1.
        File big = new File(Device.storage(), "Pictures/Trip/big.jpg");
        big.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1600, 1200, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.CYAN);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(big)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        big.setLastModified(System.currentTimeMillis() + 60000);
        ImagePager_Act viewer = openViewerAt(1);
        assertEquals(big.getAbsolutePath(), viewer.getCurrentMedia().path);
        com.evnemex.hdgallery.photomanager.imagegallery.ImagePageFragment2 page =
                page(viewer, com.evnemex.hdgallery.photomanager.imagegallery.ImagePageFragment2.class);
        // Frames as the display list would record them (the full image starts transparent over the preview).
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            page.photoView.draw(canvas);
            return page.photoView.isReady() && page.isReady;
        });
        // The enter animation is completed by hand; the photo must then be fully opaque before
        // zooming.
        viewer.onEnterAnimationComplete();
        assertEquals(1f, page.photoView.getAlpha(), 0f);
        float before = page.photoView.getScale();
        android.view.View view = page.photoView;
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Two taps 100 ms apart at the view's centre form a double tap. Twelve rounds of 50 ms
        // idling, each with a draw, let the zoom run. The scale must end above its value before
        // the taps.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t + 100, t + 100, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t + 100, t + 130, android.view.MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 12; i++) {
            Device.idle(50);
            page.photoView.draw(canvas);
        }
        assertTrue(page.photoView.getScale() > before);
    }

    @Test
    public void aFileProviderUriOpensThatFileButNotOneOutsideStorage() throws Exception {
        File b = Device.writePhoto("Pictures/Trip/b.jpg", Color.GREEN);
        Device.start();
        // The Uri comes from the app's FileProvider, whose authority is the package name plus
        // ".provider". The viewer must map it back to a file under external storage.
        Uri shared = FileProvider.getUriForFile(Device.app(), Device.app().getPackageName() + ".provider", b);
        Intent intent = new Intent(Intent.ACTION_VIEW, shared, Device.app(), ImagePager_Act.class);
        ImagePager_Act viewer = (ImagePager_Act) Device.launch(intent).get();
        Device.idle(500);
        // The path after "/files" joined to external storage (StorageHelper keeps the folder of the JVM's first test).
        assertEquals(new File(com.evnemex.hdgallery.photomanager.imagegallery.StorageHelper.externalStorageDir,
                "Pictures/Trip/b.jpg").getPath(), viewer.getCurrentMedia().path);

        Main_Act.sPendingUri = null;
        Uri outside = Uri.parse("content://" + Device.app().getPackageName() + ".provider/files/../../secret.jpg");
        // A real 100-byte file is created just outside storage, so the empty result comes from the
        // Uri's ../ segments climbing out of storage and not from a missing file.
        File secret = new File(Device.storage().getParentFile(), "secret.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(secret)) {
            out.write(new byte[100]);
        }
        ImagePager_Act refused = (ImagePager_Act) Device.launch(
                new Intent(Intent.ACTION_VIEW, outside, Device.app(), ImagePager_Act.class)).get();
        Device.idle(500);
        assertEquals(0, refused.mediaItems.size());
    }

    @Test
    public void moveToPicksAnAlbumAndMovesTheFileAfterTheSystemConfirm() throws Exception {
        // The move request must reach the picker with action 1. After the album is picked, the
        // viewer asks for a system confirmation under 1001 before moving.
        ImagePager_Act viewer = openViewerAt(1);
        ShadowStatFs.registerStats(Device.storage(), 1 << 20, 1 << 19, 1 << 19);
        menu(viewer, R.id.m_move_to);
        Intent picker = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(Act_AlbumPicker.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("extra_action_picker", 0));
        File target = new File(Device.storage(), "Pictures/Other");
        target.mkdirs();
        Album album = new Album();
        album.name = "Other";
        album.path = target.getAbsolutePath();
        viewer.onActivityResult(103, Activity.RESULT_OK,
                new Intent().putExtra("extra_album", album).putExtra("extra_action_picker", 1));
        waitFor(() -> shadowOf(viewer).getLastIntentSenderRequest() != null);
        assertEquals(1001, shadowOf(viewer).getLastIntentSenderRequest().requestCode);
        assertEquals(1, MediaStoreProvider.confirmPendingRequests(viewer));
        viewer.onActivityResult(1001, Activity.RESULT_OK, null);
        File moved = new File(target, "c.jpg");
        File original = new File(Device.storage(), "Pictures/Trip/c.jpg");
        // The move finishes asynchronously, so the test waits for the moved file's MediaStore row.
        // It then checks that the original is gone from both disk and MediaStore.
        waitFor(() -> mediaStoreName(moved) != null);
        assertTrue(moved.exists());
        assertEquals("c.jpg", mediaStoreName(moved));
        assertFalse(original.exists());
        assertEquals(null, mediaStoreName(original));
    }
}
