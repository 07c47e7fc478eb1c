/*
 * Tests the album list screen against three photos in two folders: Trip holds two photos dated 30
 * days back, and Home holds one dated a day back. Each test launches the screen with open().
 * Helpers look up adapter rows by album name, lay out the list so row views exist, fire toolbar
 * menu items and read the intent they start, fake a two-finger pinch, and drive the sort dialog.
 * Tests cover navigation, list/grid layout and a column count shared by menu and pinch, sorting,
 * album creation and renaming, sharing, deletion to trash or for good, event-driven refresh, trash
 * purge at start, and the media-permission flow.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryDbHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.SelectionHolder;
import org.greenrobot.eventbus.EventBus;
import java.io.File;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import stubs.media.MediaStoreProvider;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main_ActTest {

    /**
     * The long literal keeps the arithmetic in long: 30 * DAY is 2,592,000,000 ms, which would
     * overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Main_Act albums;

    @Before
    public void setUp() throws Exception {
        // Each folder's timestamp is set after its photos are written, because adding a file
        // updates the folder's modification time and would undo the backdating.
        long now = System.currentTimeMillis();
        Device.writePhoto("Pictures/Trip/a.jpg", Color.BLUE).setLastModified(now - 30 * DAY);
        Device.writePhoto("Pictures/Trip/b.jpg", Color.GREEN).setLastModified(now - 30 * DAY);
        Device.writePhoto("Pictures/Home/c.jpg", Color.RED).setLastModified(now - DAY);
        new File(Device.storage(), "Pictures/Trip").setLastModified(now - 30 * DAY);
        new File(Device.storage(), "Pictures/Home").setLastModified(now - DAY);
        Device.start();
    }

    private void open() throws Exception {
        // The 2000 ms idle gives the album load time to fill the adapter before any test reads it.
        albums = (Main_Act) Device.launch(new Intent(Device.app(), Main_Act.class)).get();
        Device.idle(2000);
    }

    private RecyclerView list() {
        // findViewHolderForAdapterPosition only returns holders for rows that have been laid out,
        // so the list is passed through DetailAlbum_ActTest.layout on every call.
        RecyclerView list = albums.findViewById(R.id.recyclerView);
        DetailAlbum_ActTest.layout(list);
        return list;
    }

    private int position(String name) {
        // Linear scan that returns the first album with a matching name. On a miss it throws with
        // the full name list, so a failing test shows what the adapter actually held.
        List items = albums.mAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(((Album) items.get(i)).name)) {
                return i;
            }
        }
        throw new AssertionError("no album " + name + " in " + names());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object item : albums.mAdapter.items) {
            names.add(((Album) item).name);
        }
        return names;
    }

    @Test
    public void listsAlbumsByFolderWithCountsAndOpensOne() throws Exception {
        open();
        List items = albums.mAdapter.items;
        // There are three entries for two folders; albumNames() treats index 0 as an extra entry
        // ahead of the folder albums.
        assertEquals(names().toString(), 3, items.size());
        assertEquals(2, ((Album) items.get(position("Trip"))).count);
        assertEquals(1, ((Album) items.get(position("Home"))).count);

        RecyclerView list = list();
        // Clicking Trip's row should start the album detail screen with the Album parcelled under
        // extra_album.
        list.findViewHolderForAdapterPosition(position("Trip")).itemView.performClick();
        Intent open = Device.nextStarted(albums);
        assertEquals(DetailAlbum_Act.class.getName(), open.getComponent().getClassName());
        Album album = open.getParcelableExtra("extra_album");
        assertNotNull(album);
        assertEquals("Trip", album.name);

        // After a plain open, the secure item stays hidden and nothing has been added to the frame
        // layout.
        assertEquals(View.GONE, albums.findViewById(R.id.itemLSecure).getVisibility());
        assertEquals(0, albums.mFrameLayout.getChildCount());
    }

    private Intent menu(int id) {
        // performIdentifierAction runs the item as if it were tapped. The returned intent is null
        // when the item opens only a dialog and starts no screen.
        albums.toolbar.getMenu().performIdentifierAction(id, 0);
        return Device.nextStarted(albums);
    }

    private List<String> albumNames() {
        List<String> names = names();
        // Drops entry 0 so only folder albums are compared. subList is a view backed by the fresh
        // list from names().
        return names.subList(1, names.size());
    }

    @Test
    public void bottomTabsAndBackOpenAllPicturesAndVideos() throws Exception {
        open();
        // Both bottom tabs open the full album screen, distinguished only by the fixed album ids
        // albumPictureID and videoID.
        albums.findViewById(R.id.itemPic).performClick();
        Intent pictures = Device.nextStarted(albums);
        assertEquals(DetailAlbumFull_Act.class.getName(), pictures.getComponent().getClassName());
        assertEquals("albumPictureID", ((Album) pictures.getParcelableExtra("extra_album")).id);

        albums.findViewById(R.id.itemLVideo).performClick();
        Intent videos = Device.nextStarted(albums);
        assertEquals(DetailAlbumFull_Act.class.getName(), videos.getComponent().getClassName());
        assertEquals("videoID", ((Album) videos.getParcelableExtra("extra_album")).id);

        // Back does not just close the screen: it starts the full album screen and also finishes
        // this one.
        albums.onBackPressed();
        Intent back = Device.nextStarted(albums);
        assertEquals(DetailAlbumFull_Act.class.getName(), back.getComponent().getClassName());
        assertTrue(albums.isFinishing());
    }

    @Test
    public void layoutToggleSwitchesBetweenListAndGrid() throws Exception {
        open();
        menu(R.id.m_layout);
        assertEquals("LIST", PermissionChecker.prefs().getString("key_pref_album_type", null));
        RecyclerView list = list();
        // GridLayoutManager extends LinearLayoutManager, so the negative grid check is what proves
        // the list mode.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        // The item count stays at 3 across layout switches, so toggling rebuilds the view without
        // dropping entries.
        assertEquals(3, list.getAdapter().getItemCount());

        menu(R.id.m_layout);
        assertEquals("GRID", PermissionChecker.prefs().getString("key_pref_album_type", null));
        assertTrue(list().getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void columnMenuAndPinchShareOneColumnPreference() throws Exception {
        open();
        menu(R.id.m_column);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not shown on screen, so its click listener is fetched through the shadow
        // and called directly with the two-column item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.m_column2));
        assertEquals(2, PermissionChecker.getColumnCount());
        assertEquals(2, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals(3, list().getAdapter().getItemCount());

        // Closing the fingers from 400 to 100 px half-distance switches to the col_album2 count.
        // Spreading them from 100 back to 400 restores 2. Both gestures and the popup read and
        // write the same stored column count.
        pinch(list(), 400, 100);
        int wide = albums.getResources().getInteger(R.integer.col_album2);
        assertEquals(wide, PermissionChecker.getColumnCount());
        assertEquals(wide, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());

        pinch(list(), 100, 400);
        assertEquals(2, PermissionChecker.getColumnCount());
        assertEquals(2, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
    }

    /** Two fingers on the list moving from a half-distance of {@code from} to {@code to} pixels. */
    private static void pinch(RecyclerView list, int from, int to) {
        long t0 = android.os.SystemClock.uptimeMillis();
        // Fixed gesture centre (540, 900); the fingers sit symmetrically on either side of it on
        // the same row.
        int cx = 540;
        int cy = 900;
        android.view.MotionEvent.PointerProperties[] props = new android.view.MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new android.view.MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = android.view.MotionEvent.TOOL_TYPE_FINGER;
        }
        // The first finger goes down alone at cx - from; the second joins on step 0 below.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN,
                cx - from, cy, 0));
        int steps = 6;
        for (int step = 0; step <= steps; step++) {
            // Integer interpolation over 6 steps. For 400 to 100, step 3 gives 400 + (-300 * 3) /
            // 6 = 250, and step 6 lands exactly on 100.
            int half = from + (to - from) * step / steps;
            android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[2];
            for (int i = 0; i < 2; i++) {
                coords[i] = new android.view.MotionEvent.PointerCoords();
                coords[i].x = i == 0 ? cx - half : cx + half;
                coords[i].y = cy;
                coords[i].pressure = 1;
                coords[i].size = 1;
            }
            // Step 0 is a pointer-down for pointer index 1, shifted into the action's index bits;
            // steps 1 to 6 are two-pointer moves, 150 ms apart.
            int action = step == 0 ? android.view.MotionEvent.ACTION_POINTER_DOWN
                    | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT) : android.view.MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + step * 150L, action, 2, props, coords,
                    0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Ending with CANCEL rather than UP closes the gesture without a lift that the list could
        // treat as a click.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + steps * 150L + 10,
                android.view.MotionEvent.ACTION_CANCEL, cx, cy, 0));
    }

    private void sort(int field, int order) {
        // The field row and then the order row are clicked before Apply, so both choices are
        // committed together.
        menu(R.id.m_sort);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(field).performClick();
        dialog.findViewById(order).performClick();
        dialog.findViewById(R.id.tvApply).performClick();
    }

    @Test
    public void sortByNameAscendingAndDescendingIsSavedAndApplied() throws Exception {
        open();
        // Home is listed before Trip before any sort is chosen.
        assertEquals("[Home, Trip]", albumNames().toString());
        sort(R.id.llName, R.id.llDescending);
        assertEquals("NAME", PermissionChecker.prefs().getString("key_pref_sort_album", null));
        assertEquals("DESC", PermissionChecker.prefs().getString("key_pref_sort_type_album", null));
        // The stored strings map to numeric codes: NAME gives field 1, and DESC gives mode 2.
        assertEquals(1, PermissionChecker.sortField());
        assertEquals(2, PermissionChecker.sortMode());
        assertEquals("[Trip, Home]", albumNames().toString());

        // Ascending by modified date puts Trip ahead of Home, since setUp dated the Trip folder 30
        // days back and Home one day back.
        sort(R.id.llDateMod, R.id.llAscending);
        assertEquals("DATE", PermissionChecker.prefs().getString("key_pref_sort_album", null));
        assertEquals("ASC", PermissionChecker.prefs().getString("key_pref_sort_type_album", null));
        assertEquals("[Trip, Home]", albumNames().toString());

        sort(R.id.llName, R.id.llAscending);
        assertEquals("[Home, Trip]", albumNames().toString());
    }

    @Test
    public void createAlbumAsksANameThenOpensThePickerForThatFolder() throws Exception {
        open();
        menu(R.id.m_create_album);
        // The input box and the yes button are taken from the DialogHelper singleton's fields
        // after the menu item creates the dialog.
        DialogHelper helper = DialogHelper.getInstance();
        ((EditText) helper.clockOrInput).setText("bad.name");
        ((View) helper.handlerOrYesButton).performClick();
        // A name containing a dot is refused, so no screen starts.
        assertNull(Device.nextStarted(albums));

        ((EditText) helper.clockOrInput).setText("Party");
        ((View) helper.handlerOrYesButton).performClick();
        Intent picker = Device.nextStarted(albums);
        assertEquals(Act_AlbumPicker.class.getName(), picker.getComponent().getClassName());
        // The picker must get action value 6 and a destination path under Download, not under
        // Pictures where the existing albums live.
        assertEquals(6, picker.getIntExtra("extra_action_picker", 0));
        assertEquals(new File(Device.storage(), "Download/Party").getAbsolutePath(),
                picker.getStringExtra("extra_path_dst_album"));
    }

    @Test
    public void menuOpensSearchTrashAndSettings() throws Exception {
        open();
        // Search reuses the album picker with action value 9; trash opens Trash_Act for the fixed
        // album id trashID.
        Intent search = menu(R.id.m_search);
        assertEquals(Act_AlbumPicker.class.getName(), search.getComponent().getClassName());
        assertEquals(9, search.getIntExtra("extra_action_picker", 0));
        Intent trash = menu(R.id.m_trash);
        assertEquals(Trash_Act.class.getName(), trash.getComponent().getClassName());
        assertEquals("trashID", ((Album) trash.getParcelableExtra("extra_album")).id);
        assertEquals(Setting_Activity.class.getName(), menu(R.id.m_setting).getComponent().getClassName());
    }

    private void select(String name) {
        // A long click is what puts the screen into selection mode; later short clicks add rows to
        // the selection.
        list().findViewHolderForAdapterPosition(position(name)).itemView.performLongClick();
    }

    @Test
    public void holdingAFingerOnAnAlbumSelectsItAndLiftingItKeepsItSelected() throws Exception {
        open();
        View cell = list().findViewHolderForAdapterPosition(position("Trip")).itemView;
        // The UP event below reuses this down time, so both events belong to one gesture.
        long down = android.os.SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger stays down until the long press takes effect (past the long-press timeout),
        // and is lifted before the next frame.
        for (int i = 0; i < 1000 && !albums.selectionMode; i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        long up = android.os.SystemClock.uptimeMillis();
        // Proves the main looper's clock moved past the long-press timeout before the finger was
        // lifted.
        assertTrue(up - down >= android.view.ViewConfiguration.getLongPressTimeout());
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // Long enough for the cell's change animation to end, so no frame of it is left queued.
        Device.idle(1000);
        assertTrue(albums.selectionMode);
        assertEquals(1, albums.selectedItems.size());
    }

    @Test
    public void shareSelectedAlbumSendsAllItsPhotos() throws Exception {
        open();
        select("Trip");
        assertTrue(albums.selectionMode);
        assertEquals(1, albums.selectedItems.size());
        albums.actionToolbar.getMenu().performIdentifierAction(R.id.m_share, 0);
        Intent chooser = Device.nextStarted(albums);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Two streams are sent, one for each photo in Trip.
        assertEquals(2, streams.size());
    }

    /** Answers the system request the screen raised with "Allow" and hands the result (1001) back. */
    private void allowSystemRequest() {
        // Polls up to 100 times, 100 ms apart, until the stub provider confirms at least one
        // pending request. Then it delivers request code 1001 with RESULT_OK to the screen itself.
        for (int i = 0; i < 100 && MediaStoreProvider.confirmPendingRequests(Device.app()) == 0; i++) {
            Device.idle(100);
        }
        albums.onActivityResult(1001, Activity.RESULT_OK, null);
    }

    /** Selects the album named, deletes it through the selection menu and its confirm dialog, and allows the request. */
    private void deleteSelected(String name) {
        select(name);
        albums.actionToolbar.getMenu().performIdentifierAction(R.id.m_delete, 0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button confirms the delete; the system request the screen raises next is
        // answered by allowSystemRequest().
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        allowSystemRequest();
    }

    @Test
    public void deleteSelectedAlbumMovesItsPhotosToTrash() throws Exception {
        open();
        deleteSelected("Trip");
        Device.idle(500);
        // Both Trip photos leave their folder and become two trash rows, while Home's photo is
        // untouched.
        assertFalse(new File(Device.storage(), "Pictures/Trip/a.jpg").exists());
        assertFalse(new File(Device.storage(), "Pictures/Trip/b.jpg").exists());
        assertEquals(2, GalleryDbHelper.instance.getTrashItems().size());
        assertTrue(new File(Device.storage(), "Pictures/Home/c.jpg").exists());
    }

    @Test
    public void renameSelectedAlbumMovesItsFolder() throws Exception {
        open();
        select("Trip");
        // The rename item is addressed by the literal id 123322 rather than a resource id.
        albums.actionToolbar.getMenu().performIdentifierAction(123322, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInput)).setText("Holiday");
        dialog.findViewById(R.id.tvrename).performClick();
        allowSystemRequest();
        Device.idle(1000);
        assertTrue(new File(Device.storage(), "Pictures/Holiday/a.jpg").exists());
        assertTrue(new File(Device.storage(), "Pictures/Holiday/b.jpg").exists());
        assertFalse(new File(Device.storage(), "Pictures/Trip/a.jpg").exists());
    }

    @Test
    public void changeEventFromAnotherScreenRefreshesTheAlbumOnResume() throws Exception {
        open();
        assertEquals("[Home, Trip]", albumNames().toString());
        Album trip = (Album) albums.mAdapter.items.get(position("Trip"));
        // A new photo is written and the Trip folder is stamped with the current time, so Trip
        // becomes the newest folder.
        Device.writePhoto("Pictures/Trip/new.jpg", Color.CYAN);
        new File(Device.storage(), "Pictures/Trip").setLastModified(System.currentTimeMillis());
        SelectionHolder changed = new SelectionHolder();
        changed.album = trip;
        // The change is only posted here; the list is expected to refresh during the pause/resume
        // cycle that follows.
        EventBus.getDefault().post(changed);
        albums.onPause();
        albums.onResume();
        assertEquals("[Trip, Home]", albumNames().toString());
        // The posted Album instance has its cached items cleared, so they are reloaded the next
        // time they are needed.
        assertNull(trip.items);
    }

    @Test
    public void oldTrashIsPurgedWhenTheScreenStarts() throws Exception {
        File old = Device.writePhoto("Android/data/trash/7.jpg", Color.RED);
        ContentValues values = new ContentValues();
        values.put("_id", "7");
        values.put("_data", old.getAbsolutePath());
        // date_modified is stored in seconds: 16 * DAY is 1,382,400,000 ms, which is 1,382,400 s
        // before now.
        values.put("date_modified", (System.currentTimeMillis() - 16 * DAY) / 1000L);
        values.put("_mediaType", "PHOTO");
        GalleryDbHelper.instance.database.insert("trashTb", null, values);
        open();
        // Polls with real sleeps for up to 5 s, since the purge is not awaited by open().
        for (int i = 0; i < 50 && old.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(old.exists());
        assertEquals(0, GalleryDbHelper.instance.getTrashItems().size());
    }

    @Test
    public void deleteWithTrashOffRemovesTheAlbumForGood() throws Exception {
        // commit() writes synchronously, so the screen reads trash as off from its first launch.
        PermissionChecker.prefs().edit().putBoolean("prefTrash", false).commit();
        open();
        deleteSelected("Home");
        Device.idle(500);
        assertFalse(new File(Device.storage(), "Pictures/Home/c.jpg").exists());
        assertEquals(0, GalleryDbHelper.instance.getTrashItems().size());
        assertTrue(new File(Device.storage(), "Pictures/Trip/a.jpg").exists());
    }

    @Test
    public void withoutMediaPermissionTheScreenAsksAndLoadsOnceGranted() throws Exception {
        shadowOf(Device.app()).denyPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO);
        open();
        // Without permission nothing is loaded and the adapter stays null; request code 1
        // identifies the ask.
        assertNull(albums.mAdapter);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                shadowOf(albums).getLastRequestedPermission();
        assertEquals(1, request.requestCode);

        shadowOf(Device.app()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO);
        // Both results are 0, which is PackageManager.PERMISSION_GRANTED.
        albums.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {0, 0});
        // Waits up to 50 rounds for the adapter and its items to appear after the grant.
        for (int i = 0; i < 50 && (albums.mAdapter == null || albums.mAdapter.items == null); i++) {
            Thread.sleep(100);
            Device.idle(100);
        }
        assertEquals("[Home, Trip]", albumNames().toString());
    }

    @Test
    public void sortDialogReopensOnTheSavedChoiceAndApplyingItUnchangedKeepsIt() throws Exception {
        open();
        sort(R.id.llDateCreate, R.id.llAscending);
        assertEquals("DATE_TAKEN", PermissionChecker.prefs().getString("key_pref_sort_album", null));
        // DATE_TAKEN is stored as field code 4.
        assertEquals(4, PermissionChecker.sortField());

        menu(R.id.m_sort);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Reopening the dialog preloads the screen's sort fields from the saved choice, so
        // pressing Apply without touching anything writes the same values back.
        assertEquals(4, albums.mPhotoSortType);
        assertEquals(1, albums.mAlbumSortType);
        dialog.findViewById(R.id.tvApply).performClick();
        assertEquals("DATE_TAKEN", PermissionChecker.prefs().getString("key_pref_sort_album", null));
        assertEquals("ASC", PermissionChecker.prefs().getString("key_pref_sort_type_album", null));
    }

    @Test
    public void createAlbumRefusesAnExistingFolder() throws Exception {
        // The folder is created before launch, so the name "Party" clashes with an existing
        // folder.
        new File(Device.storage(), "Download/Party").mkdirs();
        open();
        menu(R.id.m_create_album);
        DialogHelper helper = DialogHelper.getInstance();
        ((EditText) helper.clockOrInput).setText("Party");
        ((View) helper.handlerOrYesButton).performClick();
        assertNull(Device.nextStarted(albums));
        // The refusal is reported only through a toast; no screen is started.
        assertEquals(albums.getString(R.string.already_exist_folder), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteConfirmCountsThePhotosOfTheSelectedAlbums() throws Exception {
        open();
        select("Trip");
        // Trip is already selected, so this short click adds Home instead of opening it.
        list().findViewHolderForAdapterPosition(position("Home")).itemView.performClick();
        assertEquals(2, albums.selectedItems.size());
        albums.actionToolbar.getMenu().performIdentifierAction(R.id.m_delete, 0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The count is the sum of photos in both albums: 2 in Trip plus 1 in Home gives "3".
        assertEquals(albums.getString(R.string.m_photo_to_trash, "3"),
                shadowOf(confirm).getMessage().toString());
        // Cancelling leaves every file in place.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(new File(Device.storage(), "Pictures/Trip/a.jpg").exists());
    }

    @Test
    public void renameRefusesTheNameOfAnExistingFolder() throws Exception {
        open();
        select("Trip");
        albums.actionToolbar.getMenu().performIdentifierAction(123322, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInput)).setText("Home");
        dialog.findViewById(R.id.tvrename).performClick();
        Device.idle(500);
        // Renaming Trip to an existing folder name is refused: the dialog stays open, Trip keeps
        // its files, and Home still holds only its one photo.
        assertTrue(dialog.isShowing());
        assertTrue(new File(Device.storage(), "Pictures/Trip/a.jpg").exists());
        assertEquals(1, new File(Device.storage(), "Pictures/Home").list().length);
    }
}
