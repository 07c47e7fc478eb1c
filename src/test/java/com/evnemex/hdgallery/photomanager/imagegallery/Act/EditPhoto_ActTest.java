/*
 * Robolectric tests for the photo editor, each reaching it as a user would. A two-colour JPEG in
 * DCIM/Trip is opened from the all-pictures grid into ImagePager_Act, whose edit button starts
 * EditPhoto_Act for result 1003, and that Intent is built into the editor. Helpers then pick a
 * crop ratio, drive the rotate or scale wheel or the crop corners with synthesised touches, apply
 * a filter or adjustment, and tap Save. The saved bitmap is decoded and its size and pixel colours
 * checked against the red-top, blue-bottom source, along with the result path, the MediaStore row
 * and the untouched original. A vault case expects an encrypted copy in its hidden album instead.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static com.evnemex.hdgallery.photomanager.imagegallery.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.AdConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.AppState;
import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.TypedWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhoto_ActTest {

    /** A 64x48 photo, top half red and bottom half blue, opened in the viewer and from there in the editor. */
    static EditPhoto_Act openEditor() throws Exception {
        // 64x48 with rows 0 to 23 red and 24 to 47 blue, so colour checks can tell where each half
        // ended up.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, 64, 24, paint);
        File photo = new File(Device.storage(), "DCIM/Trip/sea.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Quality 100 keeps colours close to pure; the checks still allow margins such as
            // above 200 and below 60.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Device.start();
        TypedWrapper.getMemoryCache();
        Activity start = Device.launch(new Intent(Device.app(), StartActivity.class)).get();
        Device.idle(500);
        Activity allPictures = Device.launch(Device.nextStarted(start)).get();
        Device.idle(2000);
        RecyclerView grid = allPictures.findViewById(R.id.recyclerView);
        // Raw ints are passed as MeasureSpecs, which means UNSPECIFIED mode with those sizes.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // Position 1 is tapped as the cell of the only photo in the list.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImagePager_Act viewer = (ImagePager_Act) Device.launch(Device.nextStarted(allPictures)).get();
        Device.idle(500);

        viewer.findViewById(R.id.llEdit).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(1003, sent.requestCode);
        assertEquals(EditPhoto_Act.class.getName(), sent.intent.getComponent().getClassName());
        // Built with buildActivity(...).setup() from the sent Intent, then polled until the crop
        // view has a drawable and the memory cache holds the original bitmap.
        EditPhoto_Act editor = Robolectric.buildActivity(EditPhoto_Act.class, sent.intent).setup().get();
        waitFor(() -> editor.cropFragment != null && editor.cropFragment.cropImageView != null
                && editor.cropFragment.cropImageView.getDrawable() != null
                && TypedWrapper.getMemoryCache().getOriginalBitmap() != null);
        Device.idle(600);
        return editor;
    }

    /** Taps Save, waits for the editor to finish with RESULT_OK and returns the file its result names. */
    static File savedFile(EditPhoto_Act editor) throws Exception {
        editor.findViewById(R.id.btnSave).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The result Intent's EditedPhotoURL extra holds the saved file's path.
        return new File(shadowOf(editor).getResultIntent().getStringExtra("EditedPhotoURL"));
    }

    /** Taps Save and returns the saved file after checking the result Intent and the MediaStore row. */
    static File save(EditPhoto_Act editor) throws Exception {
        File saved = savedFile(editor);
        String path = saved.getPath();
        // A plain photo is saved as a new file named after the original plus digits in Pictures,
        // with one MediaStore row. The original in DCIM/Trip stays.
        assertEquals(new File(Device.storage(), "Pictures"), saved.getParentFile());
        assertTrue(saved.getName().matches("sea_\\d+\\.jpg"));
        assertTrue(saved.isFile());
        try (Cursor cursor = Device.app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data = ?", new String[]{path}, null)) {
            assertEquals(1, cursor.getCount());
        }
        assertTrue(new File(Device.storage(), "DCIM/Trip/sea.jpg").isFile());
        return saved;
    }

    static void pickRatio(EditPhoto_Act editor, int index) {
        // Clicks the aspect-ratio view at this index and waits 700 ms of looper time; index 0
        // gives the square crops checked below.
        editor.cropFragment.aspectRatioViews.get(index).performClick();
        Device.idle(700);
    }

    /** The vault folder is fixed once per process: the album this class writes there is removed again. */
    @After
    public void removeVaultAlbum() {
        // Runs after every test.
        Device.removeVaultAlbum("Edited");
    }

    @Test
    public void cropToOneToOneSavesASquareCopy() throws Exception {
        EditPhoto_Act editor = openEditor();
        pickRatio(editor, 0);
        Bitmap saved = BitmapFactory.decodeFile(save(editor).getPath());
        assertEquals(saved.getWidth(), saved.getHeight());
        // Square, and at least 40 px on a side out of the photo's 48 px height.
        assertTrue(saved.getWidth() >= 40);
    }

    @Test
    public void rotateAQuarterTurnSwapsWidthAndHeight() throws Exception {
        EditPhoto_Act editor = openEditor();
        editor.cropFragment.bottomNav.findViewById(R.id.tab_rotate).performClick();
        // After a quarter turn the saved photo is taller than wide; red moves from the top to the
        // right and blue to the left.
        editor.findViewById(R.id.wper_rotate_by_angle).performClick();
        Device.idle(700);
        pickRatio(editor, 1);
        Bitmap saved = BitmapFactory.decodeFile(save(editor).getPath());
        assertTrue(saved.getHeight() > saved.getWidth());
        // Clockwise: the red top half is now on the right.
        int left = saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2);
        int right = saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2);
        assertTrue(Color.blue(left) > 200 && Color.red(left) < 60);
        assertTrue(Color.red(right) > 200 && Color.blue(right) < 60);
    }

    @Test
    public void dragTheScaleWheelLeftZoomsInSoLessOfThePhotoIsSaved() throws Exception {
        EditPhoto_Act editor = openEditor();
        editor.cropFragment.bottomNav.findViewById(R.id.tab_scale).performClick();
        Device.idle(200);
        View wheel = editor.findViewById(R.id.sscroll_wheel);
        long t = SystemClock.uptimeMillis();
        // Drags the scale wheel 400 px left in two steps; less width is saved (under 60 of 64)
        // while the 4:3 ratio, 64/48, is kept within 0.1.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 200, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 10, 0));
        Device.idle(700);
        Bitmap saved = BitmapFactory.decodeFile(save(editor).getPath());
        assertTrue(saved.getWidth() < 60);
        assertEquals(4.0 / 3.0, (double) saved.getWidth() / saved.getHeight(), 0.1);
    }

    @Test
    public void cropFilterAndAdjustmentAllReachTheSavedFileAfterSwitchingTabs() throws Exception {
        EditPhoto_Act editor = openEditor();
        pickRatio(editor, 0);
        editor.tabLinFilter.performClick();
        waitFor(() -> editor.filterFragment != null && editor.filterFragment.filterList != null);
        // Filter 1 is applied, then the crop and adjustment tabs are visited. The saved file must
        // be square, grey (red within 8 of blue) and brightened, so all three edits survive the
        // tab switches.
        editor.filterFragment.selectFilter(1);
        editor.tabLinCrop.performClick();
        Device.idle(300);
        assertEquals(getString(editor, R.string.crop_crop), editor.tvTitle.getText().toString());
        editor.tabLinAdjustment.performClick();
        waitFor(() -> editor.adjustmentFragment != null && editor.adjustmentFragment.picker != null);
        editor.adjustmentFragment.picker.selectValue(40);
        Device.idle(500);
        Bitmap saved = BitmapFactory.decodeFile(save(editor).getPath());
        assertEquals(saved.getWidth(), saved.getHeight());
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 3 / 4);
        assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) < 8);
        assertTrue(Color.red(pixel) > 40);
    }

    /**
     * Sends DOWN, four evenly spaced MOVEs 20 ms apart, then UP at 100 ms.
     */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void rotateWheelTurnsTheImageAndResetTurnsItBack() throws Exception {
        EditPhoto_Act editor = openEditor();
        editor.cropFragment.bottomNav.findViewById(R.id.tab_rotate).performClick();
        Device.idle(200);
        // A 420 px drag left turns the image about 10 degrees, shown as text containing 10.0;
        // reset brings the angle back to 0.
        drag(editor.findViewById(R.id.rotate_scrollwheel), 600, 10, 180, 10);
        Device.idle(700);
        float angle = editor.cropFragment.cropImageView.getCurrentAngle();
        assertEquals(10.0, Math.abs(angle), 0.5);
        assertTrue(editor.cropFragment.rotateText.getText().toString().contains("10.0"));
        editor.findViewById(R.id.wpr_resetrotate).performClick();
        Device.idle(700);
        assertEquals(0.0, editor.cropFragment.cropImageView.getCurrentAngle(), 0.01);
    }

    @Test
    public void draggingACornerInwardCropsFreely() throws Exception {
        EditPhoto_Act editor = openEditor();
        View overlay = editor.cropFragment.overlayView;
        android.graphics.RectF rect = new android.graphics.RectF(editor.cropFragment.overlayView.cropViewRect);
        // Starts just inside the crop rectangle's top-left corner and moves that corner to half
        // the width at the same height.
        drag(overlay, rect.left + 1, rect.top + 1, rect.left + rect.width() / 2, rect.top + 1);
        Device.idle(700);
        Bitmap saved = BitmapFactory.decodeFile(save(editor).getPath());
        // Half the width, all the height: the red top and the blue bottom are both still there.
        assertEquals(32, saved.getWidth(), 3);
        assertEquals(48, saved.getHeight(), 3);
    }

    @Test
    public void grayscaleFilterIsSavedIntoThePixels() throws Exception {
        EditPhoto_Act editor = openEditor();
        editor.tabLinFilter.performClick();
        waitFor(() -> editor.filterFragment != null && editor.filterFragment.filterList != null
                && editor.filterFragment.adapter.getItemCount() > 1);
        assertEquals(getString(editor, R.string.Filter), editor.tvTitle.getText().toString());
        RecyclerView list = editor.filterFragment.filterList;
        list.measure(1080, 300);
        list.layout(0, 0, 1080, 300);
        // The filter cell at position 1 turns the photo grey: in the red top quarter, red, green
        // and blue end up within 8 of each other.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Bitmap saved = BitmapFactory.decodeFile(save(editor).getPath());
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4);
        assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) < 8);
        assertTrue(Math.abs(Color.red(pixel) - Color.green(pixel)) < 8);
    }

    @Test
    public void adjustTabBrightensThePhoto() throws Exception {
        EditPhoto_Act editor = openEditor();
        editor.tabLinAdjustment.performClick();
        waitFor(() -> editor.adjustmentFragment != null && editor.adjustmentFragment.picker != null);
        assertEquals(getString(editor, R.string.Adjust), editor.tvTitle.getText().toString());
        // The ruler is dragged to +40 on the first tool, brightness.
        editor.adjustmentFragment.picker.selectValue(40);
        Device.idle(500);
        // The adjustment value shows as 40, and the fragment reports changes pending.
        assertEquals("40", editor.adjustmentFragment.tvProg.getText().toString());
        assertTrue(editor.adjustmentFragment.hasChanges());
        Bitmap saved = BitmapFactory.decodeFile(save(editor).getPath());
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 3 / 4);
        // The bottom half started blue with red and green near 0, so both above 40 show the
        // brightening.
        assertTrue(Color.red(pixel) > 40 && Color.green(pixel) > 40);
    }

    @Test
    public void backAsksBeforeDiscardingAnEditButNotWithoutOne() throws Exception {
        EditPhoto_Act editor = openEditor();
        // With no edit, back finishes at once; a second editor from the same Intent gets a crop
        // edit first.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());

        EditPhoto_Act edited = Robolectric.buildActivity(EditPhoto_Act.class, editor.getIntent()).setup().get();
        waitFor(() -> edited.cropFragment.cropImageView.getDrawable() != null);
        Device.idle(600);
        pickRatio(edited, 0);
        edited.findViewById(R.id.btnCancel).performClick();
        assertFalse(edited.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // With an edit, cancel shows an AlertDialog; its positive button finishes the editor
        // without RESULT_OK.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(100);
        assertTrue(edited.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(edited).getResultCode());
    }

    @Test
    public void aPhotoWithoutAnExtensionOpensInTheCropTabAndIsSavedAsACopy() throws Exception {
        // The file has no extension; the copy is saved as photo_ plus digits, also without one,
        // and the original Pictures/Trip/photo stays.
        ImagePager_Act viewer = ImagePager_ActTest.viewPhotoWithoutExtension();
        viewer.editLayout.performClick();
        Intent sent = shadowOf(viewer).getNextStartedActivityForResult().intent;
        EditPhoto_Act editor = Robolectric.buildActivity(EditPhoto_Act.class, sent).setup().get();
        waitFor(() -> editor.cropFragment.cropImageView.getDrawable() != null);
        Device.idle(600);
        pickRatio(editor, 0);
        File saved = savedFile(editor);
        assertTrue(saved.getName().matches("photo_\\d+"));
        Bitmap square = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(square.getWidth(), square.getHeight());
        assertTrue(new File(Device.storage(), "Pictures/Trip/photo").isFile());
    }

    @Test
    public void bannerIsRequestedWhenOnlineAndTheAdTextShowsWhenNoAdFills() throws Exception {
        EditPhoto_Act editor = openEditor();
        // With the share flag "yes" an ad view is created; with no ad filled, adFallbackView is
        // visible after 500 ms.
        assertEquals("yes", AdConfig.shareEnabledFlag);
        assertNotNull(editor.adView);
        Device.idle(500);
        assertEquals(View.VISIBLE, editor.adFallbackView.getVisibility());
    }

    @Test
    public void aVaultPhotoIsEditedIntoAnEncryptedCopyInItsVaultAlbum() throws Exception {
        Device.start();
        // The plain photo is encrypted into a hidden album with a .nomedia file and then deleted,
        // so only the encrypted copy remains.
        File plain = Device.writePhoto("tmp/sea.jpg", Color.RED);
        File album = new File(AppState.hiddenDir, "Edited");
        album.mkdirs();
        new File(album, ".nomedia").createNewFile();
        assertTrue(AppState.instance.encryptFile(plain, new File(album, "sea.jpg"), false, null));
        plain.delete();
        // StatFs on storage and on the hidden dir's grandparent then reports 90000 free and
        // available blocks out of 100000.
        ShadowStatFs.registerStats(Device.storage(), 100000, 90000, 90000);
        ShadowStatFs.registerStats(AppState.hiddenDir.getParentFile().getParentFile(), 100000, 90000, 90000);
        PrivacyAct_DetailAlbum detail = PrivacyAct_MainTest.openVaultAlbum("Edited");
        waitFor(() -> detail.recyclerView.getAdapter() != null && detail.recyclerView.getAdapter().getItemCount() > 0);
        detail.recyclerView.measure(1080, 1920);
        detail.recyclerView.layout(0, 0, 1080, 1920);
        int last = detail.recyclerView.getAdapter().getItemCount() - 1;
        assertEquals(1, detail.mDetailAlbumAdap.getMedias().size());
        detail.startPager(detail.recyclerView.findViewHolderForAdapterPosition(last).itemView, 0);
        GalleryApp.needPassCheck = false;
        PrivacyAct_ImagePager pager = (PrivacyAct_ImagePager) Device.launch(Device.nextStarted(detail)).get();
        Device.idle(500);
        pager.onNavigationItemSelected(new RoboMenuItem(R.id.m_edit));
        ShadowActivity.IntentForResult sent = shadowOf(pager).getNextStartedActivityForResult();
        // The pager may have started other activities for result first; these are skipped until
        // the editor's Intent.
        while (sent != null && !EditPhoto_Act.class.getName().equals(sent.intent.getComponent().getClassName())) {
            sent = shadowOf(pager).getNextStartedActivityForResult();
        }
        assertEquals(1003, sent.requestCode);
        GalleryApp.needPassCheck = false;
        EditPhoto_Act editor = Robolectric.buildActivity(EditPhoto_Act.class, sent.intent).setup().get();
        waitFor(() -> editor.cropFragment.cropImageView.getDrawable() != null
                && TypedWrapper.getMemoryCache().getOriginalBitmap() != null);
        Device.idle(600);
        pickRatio(editor, 0);

        File saved = savedFile(editor);
        assertTrue(saved.isFile());
        assertEquals(album, saved.getParentFile());
        // The saved copy sits in the vault album and plain decoding fails on it; only the decrypt
        // stream yields a square bitmap.
        assertNull(BitmapFactory.decodeFile(saved.getPath()));
        try (InputStream in = AppState.instance.openDecryptStream(saved)) {
            Bitmap square = BitmapFactory.decodeStream(in);
            assertEquals(square.getWidth(), square.getHeight());
        }
        // No MediaStore row exists for the vault copy.
        try (Cursor cursor = Device.app().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_id"}, "_data = ?", new String[]{saved.getPath()}, null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    static String getString(EditPhoto_Act editor, int id) {
        return editor.getString(id);
    }
}
