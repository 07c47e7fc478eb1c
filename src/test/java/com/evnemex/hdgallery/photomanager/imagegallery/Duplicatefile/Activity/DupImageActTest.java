/*
 * Exercises the duplicate-photo flow end to end under Robolectric. Each test first writes files
 * under external storage, then calls Device.start so the MediaStore index and the app's singletons
 * include them, then launches the hub, the scanning screen and the result screen through their
 * real Intents. The result screen publishes its groups in the static DupImageAct.dupGroups and its
 * choices in DupCleanupState.selectedFiles. Both survive between tests, so they are cleared before
 * each one. Deletes are not immediate: they raise an IntentSender request that the test confirms
 * through MediaStoreProvider before it answers onActivityResult. The static helpers are also used
 * by DupVideoActTest.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import static com.evnemex.hdgallery.photomanager.imagegallery.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.DupCleanupState;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaFileInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.ParsedEntry;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.media.MediaStoreProvider;

/**
 * Native graphics lets Bitmap encode real pixel data, so the JPEGs written by Device.writePhoto
 * differ when their colours differ.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DupImageActTest {

    /**
     * Returns true only if exactly one MediaStore row has this absolute path in _data. After a
     * confirmed delete the count is zero, so the tests use it to check that the index changed as
     * well as the disk.
     */
    static boolean inMediaStore(File file) {
        try (Cursor cursor = Device.app().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id"}, "_data = ?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount() == 1;
        }
    }

    /** Starts the hub as Android starts it and taps the button; returns the scanning screen it opens. */
    static Activity openScanFromHub(int button, Class<?> scanning) throws Exception {
        // Device.launch runs setup, so the hub is resumed and its buttons are wired before the
        // click.
        Activity hub = Device.launch(new Intent(Device.app(), MainRemoveAct.class)).get();
        hub.findViewById(button).performClick();
        // nextStarted also checks the application, so an Intent started from either context is
        // found.
        Intent intent = Device.nextStarted(hub);
        assertEquals(scanning.getName(), intent.getComponent().getClassName());
        return Device.launch(intent).get();
    }

    /** Waits for the scan to end and opens the result screen it starts. */
    static Activity resultOf(Activity scanning, Class<?> result) throws Exception {
        Intent[] next = new Intent[1];
        // Polls up to 300 times. Each pass runs 50 ms of looper time plus 10 ms of real sleep, so
        // the background scan thread can post its result. If no activity has started by then, the
        // assertNotNull below fails.
        for (int i = 0; i < 300 && next[0] == null; i++) {
            Device.idle(50);
            Thread.sleep(10);
            next[0] = Device.nextStarted(scanning);
        }
        assertNotNull(next[0]);
        assertEquals(result.getName(), next[0].getComponent().getClassName());
        Activity shown = Device.launch(next[0]).get();
        // Lets the result screen run the work it posted on creation before the caller inspects it.
        Device.idle(300);
        return shown;
    }

    @Before
    public void reset() {
        // These statics outlive the activity that filled them, so without this, waitFor(dupGroups
        // != null) could pass on the previous test's groups.
        DupImageAct.dupGroups = null;
        DupVideoAct.groupList = null;
        DupCleanupState.selectedFiles.clear();
        DupCleanupState.selectedVideos.clear();
    }

    File a;
    File b;
    File c;

    /**
     * a and b have identical bytes, and c differs only in colour, so exactly one duplicate group
     * {a, b} is expected.
     */
    void writePhotos() throws Exception {
        a = Device.writePhoto("Pictures/Dup/a.jpg", Color.RED);
        b = new File(Device.storage(), "Pictures/Dup/b.jpg");
        Files.copy(a.toPath(), b.toPath());
        long now = System.currentTimeMillis();
        // b is made 100 s newer than a. With newest-first order, b comes first and is kept, and a
        // is the one chosen, as checked below.
        a.setLastModified(now - 100_000);
        b.setLastModified(now);
        c = Device.writePhoto("Pictures/Dup/c.jpg", Color.GREEN);
        // Runs after the files are written, so the MediaStore scan indexes all three photos.
        Device.start();
    }

    @Test
    public void scanFindsTheTwoIdenticalPhotosAndDeleteKeepsTheFirst() throws Exception {
        writePhotos();
        Activity scanning = openScanFromHub(R.id.imgImage, ScanningImageAct.class);
        DupImageAct result = (DupImageAct) resultOf(scanning, DupImageAct.class);
        waitFor(() -> DupImageAct.dupGroups != null);
        Device.idle(300);

        assertEquals(1, DupImageAct.dupGroups.size());
        ArrayList<?> items = ((ParsedEntry) DupImageAct.dupGroups.get(0)).items;
        assertEquals(2, items.size());
        // One adapter row per duplicate group, not per file.
        assertEquals(1, DupImageAct.recyclerView.getAdapter().getItemCount());
        // Sorted newest first, the first copy (the newest) is kept and the other one is chosen.
        assertEquals(1, DupCleanupState.selectedFiles.size());
        // The test builds a File from the mimeType field and compares it with the written files.
        File chosen = new File(((MediaFileInfo) DupCleanupState.selectedFiles.get(0)).mimeType);
        File kept = new File(((MediaFileInfo) items.get(0)).mimeType);
        assertEquals(a, chosen);
        assertEquals(b, kept);

        // The click does not delete anything yet. The tests wait for the IntentSender request with
        // code 1001 to appear.
        result.deleteButton.performClick();
        waitFor(() -> shadowOf(result).getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest request = shadowOf(result).getLastIntentSenderRequest();
        assertEquals(1001, request.requestCode);
        // Confirms the one pending request in MediaStoreProvider, and the RESULT_OK call below
        // lets the activity finish the clean-up.
        assertEquals(1, MediaStoreProvider.confirmPendingRequests(result));
        result.onActivityResult(1001, Activity.RESULT_OK, null);
        Device.idle(300);

        // The chosen copy is gone from disk and index. The kept copy and the unrelated c are
        // untouched.
        assertFalse(chosen.exists());
        assertFalse(inMediaStore(chosen));
        assertTrue(kept.exists());
        assertTrue(inMediaStore(kept));
        assertTrue(c.exists());

        // The result dialog offers a new scan.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // The rescan button in the result dialog starts a fresh ScanningImageAct.
        done.findViewById(R.id.btn_dup_rescan).performClick();
        assertEquals(ScanningImageAct.class.getName(), Device.nextStarted(result).getComponent().getClassName());
    }

    @Test
    public void choosingEveryCopyOfAGroupIsRefusedAndAnEmptyChoiceDeletesNothing() throws Exception {
        writePhotos();
        DupImageAct result = (DupImageAct) resultOf(openScanFromHub(R.id.imgImage, ScanningImageAct.class),
                DupImageAct.class);
        waitFor(() -> DupImageAct.dupGroups != null);
        Device.idle(300);
        // Cell 0 is the kept copy (unchecked) and cell 1 is the preselected one.
        GridView cells = cellsOfFirstGroup(DupImageAct.recyclerView);
        CheckBox first = cells.getChildAt(0).findViewById(R.id.individual_cb);
        CheckBox second = cells.getChildAt(1).findViewById(R.id.individual_cb);
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());

        // Checking the kept copy would select every copy of the group. The tap is refused with the
        // photo_msg toast, and the selection stays at one.
        first.performClick();
        assertFalse(first.isChecked());
        assertEquals(result.getString(R.string.photo_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(1, DupCleanupState.selectedFiles.size());

        result.onOptionsItemSelected(new RoboMenuItem(R.id.m_deselectall));
        assertEquals(0, DupCleanupState.selectedFiles.size());
        // With nothing selected, delete only shows sel_one_photo: no request is raised, and both
        // copies stay on disk.
        result.deleteButton.performClick();
        Device.idle(300);
        assertEquals(result.getString(R.string.sel_one_photo), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getLastIntentSenderRequest());
        assertTrue(a.exists() && b.exists());

        // The group checkbox chooses every copy but the kept first one.
        RecyclerView list = DupImageAct.recyclerView;
        // Without measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The group checkbox selects items.get(1) and leaves the first item out.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbGrp).performClick();
        assertEquals(1, DupCleanupState.selectedFiles.size());
        ArrayList<?> items = ((ParsedEntry) DupImageAct.dupGroups.get(0)).items;
        assertEquals(items.get(1), DupCleanupState.selectedFiles.get(0));

        result.onOptionsItemSelected(new RoboMenuItem(R.id.m_deselectall));
        // Select-all after deselect-all gives the same single choice, because the first copy of
        // each group is still left unselected.
        result.onOptionsItemSelected(new RoboMenuItem(R.id.m_selectall));
        assertEquals(1, DupCleanupState.selectedFiles.size());
        assertEquals(items.get(1), DupCleanupState.selectedFiles.get(0));
    }

    @Test
    public void stopButtonEndsTheScanWithoutResults() throws Exception {
        writePhotos();
        // Holds the serial AsyncTask queue so the scan is still waiting when stop is tapped.
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        Activity scanning = openScanFromHub(R.id.imgImage, ScanningImageAct.class);
        // Stop opens a confirmation dialog. Its positive button finishes the scanning activity.
        scanning.findViewById(R.id.btn_stop_scan).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(100);
        assertTrue(scanning.isFinishing());
        // Releases the queue, so the scan task now runs after its activity has finished.
        hold.countDown();
        AsyncTask<?, ?, ?> scan = ((ScanningImageAct) scanning).scanTask;
        // Waits for the task to end, so the check below sees anything it might have started.
        waitFor(() -> scan.getStatus() == AsyncTask.Status.FINISHED);
        // Null means neither the scanning activity nor the application started a result screen.
        assertNull(Device.nextStarted(scanning));
    }

    /** The cells of the first group row of a result list, laid out. */
    static GridView cellsOfFirstGroup(RecyclerView list) {
        // The list must be laid out before row 0's holder exists. Its inner GridView then needs
        // its own measure and layout before getChildAt returns cells.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        GridView cells = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_Img);
        cells.measure(1080, 1920);
        cells.layout(0, 0, 1080, 1920);
        return cells;
    }

    @Test
    public void tappingACopyOpensItsDetails() throws Exception {
        writePhotos();
        DupImageAct result = (DupImageAct) resultOf(openScanFromHub(R.id.imgImage, ScanningImageAct.class),
                DupImageAct.class);
        waitFor(() -> DupImageAct.dupGroups != null);
        Device.idle(300);
        // Cell 1 is the older copy a, so the details screen should name a.jpg and show a's folder.
        cellsOfFirstGroup(DupImageAct.recyclerView).getChildAt(1).findViewById(R.id.img_duplicate).performClick();
        Intent intent = Device.nextStarted(result);
        assertEquals(DetailsPhotosAct.class.getName(), intent.getComponent().getClassName());
        Activity details = Device.launch(intent).get();
        assertEquals("a.jpg", ((TextView) details.findViewById(R.id.txt_detail_name)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.txt_detail_info)).getText().toString().contains(
                a.getParent()));
    }

    @Test
    public void aGrantedStorageRootRetriesTheDeleteAndASubfolderIsAskedAgain() throws Exception {
        writePhotos();
        DupImageAct result = (DupImageAct) resultOf(openScanFromHub(R.id.imgImage, ScanningImageAct.class),
                DupImageAct.class);
        waitFor(() -> DupImageAct.dupGroups != null);
        Device.idle(300);
        // tree alone names the root of primary storage. With Pictures appended, it names a
        // subfolder.
        String tree = "content://com.android.externalstorage.documents/tree/primary%3A";

        // Request code 432 answers the folder picker. A subfolder is rejected with sel_parent_dir
        // and the picker is started again with the same code and ACTION_OPEN_DOCUMENT_TREE. No
        // delete request is raised.
        result.onActivityResult(432, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree + "Pictures")));
        assertEquals(result.getString(R.string.sel_parent_dir), ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult again = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(432, again.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, again.intent.getAction());
        assertNull(shadowOf(result).getLastIntentSenderRequest());

        // The root is accepted, stored in DupLogger's preferences under
        // STORAGE_ACCESS_FRAMEWORK_PERMISSION_PATH, and the delete is retried, so a 1001 request
        // appears.
        result.onActivityResult(432, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree)));
        assertEquals(tree, DupLogger.getPrefs(result).getString("STORAGE_ACCESS_FRAMEWORK_PERMISSION_PATH", null));
        waitFor(() -> shadowOf(result).getLastIntentSenderRequest() != null);
        assertEquals(1001, shadowOf(result).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void bannerIsRequestedAndTheAdTextShowsWhenNoAdFills() throws Exception {
        writePhotos();
        DupImageAct result = (DupImageAct) resultOf(openScanFromHub(R.id.imgImage, ScanningImageAct.class),
                DupImageAct.class);
        // The banner view exists as soon as the result screen is set up.
        assertNotNull(result.adView);
        Device.idle(300);
        // No ad fills here, so after idling the text layout is shown and the shimmer placeholder
        // is hidden.
        assertEquals(View.VISIBLE, result.adTextLayout.getVisibility());
        assertEquals(View.GONE, result.shimmerLayout.getVisibility());
    }

    /** Scans from the hub and returns the sorted file names of the one duplicate group found. */
    private static ArrayList<String> namesInTheOnlyGroup() throws Exception {
        resultOf(openScanFromHub(R.id.imgImage, ScanningImageAct.class), DupImageAct.class);
        waitFor(() -> DupImageAct.dupGroups != null);
        assertEquals(1, DupImageAct.dupGroups.size());
        ArrayList<String> paths = new ArrayList<>();
        for (Object item : ((ParsedEntry) DupImageAct.dupGroups.get(0)).items) {
            // Only file names are kept, so copies in different folders can be compared, and
            // sort(null) uses natural order so the result does not depend on scan order.
            paths.add(new File(((MediaFileInfo) item).mimeType).getName());
        }
        paths.sort(null);
        return paths;
    }

    @Test
    public void copiesGroupByExtensionWhateverItsCaseAndHiddenOrSystemFoldersAreSkipped() throws Exception {
        writePhotos();
        // IMG_1.JPG has an upper-case extension and joins the group. a.png has no other .png to
        // pair with. The hidden folder and Android/media are skipped. That leaves three names.
        for (String copy : new String[]{"DCIM/Camera/IMG_1.JPG", "Pictures/Dup/a.png", "Pictures/.hidden/a.jpg",
                "Android/media/a.jpg"}) {
            File file = new File(Device.storage(), copy);
            file.getParentFile().mkdirs();
            Files.copy(a.toPath(), file.toPath());
        }
        assertEquals(java.util.Arrays.asList("IMG_1.JPG", "a.jpg", "b.jpg"), namesInTheOnlyGroup());
    }

    @Test
    public void identicalCopiesUnderTwoExtensionsFormAGroupForEach() throws Exception {
        writePhotos();
        // Two identical .png copies form their own group next to the .jpg group, so the count is
        // 2.
        Files.copy(a.toPath(), new File(a.getParentFile(), "a.png").toPath());
        Files.copy(a.toPath(), new File(a.getParentFile(), "b.png").toPath());
        resultOf(openScanFromHub(R.id.imgImage, ScanningImageAct.class), DupImageAct.class);
        waitFor(() -> DupImageAct.dupGroups != null);
        assertEquals(2, DupImageAct.dupGroups.size());
    }

    @Test
    public void identicalPhotosWithTheNrwExtensionFormOneGroup() throws Exception {
        // writePhoto puts JPEG bytes behind an .NRW name. Device.start runs after both copies
        // exist, so the scan sees them.
        File x = Device.writePhoto("Pictures/Raw/x.NRW", Color.BLUE);
        Files.copy(x.toPath(), new File(x.getParentFile(), "y.NRW").toPath());
        Device.start();
        assertEquals(java.util.Arrays.asList("x.NRW", "y.NRW"), namesInTheOnlyGroup());
    }

    @Test
    public void hubBackButtonCloses() throws Exception {
        Device.start();
        // Built directly instead of through an Intent, because only the back button is tested.
        Activity hub = Robolectric.buildActivity(MainRemoveAct.class).setup().get();
        hub.findViewById(R.id.imgback).performClick();
        assertTrue(hub.isFinishing());
        // Back only finishes the hub and starts nothing.
        assertNull(Device.nextStarted(hub));
    }
}
