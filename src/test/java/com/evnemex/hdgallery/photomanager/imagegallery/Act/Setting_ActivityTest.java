/*
 * Robolectric tests of Setting_Activity: the theme dialog (row contrast, saving, and the dark or
 * light look of several screens), the trash switch and the purge alarm aimed at AlarmRcv, the
 * rate, share and privacy intents, and the back icon. They also check that a chosen language is
 * saved in the "language" preferences and changes the app's strings after a restart or a later
 * start. setUp and tearDown reset the process-wide state these tests change: AppCompat's list of
 * live screens, the default night mode, Main_Act.sInstance and the default Locale.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.Rcv.AlarmRcv;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Setting_ActivityTest {

    private Setting_Activity settings;

    @Before
    public void setUp() throws Exception {
        // Cleared before Device.start so screens left by earlier tests are not recreated when this
        // test changes the night mode.
        forgetEarlierScreens();
        Device.start();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Static reference, cleared so a Main_Act from an earlier test is not picked up.
        Main_Act.sInstance = null;
    }

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // The language tests can change the default locale; putting back Locale.US keeps later
        // tests on English strings.
        Locale.setDefault(Locale.US);
    }

    private void open() throws Exception {
        settings = (Setting_Activity) Device.launch(new Intent(Device.app(), Setting_Activity.class)).get();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) Device.app().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Scans every scheduled alarm's saved PendingIntent and returns true as soon as one names the
     * AlarmRcv component; intents without a component are skipped by the null check.
     */
    private boolean purgeScheduled() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && AlarmRcv.class.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the tree depth-first and collects the text of every TextView, including subclasses
     * such as Button; other views that are not groups add nothing.
     */
    private static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void darkThemeIsSavedShownAndApplied() throws Exception {
        open();
        settings.findViewById(R.id.ll_theme).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Under "System default" on a light screen every row stands out from the dialog's background.
        double dialogBackground = ColorUtils.calculateLuminance(settings.getColor(R.color.mainDialogBackground));
        for (int row : new int[]{R.id.tvLight, R.id.tvDark, R.id.tvSystem}) {
            TextView label = dialog.findViewById(row);
            // Luminance lies between 0 and 1, so a gap above 0.5 means, for example, text at 0.05
            // on a background of 0.9.
            assertTrue(Math.abs(ColorUtils.calculateLuminance(label.getCurrentTextColor()) - dialogBackground) > 0.5);
        }
        // Picking the Dark row and then pressing tvApply is expected to store mode 2, show the
        // dark label and switch AppCompat to MODE_NIGHT_YES.
        dialog.findViewById(R.id.llDark).performClick();
        dialog.findViewById(R.id.tvApply).performClick();
        assertEquals(2, PermissionChecker.getThemeMode());
        assertEquals(settings.getString(R.string.dark), settings.themeText.getText().toString());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A freshly opened All pictures screen, Albums screen and settings screen must all look
        // dark after the change.
        assertLooksDark(true, allPictures(), Device.launch(new Intent(Device.app(), Main_Act.class)).get(),
                Device.launch(new Intent(Device.app(), Setting_Activity.class)).get());

        settings.findViewById(R.id.ll_theme).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.llLight).performClick();
        dialog.findViewById(R.id.tvApply).performClick();
        assertEquals(1, PermissionChecker.getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertLooksDark(false, allPictures());

        // System follows the device's night setting; a later start keeps the stored choice.
        settings.findViewById(R.id.ll_theme).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.llSystem).performClick();
        dialog.findViewById(R.id.tvApply).performClick();
        // Switches the simulated device to night; with System chosen, the All pictures screen must
        // turn dark as well.
        RuntimeEnvironment.setQualifiers("+night");
        assertLooksDark(true, allPictures());
        RuntimeEnvironment.setQualifiers("+notnight");
        // The device goes back to light, keyTheme 2 (dark) is written directly, and the app is
        // started again; the stored dark choice must still win over the light device.
        PermissionChecker.prefs().edit().putInt("keyTheme", 2).commit();
        forgetEarlierScreens();
        Device.start();
        assertLooksDark(true, allPictures());
    }

    /**
     * AppCompat keeps the screens of earlier tests (never destroyed) in a static list and recreates them when the
     * night mode changes.
     */
    static void forgetEarlierScreens() throws ReflectiveOperationException {
        // Reads the private static field by reflection (get(null), since it is static) and empties
        // the collection in place.
        Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        screens.setAccessible(true);
        ((Collection<?>) screens.get(null)).clear();
    }

    /** "All pictures", opened as the app opens it at start. */
    private static Activity allPictures() throws Exception {
        // Goes through StartActivity and then launches whatever it starts next, the same route the
        // app takes when it opens.
        Activity start = Device.launch(new Intent(Device.app(), StartActivity.class)).get();
        return Device.launch(Device.nextStarted(start)).get();
    }

    /** Each screen's background is dark and its first text light, or the other way round. */
    private static void assertLooksDark(boolean dark, Activity... screens) {
        for (Activity screen : screens) {
            // The first child of android.R.id.content is the root of the inflated layout; the
            // ColorDrawable cast requires that root to have a plain colour background.
            View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            double background = ColorUtils.calculateLuminance(((ColorDrawable) root.getBackground()).getColor());
            double text = ColorUtils.calculateLuminance(firstText(root).getCurrentTextColor());
            // Both checks run so mid-range colours fail either way: a background of 0.1 with text
            // at 0.9 passes for dark=true, but a background of 0.4 makes both expressions false,
            // so one assertion fails whichever way dark is set. The message is the screen's simple
            // class name.
            assertEquals(screen.getClass().getSimpleName(), dark, background < 0.2 && text > 0.6);
            assertEquals(screen.getClass().getSimpleName(), !dark, background > 0.6 && text < 0.2);
        }
    }

    /**
     * Depth-first search that returns the first TextView found, or null when there is none; a null
     * makes assertLooksDark throw.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void trashOffFromTheDialogLeavesTheSwitchOffAndStopsThePurge() throws Exception {
        // Trash starts on, so the row click opens settings.dialog, and tvYes confirms turning
        // trash off.
        PermissionChecker.prefs().edit().putBoolean("prefTrash", true).commit();
        open();
        assertTrue(settings.trashSwitch.isChecked());
        settings.findViewById(R.id.ll_trash).performClick();
        settings.dialog.findViewById(R.id.tvYes).performClick();
        assertFalse(PermissionChecker.isTrashEnabled());
        assertFalse(settings.trashSwitch.isChecked());
        assertFalse(settings.dialog.isShowing());
        assertFalse(purgeScheduled());
    }

    @Test
    public void trashOnSchedulesThePurgeAlarm() throws Exception {
        PermissionChecker.prefs().edit().putBoolean("prefTrash", false).commit();
        open();
        assertFalse(settings.trashSwitch.isChecked());
        settings.findViewById(R.id.ll_trash).performClick();
        assertTrue(PermissionChecker.isTrashEnabled());
        assertTrue(settings.trashSwitch.isChecked());
        assertTrue(purgeScheduled());

        // Unchecking the switch directly, without the row click, must also turn trash off and
        // cancel the purge alarm.
        settings.trashSwitch.setChecked(false);
        assertFalse(PermissionChecker.isTrashEnabled());
        assertFalse(purgeScheduled());
    }

    @Test
    public void rateShareAndPrivacySendTheirIntents() throws Exception {
        open();
        settings.findViewById(R.id.ll_rate).performClick();
        Intent rate = Device.nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The data string is the failure message, so a wrong URL shows up in the report.
        assertTrue(rate.getDataString(), rate.getDataString().endsWith("details?id=" + settings.getPackageName()));

        settings.findViewById(R.id.ll_share).performClick();
        Intent chooser = Device.nextStarted(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

        settings.findViewById(R.id.ll_privacy).performClick();
        Intent privacy = Device.nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("http"));

        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void languageChoiceIsSavedAndChangesTheAppsStrings() throws Exception {
        open();
        settings.findViewById(R.id.ll_language).performClick();
        Intent next = Device.nextStarted(settings);
        assertEquals(Language_Act.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("languageSelectCheck", false));

        Language_Act language = (Language_Act) Device.launch(next).get();
        RecyclerView list = language.findViewById(R.id.recyclerview_language);
        // Lays out the list so view holders exist; before layout, findViewHolderForAdapterPosition
        // returns null.
        DetailAlbum_ActTest.layout(list);
        // Row 5 is the language that the assertion below saves as "fr".
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        language.findViewById(R.id.img_done).performClick();
        Intent restart = Device.nextStarted(language);
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP is checked as a bit within the intent's flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("fr", Device.app().getSharedPreferences("language", Context.MODE_PRIVATE)
                .getString("Language_App", null));

        Activity start = Device.launch(restart).get();
        // Follows the restart through StartActivity to the screen it opens, which is cast to
        // DetailAlbum_Act further down.
        Activity allPictures = Device.launch(Device.nextStarted(start)).get();
        // Expected French strings for the toolbar title and the four tabs, matched by index with
        // the view ids on the next line.
        String[] titleAndTabs = {"Toutes les photos", "Photos", "Albums", "Vidéos", "Explorer"};
        int[] views = {R.id.tvToolbar, R.id.tvPic, R.id.tvAlbums, R.id.tvVideo, R.id.tvExp};
        for (int i = 0; i < views.length; i++) {
            assertEquals(titleAndTabs[i], ((TextView) allPictures.findViewById(views[i])).getText().toString());
        }
        assertEquals("Trouver les fichiers volumineux", ((DetailAlbum_Act) allPictures).toolbar.getMenu()
                .findItem(R.id.m_find_large_file).getTitle().toString());

        Setting_Activity again = (Setting_Activity) Device.launch(new Intent(Device.app(), Setting_Activity.class)).get();
        // Compared in lower case, so only the letters have to match.
        assertEquals("français", ((TextView) again.findViewById(R.id.tv_language)).getText().toString().toLowerCase());
        assertEquals("Paramètres", again.getString(R.string.setting));
        // Searches the text of every TextView under the decor view.
        assertTrue(texts(again.getWindow().getDecorView()).contains("Thème"));
    }

    @Test
    public void savedLanguageIsUsedByTheAlbumsScreenOnALaterStart() throws Exception {
        // Language "es" and FirstTimeOpenApp false are stored before Device.start, so the app
        // reads them as it starts.
        Device.app().getSharedPreferences("language", Context.MODE_PRIVATE).edit()
                .putString("Language_App", "es").putBoolean("FirstTimeOpenApp", false).commit();
        Device.start();
        Main_Act albums = (Main_Act) Device.launch(new Intent(Device.app(), Main_Act.class)).get();
        assertEquals("Álbumes", albums.mTvTitle.getText().toString());
        assertEquals("Ajustes", albums.toolbar.getMenu().findItem(R.id.m_setting).getTitle().toString());
        open();
        assertEquals("Ajustes", settings.getString(R.string.setting));
    }

    @Test
    public void backFromTheLanguageScreenKeepsTheChosenLanguage() throws Exception {
        Device.app().getSharedPreferences("language", Context.MODE_PRIVATE).edit()
                .putString("Language_App", "fr").putBoolean("FirstTimeOpenApp", false).commit();
        Device.start();
        open();
        settings.findViewById(R.id.ll_language).performClick();
        Language_Act language = (Language_Act) Device.launch(Device.nextStarted(settings)).get();
        // Back closes the language screen; the first-launch flag stays false and the saved "fr" is
        // unchanged.
        language.onBackPressed();
        assertTrue(language.isFinishing());
        assertFalse(Main_Act.sIsFirstLaunch);
        assertEquals("fr", Device.app().getSharedPreferences("language", Context.MODE_PRIVATE)
                .getString("Language_App", null));
    }
}
