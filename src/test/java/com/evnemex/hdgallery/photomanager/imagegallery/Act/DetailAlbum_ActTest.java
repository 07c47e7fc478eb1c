/*
 * Robolectric tests walk the album detail screen along the path a user takes. They launch
 * StartActivity, launch each started Intent by hand to reach the next Activity, open the Albums
 * tab, tap an album and act on its grid. setUp writes three dated photos into Pictures/Trip and
 * one into DCIM/Home before Device.start, so every test begins with exactly two albums. Helpers
 * lay RecyclerViews out at 1080x1920 so cells can be found and clicked. They also poll the main
 * looper with Device.idle, because loading, reloading and system confirm requests complete later.
 * Each test then checks files on disk, MediaStore rows, trash rows, prefs or toolbar state.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryDbHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubs.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailAlbum_ActTest {

    @Before
    public void setUp() throws Exception {
        // Set before any launch; the tests expect the screen StartActivity starts next to be the
        // all-pictures DetailAlbum_Act, which some of them cast it to.
        GalleryUtils.currentTab = "AllPicture";
        writeTrip();
        // Home gives a second album to copy or move into, and makes the all-pictures list four
        // photos long (three in Trip plus this one).
        Device.writePhoto("DCIM/Home/other.jpg", Color.RED);
        // Runs only after all four files exist; files written later in a test are passed to
        // MediaStoreProvider.scan or scanFile explicitly.
        Device.start();
    }

    /** Three photos in Pictures/Trip, modified one, two and three days ago: new.jpg, mid.jpg, old.jpg. */
    static void writeTrip() throws IOException {
        // One day is 86400000 ms, so new, mid and old are 1, 2 and 3 days old: newest-first gives
        // new, mid, old, and name-ascending gives mid, new, old.
        long now = System.currentTimeMillis();
        Device.writePhoto("Pictures/Trip/old.jpg", Color.BLUE).setLastModified(now - 3 * 86400000L);
        Device.writePhoto("Pictures/Trip/mid.jpg", Color.GREEN).setLastModified(now - 2 * 86400000L);
        Device.writePhoto("Pictures/Trip/new.jpg", Color.RED).setLastModified(now - 86400000L);
    }

    /**
     * Measures and lays out with EXACTLY 1080x1920 specs; without a layout pass the cells are not
     * bound and findViewHolderForAdapterPosition returns null.
     */
    static void layout(RecyclerView list) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** All pictures -> the Albums tab. */
    static Main_Act openAlbums() throws Exception {
        // The first Activity StartActivity starts is the all-pictures screen; its itemAlbums
        // button must start Main_Act, which holds the album list.
        Activity start = Device.launch(new Intent(Device.app(), StartActivity.class)).get();
        Device.idle(500);
        Activity allPictures = Device.launch(Device.nextStarted(start)).get();
        Device.idle(1000);
        allPictures.findViewById(R.id.itemAlbums).performClick();
        Intent toMain = Device.nextStarted(allPictures);
        assertEquals(Main_Act.class.getName(), toMain.getComponent().getClassName());
        Main_Act main = (Main_Act) Device.launch(toMain).get();
        Device.idle(1500);
        return main;
    }

    /** Taps the album named on the Albums screen and opens the screen it starts. */
    static DetailAlbum_Act openAlbum(Main_Act main, String name) throws Exception {
        // Polls up to 50 times until mAlbums has entries: the sleep gives other threads time while
        // Device.idle runs queued main-looper work.
        for (int i = 0; i < 50 && (main.mAlbums == null || main.mAlbums.isEmpty()); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        // The list can hold non-Album entries, so the index counts them too; the last album with
        // the name wins, and with no match position stays -1 and the click below throws a
        // NullPointerException.
        int position = -1;
        for (int i = 0; i < main.mAlbums.size(); i++) {
            Object album = main.mAlbums.get(i);
            if (album instanceof com.evnemex.hdgallery.photomanager.imagegallery.Album
                    && name.equals(((com.evnemex.hdgallery.photomanager.imagegallery.Album) album).name)) {
                position = i;
            }
        }
        RecyclerView albums = main.findViewById(R.id.recyclerView);
        layout(albums);
        albums.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent toAlbum = Device.nextStarted(main);
        assertEquals(DetailAlbum_Act.class.getName(), toAlbum.getComponent().getClassName());
        DetailAlbum_Act album = (DetailAlbum_Act) Device.launch(toAlbum).get();
        Device.idle(1500);
        return album;
    }

    static DetailAlbum_Act openTrip() throws Exception {
        return openAlbum(openAlbums(), "Trip");
    }

    /**
     * Collects file names in adapter order, skipping entries that are not MediaItem (such as date
     * headers).
     */
    static ArrayList<String> names(DetailAlbum_Act act) {
        ArrayList<String> names = new ArrayList<>();
        for (Object item : act.albumAdapter.items) {
            if (item instanceof MediaItem) {
                names.add(new File(((MediaItem) item).path).getName());
            }
        }
        return names;
    }

    @Test
    public void albumFromAlbumsScreenShowsItsPhotosNewestFirst() throws Exception {
        DetailAlbum_Act album = openTrip();
        assertEquals("Trip", album.album.name);
        assertEquals("[new.jpg, mid.jpg, old.jpg]", names(album).toString());
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        // More than three entries because the adapter holds headers besides the three photos.
        assertTrue(grid.getAdapter().getItemCount() > 3);
    }

    /**
     * Returns the adapter index, headers included, of the first photo with this file name, or -1
     * if none.
     */
    static int position(DetailAlbum_Act act, String name) {
        for (int i = 0; i < act.albumAdapter.items.size(); i++) {
            Object item = act.albumAdapter.items.get(i);
            if (item instanceof MediaItem && new File(((MediaItem) item).path).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Long-presses the first name, then taps the others, on the grid's cells. */
    static void select(DetailAlbum_Act act, String... names) {
        RecyclerView grid = act.findViewById(R.id.recyclerView);
        for (int i = 0; i < names.length; i++) {
            // Re-laid out before every lookup, since the previous click can rebind the grid's
            // cells.
            layout(grid);
            View cell = grid.findViewHolderForAdapterPosition(position(act, names[i])).itemView;
            if (i == 0) {
                cell.performLongClick();
            } else {
                cell.performClick();
            }
        }
    }

    /** Runs the main looper until the MediaStore stand-in holds a system request, answers "Allow"; the number answered. */
    static int allowSystemRequest() {
        // Tries up to 100 rounds of 100 ms of looper time and returns the first non-zero count
        // answered, or 0 if nothing was pending after that.
        for (int i = 0; i < 100; i++) {
            Device.idle(100);
            int answered = MediaStoreProvider.confirmPendingRequests(Device.app());
            if (answered > 0) {
                return answered;
            }
        }
        return 0;
    }

    static int rows(String path) {
        // Counts rows in the external Files table whose _data equals the absolute path; 0 means
        // the row was removed.
        try (Cursor cursor = Device.app().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[] {"_id"}, "_data=?", new String[] {path}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void deleteSelectedMovesThemToTrashAfterTheSystemConfirm() throws Exception {
        DetailAlbum_Act album = openTrip();
        select(album, "new.jpg", "old.jpg");
        assertEquals(2, album.selectedItems.size());
        // The action toolbar title is the selected count, a space, then the m_selected string.
        assertEquals("2 " + album.getString(R.string.m_selected), album.actionToolbar.getTitle().toString());

        album.actionToolbar.getMenu().performIdentifierAction(R.id.m_delete, 0);
        // Both photos go into a single system request, so exactly one is answered.
        assertEquals(1, allowSystemRequest());
        File trip = new File(Device.storage(), "Pictures/Trip");
        assertFalse(new File(trip, "new.jpg").exists());
        assertFalse(new File(trip, "old.jpg").exists());
        assertEquals(0, rows(new File(trip, "new.jpg").getAbsolutePath()));
        // Trash rows point at copies that still exist on disk, while the originals and their
        // MediaStore rows are gone.
        ArrayList trash = GalleryDbHelper.instance.getTrashItems();
        assertEquals(2, trash.size());
        assertTrue(new File(((MediaItem) trash.get(0)).path).exists());

        // The confirm result is delivered by hand with request code 1001; after it the screen has
        // left selection mode.
        album.onActivityResult(1001, Activity.RESULT_OK, null);
        assertFalse(album.selectionMode);
        // Pause and resume, then poll until the grid reloads to the one remaining photo.
        album.onPause();
        album.onResume();
        for (int i = 0; i < 50 && !"[mid.jpg]".equals(names(album).toString()); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        assertEquals("[mid.jpg]", names(album).toString());
    }

    @Test
    public void deleteWithTrashOffRemovesTheFilesForGood() throws Exception {
        // Committed before the screen opens; with trash off, the delete leaves no trash rows at
        // all.
        PermissionChecker.prefs().edit().putBoolean("prefTrash", false).commit();
        DetailAlbum_Act album = openTrip();
        select(album, "mid.jpg");
        album.actionToolbar.getMenu().performIdentifierAction(R.id.m_delete, 0);
        assertEquals(1, allowSystemRequest());
        File mid = new File(Device.storage(), "Pictures/Trip/mid.jpg");
        assertFalse(mid.exists());
        assertEquals(0, rows(mid.getAbsolutePath()));
        assertEquals(0, GalleryDbHelper.instance.getTrashItems().size());
    }

    @Test
    public void refusedDeleteWithTrashOnLeavesThePhotoInPlaceAndNothingInTrash() throws Exception {
        DetailAlbum_Act album = openTrip();
        select(album, "mid.jpg");
        album.actionToolbar.getMenu().performIdentifierAction(R.id.m_delete, 0);
        // With trash on, a trash row is written before the system confirm, so this waits for it
        // first.
        for (int i = 0; i < 100 && GalleryDbHelper.instance.getTrashItems().isEmpty(); i++) {
            Device.idle(100);
        }
        assertEquals(1, GalleryDbHelper.instance.getTrashItems().size());
        Device.idle(500);
        // Rejecting the request and reporting RESULT_CANCELED must undo the trash row and leave
        // the file and its MediaStore row in place.
        MediaStoreProvider.rejectPendingRequests(Device.app());
        album.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        File mid = new File(Device.storage(), "Pictures/Trip/mid.jpg");
        assertTrue(mid.exists());
        assertEquals(1, rows(mid.getAbsolutePath()));
        assertEquals(0, GalleryDbHelper.instance.getTrashItems().size());
    }

    /** A touch on the grid at the centre of the cell that shows the named photo. */
    private static android.view.MotionEvent touchOn(RecyclerView grid, DetailAlbum_Act act, String name, int action) {
        // Uses the cell's bounds within the grid, so the grid must already be laid out; the event
        // has down and event time 0.
        View cell = grid.findViewHolderForAdapterPosition(position(act, name)).itemView;
        return android.view.MotionEvent.obtain(0, 0, action, cell.getLeft() + cell.getWidth() / 2f,
                cell.getTop() + cell.getHeight() / 2f, 0);
    }

    @Test
    public void longPressThenDragSelectsEveryPhotoTheFingerPassesAndDragBackDropsThem() throws Exception {
        DetailAlbum_Act album = openTrip();
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        // The long press enters selection with new.jpg; the DOWN and MOVE events then drag across
        // mid.jpg and old.jpg, selecting all three. Moving back to mid.jpg drops old.jpg, leaving
        // two selected.
        select(album, "new.jpg");
        grid.dispatchTouchEvent(touchOn(grid, album, "new.jpg", android.view.MotionEvent.ACTION_DOWN));
        grid.dispatchTouchEvent(touchOn(grid, album, "mid.jpg", android.view.MotionEvent.ACTION_MOVE));
        grid.dispatchTouchEvent(touchOn(grid, album, "old.jpg", android.view.MotionEvent.ACTION_MOVE));
        assertEquals(3, album.selectedItems.size());
        grid.dispatchTouchEvent(touchOn(grid, album, "mid.jpg", android.view.MotionEvent.ACTION_MOVE));
        grid.dispatchTouchEvent(touchOn(grid, album, "mid.jpg", android.view.MotionEvent.ACTION_UP));
        assertEquals(2, album.selectedItems.size());
        assertFalse(album.selectedItems.containsKey(
                ((MediaItem) album.albumAdapter.items.get(position(album, "old.jpg"))).id));
        // After the finger is lifted, moves no longer select.
        grid.dispatchTouchEvent(touchOn(grid, album, "old.jpg", android.view.MotionEvent.ACTION_MOVE));
        assertEquals(2, album.selectedItems.size());
    }

    /** Answers the album picker the screen started (request 103) by tapping the album named, and hands back its result. */
    static void pickAlbum(DetailAlbum_Act act, String albumName) throws Exception {
        // The screen must have started Act_AlbumPicker for result with request code 103; the
        // picker is launched from that Intent.
        ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Act_AlbumPicker.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(103, request.requestCode);
        Act_AlbumPicker picker = (Act_AlbumPicker) Device.launch(request.intent).get();
        Device.idle(1500);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        layout(list);
        int target = -1;
        // Album positions include any non-Album items; the last album with the name is tapped.
        for (int i = 0; i < picker.albumAdapter.items.size(); i++) {
            Object item = picker.albumAdapter.items.get(i);
            if (item instanceof com.evnemex.hdgallery.photomanager.imagegallery.Album
                    && albumName.equals(((com.evnemex.hdgallery.photomanager.imagegallery.Album) item).name)) {
                target = i;
            }
        }
        list.findViewHolderForAdapterPosition(target).itemView.performClick();
        assertTrue(picker.isFinishing());
        // The picker's result code and Intent are handed back to the album screen, which is how
        // the copy or move proceeds.
        shadowOf(act).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void copySelectedIntoAnotherAlbumWritesTheFileAndItsMediaStoreRow() throws Exception {
        DetailAlbum_Act album = openTrip();
        select(album, "new.jpg");
        album.actionToolbar.getMenu().performIdentifierAction(R.id.m_copy_to, 0);
        pickAlbum(album, "Home");
        File copy = new File(Device.storage(), "DCIM/Home/new.jpg");
        // Copying finishes later; up to 50 rounds of looper time are run until the screen leaves
        // selection mode.
        for (int i = 0; i < 50 && album.selectionMode; i++) {
            Device.idle(100);
        }
        assertTrue(copy.exists());
        // A copy leaves the original in Trip.
        assertTrue(new File(Device.storage(), "Pictures/Trip/new.jpg").exists());
        assertEquals(1, rows(copy.getAbsolutePath()));
        assertFalse(album.selectionMode);
    }

    @Test
    public void moveSelectedIntoAnotherAlbumRemovesTheOriginalAfterTheSystemConfirm() throws Exception {
        DetailAlbum_Act album = openTrip();
        select(album, "old.jpg");
        album.actionToolbar.getMenu().performIdentifierAction(R.id.m_move_to, 0);
        pickAlbum(album, "Home");
        // A move, unlike a copy, needs one system confirm before the original file and its row are
        // removed.
        assertEquals(1, allowSystemRequest());
        File moved = new File(Device.storage(), "DCIM/Home/old.jpg");
        File original = new File(Device.storage(), "Pictures/Trip/old.jpg");
        assertTrue(moved.exists());
        assertEquals(1, rows(moved.getAbsolutePath()));
        assertFalse(original.exists());
        assertEquals(0, rows(original.getAbsolutePath()));
    }

    @Test
    public void sortByNameAscendingIsAppliedAndKeptForTheNextVisit() throws Exception {
        Main_Act main = openAlbums();
        DetailAlbum_Act album = openAlbum(main, "Trip");
        // In the sort dialog, llName and llAscending pick the options and tvApply applies them,
        // closing the dialog; both are saved as 1 in prefs.
        album.toolbar.getMenu().performIdentifierAction(R.id.m_sort, 0);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.llName).performClick();
        dialog.findViewById(R.id.llAscending).performClick();
        dialog.findViewById(R.id.tvApply).performClick();
        Device.idle(1000);
        assertFalse(dialog.isShowing());
        assertEquals(1, PermissionChecker.getSortType());
        assertEquals(1, PermissionChecker.getSortOrder());
        assertEquals("[mid.jpg, new.jpg, old.jpg]", names(album).toString());
        // Back finishes this screen; the same Main_Act then reopens Trip to show the saved order
        // is read again.
        album.onBackPressed();
        assertTrue(album.isFinishing());

        DetailAlbum_Act again = openAlbum(main, "Trip");
        assertEquals("[mid.jpg, new.jpg, old.jpg]", names(again).toString());
        again.toolbar.getMenu().performIdentifierAction(R.id.m_sort, 0);
        // Opening the sort menu on the new screen shows the stored type and order.
        assertEquals(1, again.sortType);
        assertEquals(1, again.sortOrder);
    }

    @Test
    public void shareSelectedSendsBothPhotosAsContentUris() throws Exception {
        DetailAlbum_Act album = openTrip();
        select(album, "new.jpg", "mid.jpg");
        album.actionToolbar.getMenu().performIdentifierAction(R.id.m_share, 0);
        // Share starts a chooser wrapping an ACTION_SEND_MULTIPLE Intent; each of its two content
        // URIs must open and yield at least one byte.
        Intent chooser = Device.nextStarted(album);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<android.net.Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (android.net.Uri uri : uris) {
            assertEquals("content", uri.getScheme());
            try (java.io.InputStream in = Device.app().getContentResolver().openInputStream(uri)) {
                assertTrue(in.read() >= 0);
            }
        }
    }

    @Test
    public void findLargeFilesListsOnlyFilesAboveFiveMegabytesBiggestFirst() throws Exception {
        long now = System.currentTimeMillis();
        // big.jpg and bigger.jpg grow by 6 and 8 MiB, so both pass the size filter and the three
        // small photos do not. They are also 5 and 6 days old, so in date order they come last.
        pad(Device.writePhoto("Pictures/Trip/big.jpg", Color.CYAN), 6).setLastModified(now - 5 * 86400000L);
        pad(Device.writePhoto("Pictures/Trip/bigger.jpg", Color.GRAY), 8).setLastModified(now - 6 * 86400000L);
        MediaStoreProvider.scan(Device.app());
        DetailAlbum_Act album = openTrip();
        album.toolbar.getMenu().performIdentifierAction(R.id.m_find_large_file, 0);
        assertTrue(album.selectionMode);
        // Large-file mode puts the screen in selection mode and orders by size, biggest first,
        // which reverses their date order.
        assertEquals("[bigger.jpg, big.jpg]", names(album).toString());
        assertEquals(album.getString(R.string.slt_large_files), album.actionToolbar.getTitle().toString());
        album.onBackPressed();
        assertFalse(album.selectionMode);
        // Back leaves the mode and restores the newest-first list of all five photos.
        assertEquals("[new.jpg, mid.jpg, old.jpg, big.jpg, bigger.jpg]", names(album).toString());
    }

    /**
     * Opens in append mode, so the JPEG data stays at the start and the file grows by megabytes *
     * 1048576 bytes: 6 adds 6291456.
     */
    private static File pad(File file, int megabytes) throws Exception {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file, true)) {
            out.write(new byte[megabytes * 1024 * 1024]);
        }
        return file;
    }

    @Test
    public void backOnAllPicturesAsksThroughTheExitSheetAndItsButtonClosesTheApp() throws Exception {
        Activity start = Device.launch(new Intent(Device.app(), StartActivity.class)).get();
        Device.idle(500);
        DetailAlbum_Act allPictures = (DetailAlbum_Act) Device.launch(Device.nextStarted(start)).get();
        Device.idle(1000);
        // Back on all-pictures does not finish at once; it shows DialogHolder.bigAdDialog, and
        // only its tap_to_exit button finishes the screen.
        allPictures.onBackPressed();
        Device.idle(500);
        assertFalse(allPictures.isFinishing());
        android.app.Dialog sheet = com.evnemex.hdgallery.photomanager.imagegallery.DialogHolder.bigAdDialog;
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tap_to_exit).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(allPictures.isFinishing());
    }

    @Test
    public void selectAllSelectsEveryPhotoAndTappingEachOneCountsAsAllSelected() throws Exception {
        DetailAlbum_Act album = openTrip();
        select(album, "mid.jpg");
        // Select all selects all three photos; pressing it again clears the selection but stays in
        // selection mode.
        album.actionToolbar.getMenu().performIdentifierAction(R.id.m_select_all, 0);
        assertEquals(3, album.selectedItems.size());
        assertEquals("3 " + album.getString(R.string.m_selected), album.actionToolbar.getTitle().toString());
        album.actionToolbar.getMenu().performIdentifierAction(R.id.m_select_all, 0);
        assertEquals(0, album.selectedItems.size());
        assertTrue(album.selectionMode);

        // Every photo tapped one by one (three date headers sit between them): all are selected.
        select(album, "new.jpg", "mid.jpg", "old.jpg");
        // Selecting every photo by hand also sets allSelected, so the next select all clears
        // instead of selecting.
        assertEquals(3, album.selectedItems.size());
        assertTrue(album.allSelected);
        album.actionToolbar.getMenu().performIdentifierAction(R.id.m_select_all, 0);
        assertEquals(0, album.selectedItems.size());
    }

    @Test
    public void tappingAPhotoOpensTheViewerAtIt() throws Exception {
        DetailAlbum_Act album = openTrip();
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        layout(grid);
        grid.findViewHolderForAdapterPosition(position(album, "mid.jpg")).itemView.performClick();
        Intent viewer = Device.nextStarted(album);
        assertEquals(ImagePager_Act.class.getName(), viewer.getComponent().getClassName());
        MediaItem mid = (MediaItem) album.albumAdapter.items.get(position(album, "mid.jpg"));
        // The viewer Intent carries the tapped photo's id in extra_id_selected and the Trip album
        // in extra_album.
        assertEquals(mid.id, viewer.getStringExtra("extra_id_selected"));
        assertEquals("Trip", ((com.evnemex.hdgallery.photomanager.imagegallery.Album) viewer.getParcelableExtra("extra_album")).name);
    }

    @Test
    public void bottomTabsSwitchBetweenAllPicturesVideosAndExplore() throws Exception {
        Activity start = Device.launch(new Intent(Device.app(), StartActivity.class)).get();
        Device.idle(500);
        DetailAlbum_Act allPictures = (DetailAlbum_Act) Device.launch(Device.nextStarted(start)).get();
        Device.idle(1000);
        // The photo and video tabs are told apart by album id, albumPictureID and videoID; each
        // switch finishes the current screen and starts a new one.
        assertEquals("albumPictureID", allPictures.album.id);
        allPictures.findViewById(R.id.itemLVideo).performClick();
        assertTrue(allPictures.isFinishing());
        DetailAlbum_Act videos = (DetailAlbum_Act) Device.launch(Device.nextStarted(allPictures)).get();
        Device.idle(1000);
        assertEquals("videoID", videos.album.id);
        videos.findViewById(R.id.itemPic).performClick();
        DetailAlbum_Act back = (DetailAlbum_Act) Device.launch(Device.nextStarted(videos)).get();
        Device.idle(1000);
        assertEquals("albumPictureID", back.album.id);
        // Four names: the three Trip photos plus Home's.
        assertEquals(4, names(back).size());
        back.findViewById(R.id.itemExplore).performClick();
        assertEquals(ExploreActivity.class.getName(), Device.nextStarted(back).getComponent().getClassName());
    }

    /** Runs the main looper until the album lists the names given (the reload waits 300 ms after the last change). */
    private static void waitForNames(DetailAlbum_Act album, String names) throws Exception {
        // Up to 50 rounds of sleep plus looper time, then the names must match exactly.
        for (int i = 0; i < 50 && !names.equals(names(album).toString()); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        assertEquals(names, names(album).toString());
    }

    @Test
    public void openAlbumFollowsPhotosScannedInAndDeletedByAnotherApp() throws Exception {
        DetailAlbum_Act album = openTrip();
        // A newly scanned file is the newest, so it appears first in the open album.
        MediaStoreProvider.scanFile(Device.app(), Device.writePhoto("Pictures/Trip/added.jpg", Color.YELLOW));
        waitForNames(album, "[added.jpg, new.jpg, mid.jpg, old.jpg]");

        String mid = new File(Device.storage(), "Pictures/Trip/mid.jpg").getAbsolutePath();
        // Deleting the row through the resolver, with no screen action, must still drop mid.jpg
        // from the list.
        assertEquals(1, Device.app().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "_data=?", new String[] {mid}));
        waitForNames(album, "[added.jpg, new.jpg, old.jpg]");

        // While paused the screen does not pick up the new scan, even after a second of looper
        // time; resume reloads it.
        album.onPause();
        MediaStoreProvider.scanFile(Device.app(), Device.writePhoto("Pictures/Trip/later.jpg", Color.MAGENTA));
        Device.idle(1000);
        assertEquals("[added.jpg, new.jpg, old.jpg]", names(album).toString());
        album.onResume();
        waitForNames(album, "[later.jpg, added.jpg, new.jpg, old.jpg]");
    }

    @Test
    public void albumReloadsWhenTheViewerDeletedAPhoto() throws Exception {
        DetailAlbum_Act album = openTrip();
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        layout(grid);
        grid.findViewHolderForAdapterPosition(position(album, "mid.jpg")).itemView.performClick();
        ImagePager_Act viewer = (ImagePager_Act) Device.launch(Device.nextStarted(album)).get();
        // The album is paused, as it would be behind the viewer, while the viewer deletes mid.jpg
        // through a confirmed system request.
        album.onPause();
        Device.idle(1000);
        viewer.findViewById(R.id.llDelete).performClick();
        assertEquals(1, allowSystemRequest());
        viewer.onActivityResult(1001, Activity.RESULT_OK, null);
        viewer.finish();
        album.onResume();
        waitForNames(album, "[new.jpg, old.jpg]");
        assertFalse(new File(Device.storage(), "Pictures/Trip/mid.jpg").exists());
    }

    /**
     * Each finger i gets pointer id i at x = xs[i], y = 800, pressure and size 1, from a
     * touchscreen source with down time 0.
     */
    private static android.view.MotionEvent touch(long time, int action, float... xs) {
        int count = xs.length;
        android.view.MotionEvent.PointerProperties[] ids = new android.view.MotionEvent.PointerProperties[count];
        android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new android.view.MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = android.view.MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new android.view.MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 800;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return android.view.MotionEvent.obtain(0, time, action, count, ids, coords, 0, 0, 1, 1, 0, 0,
                android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Two fingers on the grid moving from the given gap to another over 600 ms. */
    private static void pinch(RecyclerView grid, float fromGap, float toGap) {
        float mid = 540;
        // The shift places pointer index 1 in the action, marking the second finger going down or
        // up.
        int pointer1Down = android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointer1Up = android.view.MotionEvent.ACTION_POINTER_UP | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        grid.dispatchTouchEvent(touch(0, android.view.MotionEvent.ACTION_DOWN, mid - fromGap / 2));
        grid.dispatchTouchEvent(touch(10, pointer1Down, mid - fromGap / 2, mid + fromGap / 2));
        for (int step = 1; step <= 3; step++) {
            // The gap moves linearly over three steps: from 600 to 200 it is about 466.7, 333.3
            // and 200 at times 210, 410 and 610.
            float gap = fromGap + (toGap - fromGap) * step / 3;
            grid.dispatchTouchEvent(touch(10 + 200 * step, android.view.MotionEvent.ACTION_MOVE, mid - gap / 2, mid + gap / 2));
        }
        grid.dispatchTouchEvent(touch(700, pointer1Up, mid - toGap / 2, mid + toGap / 2));
        grid.dispatchTouchEvent(touch(710, android.view.MotionEvent.ACTION_UP, mid - toGap / 2));
    }

    @Test
    public void pinchChangesTheGridColumnsAndKeepsThemInPrefs() throws Exception {
        DetailAlbum_Act album = openTrip();
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        layout(grid);
        // The grid starts at three columns; bringing the fingers together adds one, and each
        // spread removes one (4 to 3 to 2). Each change is stored as the column count in prefs.
        assertEquals(3, album.gridLayoutManager.getSpanCount());
        pinch(grid, 600, 200);
        assertEquals(4, album.gridLayoutManager.getSpanCount());
        assertEquals(4, PermissionChecker.Companion.getColumnCount());
        assertEquals("[new.jpg, mid.jpg, old.jpg]", names(album).toString());
        pinch(grid, 200, 600);
        pinch(grid, 200, 600);
        assertEquals(2, album.gridLayoutManager.getSpanCount());
        assertEquals(2, PermissionChecker.Companion.getColumnCount());
    }

    @Test
    public void scrollTopButtonShowsOnceScrolledAndTakesTheGridBackToTheTop() throws Exception {
        // Sixty extra photos make the grid tall enough to scroll; the red value i * 4 stays within
        // 0 to 236.
        for (int i = 0; i < 60; i++) {
            Device.writePhoto("Pictures/Trip/p" + i + ".jpg", Color.rgb(i * 4, 0, 0));
        }
        MediaStoreProvider.scan(Device.app());
        DetailAlbum_Act album = openTrip();
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        layout(grid);
        // After scrolling 3000 px and laying out again, the scroll-to-top button is visible.
        grid.scrollBy(0, 3000);
        layout(grid);
        assertEquals(View.VISIBLE, album.scrollTopLayout.getVisibility());
        album.scrollTopLayout.performClick();
        // The scroll back takes time, so 40 rounds of 50 ms looper time and layout run before the
        // grid must be at the top with the button gone.
        for (int i = 0; i < 40; i++) {
            Device.idle(50);
            layout(grid);
        }
        assertFalse(grid.canScrollVertically(-1));
        assertEquals(View.GONE, album.scrollTopLayout.getVisibility());
    }
}
