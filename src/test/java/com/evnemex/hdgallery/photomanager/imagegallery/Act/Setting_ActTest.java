/*
 * Drives Setting_Act's settings fragment in Robolectric. A click on the trash row turns trash on
 * and leaves one scheduled alarm. The third theme choice stores mode 2, shows the dark label and
 * switches AppCompat to night mode. The language row starts Language_Act with the
 * languageSelectCheck extra. tearDown resets the night mode because it is process-wide static
 * state that would otherwise reach later tests.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.SettingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Setting_ActTest {

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void settingFragmentSwitchesTrashAndTheme() throws Exception {
        Device.start();
        // Trash starts off, so the single row click below is expected to turn it on.
        PermissionChecker.prefs().edit().putBoolean("prefTrash", false).commit();
        Setting_Act act = (Setting_Act) Device.launch(new Intent(Device.app(), Setting_Act.class)).get();
        Device.idle(200);
        SettingFragment fragment = act.settingFrag;
        assertNotNull(fragment);
        assertTrue(fragment.isAdded());
        assertNotNull(act.findViewById(R.id.ll_trash));

        act.findViewById(R.id.ll_trash).performClick();
        assertTrue(fragment.trashSwitch.isChecked());
        assertTrue(PermissionChecker.isTrashEnabled());
        AlarmManager alarms = (AlarmManager) Device.app().getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm: enabling trash is the only step so far expected to schedule one.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        act.findViewById(R.id.ll_theme).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Position 2 is the third row; the next three assertions tie it to stored mode 2, the dark
        // label and MODE_NIGHT_YES.
        shadowOf(choices).performItemClick(2);
        assertEquals(2, PermissionChecker.getThemeMode());
        assertEquals(act.getString(R.string.dark), fragment.themeText.getText().toString());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        act.findViewById(R.id.ll_language).performClick();
        // Device.nextStarted(act) gives the intent the settings screen started, checked for its
        // target class and flag extra.
        Intent language = Device.nextStarted(act);
        assertEquals(Language_Act.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("languageSelectCheck", false));
    }
}
