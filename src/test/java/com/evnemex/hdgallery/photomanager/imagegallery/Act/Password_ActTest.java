/*
 * Robolectric tests for the vault lock flows: first-run setup of a security question and then a
 * PIN, setting and using a pattern, a single PIN prompt per vault entry, keeping the stored
 * question when no answer is given, and resetting the PIN by answer. Each test starts from empty
 * default preferences and compares the stored password with PasswordHasher.hash of the expected
 * input. The screens are chained by taking the intent each activity started, launching it, and
 * feeding results back with receiveResult. The helpers type, draw and info stand in for a user
 * pressing keys, drawing on the grid and reading the status line.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.PasswordHasher;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Password_ActTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Device.start();
        GalleryApp.needPassCheck = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(Device.app());
        // Empty preferences mean no password, lock mode or reset question is stored, so the vault
        // takes its first-run path.
        prefs.edit().clear().commit();
    }

    /**
     * Each character maps to its digit button by c - '0'; for example, '7' gives index 7, which is
     * ll_btn7. Only digits may be passed, because any other character indexes outside the array.
     */
    private static void type(Activity lock, String pin) {
        int[] keys = {R.id.ll_btn0, R.id.ll_btn1, R.id.ll_btn2, R.id.ll_btn3, R.id.ll_btn4, R.id.ll_btn5,
                R.id.ll_btn6, R.id.ll_btn7, R.id.ll_btn8, R.id.ll_btn9};
        for (char c : pin.toCharArray()) {
            lock.findViewById(keys[c - '0']).performClick();
        }
    }

    /** Draws with one finger through the cells (row * 3 + column) of the pattern view, as a user's touches. */
    private static void draw(Activity lock, int... cells) {
        View grid = lock.findViewById(R.id.patternLockView);
        // Before layout the view has zero size, which would put every touch at (0, 0); idling lets
        // layout run first.
        if (grid.getWidth() == 0) {
            Device.idle(100);
        }
        long down = SystemClock.uptimeMillis();
        // The loop runs cells.length + 1 times: DOWN on the first cell, MOVE through the rest,
        // then UP on the last cell again. For cells 0, 4, 8, steps 0 to 2 press 0, 4 and 8, and
        // step 3 is clamped back to cell 8 for UP.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Column is cell % 3 and row is cell / 3, and each touch lands at the centre of its
            // cell; for example, cell 7 on a 300x300 grid gives x = 1.5 * 100 = 150 and y = 2.5 *
            // 100 = 250.
            float x = (cell % 3 + 0.5f) * grid.getWidth() / 3;
            float y = (cell / 3 + 0.5f) * grid.getHeight() / 3;
            // Every event shares the same downTime, so they form one gesture, and their event
            // times are spaced 20 ms apart.
            MotionEvent event = MotionEvent.obtain(down, down + 20L * i, action, x, y, 0);
            grid.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Reads tv_Info, the status line the lock screen uses for its prompts and errors.
     */
    private static String info(Activity lock) {
        return ((TextView) lock.findViewById(R.id.tv_Info)).getText().toString();
    }

    @Test
    public void firstVisitAsksQuestionThenPinAndStoresTheHash() throws Exception {
        Activity vault = Device.launch(new Intent(Device.app(), PrivacyAct_Main.class)).get();
        Intent next = Device.nextStarted(vault);
        assertEquals(SetQuestion_Act.class.getName(), next.getComponent().getClassName());

        Activity question = Device.launch(next).get();
        question.findViewById(R.id.btnNext).performClick();
        // Pressing Next before an answer is given stores nothing.
        assertNull(prefs.getString("key_pref_reset_ans", null));
        Spinner spinner = question.findViewById(R.id.queSpin);
        spinner.setSelection(1);
        // Idling lets the spinner's selection callback run before the answer is typed.
        Device.idle(100);
        ((TextView) question.findViewById(R.id.eTvAns)).setText("Oak Street");
        question.findViewById(R.id.btnNext).performClick();
        assertEquals(question.getString(R.string.Sel_Que1), prefs.getString("key_pref_reset_que", null));
        assertEquals("Oak Street", prefs.getString("key_pref_reset_ans", null));
        next = Device.nextStarted(question);
        assertEquals(SetupPass_Act.class.getName(), next.getComponent().getClassName());

        Activity setup = Device.launch(next).get();
        setup.findViewById(R.id.imgPIN).performClick();
        // The setup screen starts the lock for a result, so its intent comes from the for-result
        // queue.
        Intent lockIntent = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(Password_Act.class.getName(), lockIntent.getComponent().getClassName());
        Activity lock = Device.launch(lockIntent).get();
        type(lock, "1234");
        assertEquals(lock.getString(R.string.re_type_pwd), info(lock));
        type(lock, "1235");
        // After a mismatch nothing is stored, and the lock returns to asking for a first entry,
        // which is why "1234" must then be typed twice.
        assertEquals(lock.getString(R.string.pwd_dont_match), info(lock));
        assertNull(prefs.getString("prefPassword", null));
        type(lock, "1234");
        type(lock, "1234");
        assertEquals(PasswordHasher.hash("1234"), prefs.getString("prefPassword", null));
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());

        // keyLockMode is checked only after the lock's result reaches the setup screen, which then
        // finishes.
        shadowOf(setup).receiveResult(lockIntent, Activity.RESULT_OK, new Intent());
        assertEquals("PIN", prefs.getString("keyLockMode", null));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void patternIsSetByDrawingItTwiceAndThenOpensTheVault() throws Exception {
        Activity setup = Device.launch(new Intent(Device.app(), SetupPass_Act.class)).get();
        setup.findViewById(R.id.imgPattern).performClick();
        Intent lockIntent = shadowOf(setup).getNextStartedActivityForResult().intent;
        Activity lock = Device.launch(lockIntent).get();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.patternLockView).getVisibility());
        assertEquals(lock.getString(R.string.draw_an_unlock_pattern_msg), info(lock));
        // Cells 0, 3, 6, 7, 8 trace the left column and then the bottom row.
        draw(lock, 0, 3, 6, 7, 8);
        assertEquals(lock.getString(R.string.redraw_pattern_to_confirm_msg), info(lock));
        draw(lock, 0, 4, 8);
        // A confirmation that differs sends the user back to drawing the first pattern.
        assertEquals(lock.getString(R.string.draw_an_unlock_pattern_msg), info(lock));
        assertNull(prefs.getString("prefPassword", null));
        draw(lock, 0, 3, 6, 7, 8);
        draw(lock, 0, 3, 6, 7, 8);
        // The pattern is stored as the hash of its cell indices joined in order, here "03678".
        assertEquals(PasswordHasher.hash("03678"), prefs.getString("prefPassword", null));
        assertTrue(lock.isFinishing());
        shadowOf(setup).receiveResult(lockIntent, Activity.RESULT_OK, new Intent());
        assertEquals("PATTERN", prefs.getString("keyLockMode", null));

        Activity vault = Device.launch(new Intent(Device.app(), PrivacyAct_Main.class)).get();
        Intent unlockIntent = Device.nextStarted(vault);
        assertEquals(Password_Act.class.getName(), unlockIntent.getComponent().getClassName());
        Activity unlock = Device.launch(unlockIntent).get();
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.patternLockView).getVisibility());
        // The diagonal 2, 4, 6 is rejected, and the lock stays open for another try.
        draw(unlock, 2, 4, 6);
        assertEquals(unlock.getString(R.string.wrong_pwd), info(unlock));
        assertFalse(unlock.isFinishing());
        draw(unlock, 0, 3, 6, 7, 8);
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
    }

    @Test
    public void enteringTheVaultAsksThePinOnce() throws Exception {
        prefs.edit().putString("prefPassword", PasswordHasher.hash("2580")).commit();
        ActivityController<Activity> vault = Device.launch(new Intent(Device.app(), PrivacyAct_Main.class));
        Intent lockIntent = Device.nextStarted(vault.get());
        assertEquals(Password_Act.class.getName(), lockIntent.getComponent().getClassName());

        Activity lock = Device.launch(lockIntent).get();
        type(lock, "1111");
        assertEquals(lock.getString(R.string.wrong_pwd), info(lock));
        assertFalse(lock.isFinishing());
        type(lock, "2580");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());

        shadowOf(vault.get()).receiveResult(lockIntent, Activity.RESULT_OK, new Intent());
        // Pausing and resuming simulates a return to the vault; when nextStarted is null, no
        // second PIN prompt was started.
        vault.pause().resume();
        assertNull(Device.nextStarted(vault.get()));
    }

    @Test
    public void anotherQuestionWithoutAnAnswerKeepsTheStoredQuestionAndAnswer() throws Exception {
        prefs.edit().putString("key_pref_reset_que", "Pet?").putString("key_pref_reset_ans", "Rex").commit();
        Activity question = Device.launch(new Intent(Device.app(), SetQuestion_Act.class)).get();
        ((Spinner) question.findViewById(R.id.queSpin)).setSelection(2);
        Device.idle(100);
        question.findViewById(R.id.btnNext).performClick();
        // With a new question selected but no answer typed, a toast is shown and both stored
        // values stay as they were.
        assertEquals(question.getString(R.string.enter_secuity_ans), ShadowToast.getTextOfLatestToast());
        assertEquals("Pet?", prefs.getString("key_pref_reset_que", null));
        assertEquals("Rex", prefs.getString("key_pref_reset_ans", null));
    }

    @Test
    public void forgotPinAcceptsOnlyTheRightAnswer() throws Exception {
        prefs.edit().putString("prefPassword", PasswordHasher.hash("2580"))
                .putString("key_pref_reset_que", "Pet?").putString("key_pref_reset_ans", "Rex").commit();
        Intent unlock = new Intent(Device.app(), Password_Act.class).putExtra("extra_password_type", "PIN");
        Activity lock = Device.launch(unlock).get();
        Toolbar toolbar = lock.findViewById(R.id.tool_bar);
        // Fires the reset menu item directly, without opening the overflow menu.
        toolbar.getMenu().performIdentifierAction(R.id.m_reset_pwd, 0);
        Intent next = Device.nextStarted(lock);
        assertEquals(ResetPassword_Act.class.getName(), next.getComponent().getClassName());

        Activity reset = Device.launch(next).get();
        assertEquals("Pet?", ((TextView) reset.findViewById(R.id.tvQue)).getText().toString());
        ((EditText) reset.findViewById(R.id.etInput)).setText("rex");
        reset.findViewById(R.id.btnReset).performClick();
        // "rex" differs from "Rex" only in case, and it is still refused, so the answer comparison
        // is case-sensitive.
        assertEquals(reset.getString(R.string.try_again_ans_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(Device.nextStarted(reset));

        ((EditText) reset.findViewById(R.id.etInput)).setText("Rex");
        reset.findViewById(R.id.btnReset).performClick();
        Intent setup = Device.nextStarted(reset);
        assertEquals(Password_Act.class.getName(), setup.getComponent().getClassName());
        // The reset hands off to Password_Act with the setup action, so the new PIN is entered
        // twice, as on first setup.
        assertEquals("action_setup_password", setup.getAction());
        Activity newPin = Device.launch(setup).get();
        type(newPin, "4444");
        type(newPin, "4444");
        assertEquals(PasswordHasher.hash("4444"), prefs.getString("prefPassword", null));
    }
}
