/*
 * Runs the duplicate-video flow through the same hub, scanning screen and result screen, using the
 * static helpers of DupImageActTest. Videos are random bytes from a seeded Random, so files with
 * equal seeds are identical and files with different seeds are not. The results live in the static
 * DupVideoAct.groupList and DupCleanupState.selectedVideos, which are cleared before each test.
 * Files are always written before Device.start so that the MediaStore index includes them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import static com.evnemex.hdgallery.photomanager.imagegallery.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DupPlayVideo_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.DupAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.DupCleanupState;
import com.evnemex.hdgallery.photomanager.imagegallery.FileInfo;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.VideoGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DupVideoActTest {

    /**
     * Both image and video state are cleared, since DupCleanupState is shared by the two flows.
     */
    @Before
    public void reset() {
        DupImageAct.dupGroups = null;
        DupVideoAct.groupList = null;
        DupCleanupState.selectedFiles.clear();
        DupCleanupState.selectedVideos.clear();
    }

    /**
     * Writes 4096 seeded random bytes. The content is not a playable video: the tests need only
     * that equal seeds give equal bytes.
     */
    static File writeVideo(String path, long seed) throws Exception {
        File file = new File(Device.storage(), path);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[4096];
        new Random(seed).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void tappingACopyOpensItsDetailsAndPlayStartsThePlayer() throws Exception {
        File a = writeVideo("Movies/Dup/a.mp4", 1);
        writeVideo("Movies/Dup/b.mp4", 1);
        Device.start();
        DupVideoAct result = (DupVideoAct) DupImageActTest.resultOf(
                DupImageActTest.openScanFromHub(R.id.imgVideo, ScanningVideoAct.class), DupVideoAct.class);
        waitFor(() -> DupVideoAct.groupList != null);
        Device.idle(300);
        // The path of the group's second item, which grid cell 1 shows.
        String second = DupVideoAct.groupList.get(0).items.get(1).path;
        DupImageActTest.cellsOfFirstGroup(DupVideoAct.videoRecycler).getChildAt(1)
                .findViewById(R.id.duplicate_video).performClick();
        Intent intent = Device.nextStarted(result);
        assertEquals(DetailsVideoAct.class.getName(), intent.getComponent().getClassName());
        Activity details = Device.launch(intent).get();
        assertEquals(new File(second).getName(),
                ((TextView) details.findViewById(R.id.txt_detail_name)).getText().toString());
        // Play starts DupPlayVideo_Act with the same path in the PATH extra.
        details.findViewById(R.id.btn_play_video).performClick();
        Intent play = Device.nextStarted(details);
        assertEquals(DupPlayVideo_Act.class.getName(), play.getComponent().getClassName());
        assertEquals(second, play.getStringExtra("PATH"));
    }

    @Test
    public void scanFindsTheTwoIdenticalVideosAndDeleteKeepsTheFirst() throws Exception {
        File a = writeVideo("Movies/Dup/a.mp4", 1);
        File b = writeVideo("Movies/Dup/b.mp4", 1);
        // Seed 2 makes c differ from a and b, so it is never part of the group.
        File c = writeVideo("Movies/Dup/c.mp4", 2);
        Device.start();

        Activity scanning = DupImageActTest.openScanFromHub(R.id.imgVideo, ScanningVideoAct.class);
        DupVideoAct result = (DupVideoAct) DupImageActTest.resultOf(scanning, DupVideoAct.class);
        waitFor(() -> DupVideoAct.groupList != null);
        Device.idle(300);

        assertEquals(1, DupVideoAct.groupList.size());
        VideoGroup group = DupVideoAct.groupList.get(0);
        assertEquals(2, group.items.size());
        assertEquals(1, DupVideoAct.videoRecycler.getAdapter().getItemCount());
        assertEquals(1, DupCleanupState.selectedVideos.size());
        File chosen = new File(((FileInfo) DupCleanupState.selectedVideos.get(0)).path);
        File kept = new File(group.items.get(0).path);
        // No modification times are set here, so either copy may be kept. The test requires only
        // that the chosen copy is not the kept one.
        assertTrue(chosen.equals(a) || chosen.equals(b));
        assertFalse(chosen.equals(kept));

        result.findViewById(R.id.imgdelete).performClick();
        waitFor(() -> shadowOf(result).getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest request = shadowOf(result).getLastIntentSenderRequest();
        assertEquals(1001, request.requestCode);
        // Confirms the single pending request before RESULT_OK is delivered, the same order as in
        // the photo test.
        assertEquals(1, MediaStoreProvider.confirmPendingRequests(result));
        result.onActivityResult(1001, Activity.RESULT_OK, null);
        Device.idle(300);

        assertFalse(chosen.exists());
        assertFalse(DupImageActTest.inMediaStore(chosen));
        assertTrue(kept.exists());
        assertTrue(DupImageActTest.inMediaStore(kept));
        assertTrue(c.exists());

        // The result dialog: OK closes it and counts the clean-up; the group keeps only the kept copy.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // OK closes the dialog and raises COUNT1 in beggar_shared_prefs from 0 to 1.
        done.findViewById(R.id.btn_dup_ok).performClick();
        Device.idle(300);
        assertFalse(done.isShowing());
        assertEquals(1, result.getSharedPreferences("beggar_shared_prefs", 0).getInt("COUNT1", 0));
        // The adapter's group now holds only the kept copy.
        VideoGroup left = (VideoGroup) ((DupAdapter) DupVideoAct.videoRecycler.getAdapter()).groups.get(0);
        assertEquals(1, left.items.size());
        assertEquals(kept.getPath(), left.items.get(0).path);
    }

    @Test
    public void stopButtonEndsTheVideoScanWithoutResults() throws Exception {
        writeVideo("Movies/Dup/a.mp4", 1);
        writeVideo("Movies/Dup/b.mp4", 1);
        Device.start();
        // Blocks the serial AsyncTask executor, so the video scan is still queued when stop is
        // tapped.
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        Activity scanning = DupImageActTest.openScanFromHub(R.id.imgVideo, ScanningVideoAct.class);
        scanning.findViewById(R.id.btn_stop_scan).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(100);
        assertTrue(scanning.isFinishing());
        hold.countDown();
        AsyncTask<?, ?, ?> scan = ((ScanningVideoAct) scanning).scanTask;
        // After the latch is released the queued task still runs. Waiting for FINISHED shows that
        // it starts no result screen.
        waitFor(() -> scan.getStatus() == AsyncTask.Status.FINISHED);
        assertNull(Device.nextStarted(scanning));
    }
}
