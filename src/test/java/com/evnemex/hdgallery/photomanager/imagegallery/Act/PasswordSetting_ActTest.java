/*
 * Robolectric tests for the lock-settings screen: each test starts with needPassCheck off and the
 * default preferences holding only the hash of "2580". The first test turns on the shuffled keypad
 * and picks a longer PIN level. That starts Password_Act, where the new PIN is set, and the result
 * is then handed back to settings. A later unlock screen must show that level and all ten digits.
 * The second test checks that the screen's text stays readable under theme 2.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.PasswordHasher;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.Pw.LockViewClassic;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordSetting_ActTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Device.start();
        GalleryApp.needPassCheck = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(Device.app());
        prefs.edit().clear().putString("prefPassword", PasswordHasher.hash("2580")).commit();
    }

    @Test
    public void longerPinAndShuffledKeypadApplyToTheLock() throws Exception {
        Activity settings = Device.launch(new Intent(Device.app(), PasswordSetting_Act.class)).get();
        ((CompoundButton) settings.findViewById(R.id.swRandomKeyboard)).setChecked(true);
        // The switch writes keyRandomKeyboard at once, while the settings screen is still open.
        assertTrue(prefs.getBoolean("keyRandomKeyboard", false));

        settings.findViewById(R.id.llPassLevel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dialog item index 2 is the level that the later assertions tie to six-digit PINs and to
        // the stored value "2".
        shadowOf(dialog).clickOnItem(2);
        // Idling lets the dialog's click handling start the setup screen before nextStarted is
        // read.
        Device.idle(100);
        Intent setup = Device.nextStarted(settings);
        assertEquals(Password_Act.class.getName(), setup.getComponent().getClassName());
        Activity lock = Device.launch(setup).get();
        // Two rounds of the same six keys are needed: the first entry and then its confirmation,
        // which produce the hash of "123456".
        for (int round = 0; round < 2; round++) {
            for (int key : new int[]{R.id.ll_btn1, R.id.ll_btn2, R.id.ll_btn3, R.id.ll_btn4, R.id.ll_btn5, R.id.ll_btn6}) {
                lock.findViewById(key).performClick();
            }
        }
        assertEquals(PasswordHasher.hash("123456"), prefs.getString("prefPassword", null));
        // The level is checked only after the setup result has been handed back to the settings
        // screen.
        shadowOf(settings).receiveResult(setup, Activity.RESULT_OK, new Intent());
        assertEquals("2", prefs.getString("keyPassLevelClassic", null));

        Activity unlock = Device.launch(new Intent(Device.app(), Password_Act.class)
                .putExtra("extra_password_type", "PIN")).get();
        LockViewClassic keypad = unlock.findViewById(R.id.classicLockview);
        assertEquals(6, keypad.passwordLevel);
        Set<String> digits = new HashSet<>();
        // The set ignores order, since the keypad is shuffled; it only proves that the labels are
        // exactly the digits 0 to 9.
        for (Object label : keypad.keyLabels) {
            digits.add(((TextView) label).getText().toString());
        }
        assertEquals(Set.of("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), digits);
    }

    @Test
    public void lockSettingsOpenReadableInTheDarkTheme() throws Exception {
        PermissionChecker.prefs().edit().putInt("keyTheme", 2).commit();
        Setting_ActivityTest.forgetEarlierScreens();
        BaseActivity3.applyTheme(2);
        try {
            Activity settings = Device.launch(new Intent(Device.app(), PasswordSetting_Act.class)).get();
            TextView finger = settings.findViewById(R.id.swFinger);
            // Luminance of the root content view's background, which must be a plain ColorDrawable
            // for this cast.
            double background = ColorUtils.calculateLuminance(((ColorDrawable) ((ViewGroup) settings
                    .findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor());
            // Luminance runs from 0 to 1, so a gap over 0.5 means strong contrast; for example,
            // white text (1.0) on a near-black background (0.02) passes.
            assertTrue(Math.abs(ColorUtils.calculateLuminance(finger.getCurrentTextColor()) - background) > 0.5);
        } finally {
            // Runs even when an assertion fails, so the tests that follow start from theme 0.
            BaseActivity3.applyTheme(0);
        }
    }
}
