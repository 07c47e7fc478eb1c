/*
 * Robolectric tests of the app's start paths. Each test launches the launcher intent, lets the
 * looper run, and follows the intent each screen starts to the next screen. They cover the later
 * start through StartActivity to All pictures and the first run through Continue_Act and
 * Language_Act. They also cover how a remote config properties file, named by a system property,
 * changes the ad flags, the ad timeout and the home ad slot.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.AdConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager3;
import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Act_SplashTest {

    /**
     * The "language" preferences hold FirstTimeOpenApp and the chosen Language_App code; the tests
     * write them to pick a start path and read them to check the first run.
     */
    private SharedPreferences languagePrefs;

    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUp() {
        Device.start();
        languagePrefs = Device.app().getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    /** Remote values stay in static fields: the next test starts from the app's own. */
    @After
    public void tearDown() {
        // Clearing the property keeps a later test from loading the file written by this one.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        AdConfig.settingsEnabledFlag = "yes";
        AdConfig.rewardEnabledFlag = "yes";
        AdManager.loaded = false;
    }

    private Activity startFromLauncher() throws Exception {
        // The launcher intent resolves to the manifest's entry screen, so the test checks which
        // class that is instead of naming it.
        Intent launch = Device.app().getPackageManager().getLaunchIntentForPackage(Device.app().getPackageName());
        return Device.launch(launch).get();
    }

    /**
     * Runs the looper for waitMillis so delayed screen starts fire, then asserts that from started
     * expected and launches that intent, returning the new screen.
     */
    private static Activity follow(Activity from, Class<?> expected, long waitMillis) throws Exception {
        Device.idle(waitMillis);
        Intent next = Device.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Device.launch(next).get();
    }

    @Test
    public void laterStartGoesFromSplashToAllPictures() throws Exception {
        // FirstTimeOpenApp false skips the welcome and language screens, so the splash leads to
        // StartActivity.
        languagePrefs.edit().putBoolean("FirstTimeOpenApp", false).commit();

        Activity splash = startFromLauncher();
        assertEquals(Act_Splash.class, splash.getClass());
        Activity start = follow(splash, StartActivity.class, 1500);
        follow(start, DetailAlbumFull_Act.class, 500);
    }

    @Test
    public void remoteConfigFileSetsTheAdSlotOfAllPicturesAndNoFileKeepsTheDefaults() throws Exception {
        languagePrefs.edit().putBoolean("FirstTimeOpenApp", false).commit();
        Activity start = follow(startFromLauncher(), StartActivity.class, 1500);
        Activity allPictures = follow(start, DetailAlbumFull_Act.class, 500);
        // With no config file the defaults hold: settingsEnabledFlag "yes" and the All pictures ad
        // slot visible.
        assertEquals("yes", AdConfig.settingsEnabledFlag);
        assertEquals(View.VISIBLE, allPictures.findViewById(R.id.add_lay_pic).getVisibility());

        File config = temp.newFile("remote_config.properties");
        Files.write(config.toPath(), "ifShow_native_banner_HomeScreen=no\n".getBytes(StandardCharsets.UTF_8));
        // The whole start path is launched again because the remote values are read on the way
        // through the start screens; the one key in the file drives settingsEnabledFlag.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.getPath());
        start = follow(startFromLauncher(), StartActivity.class, 1500);
        allPictures = follow(start, DetailAlbumFull_Act.class, 500);
        assertEquals("no", AdConfig.settingsEnabledFlag);
        assertEquals(View.GONE, allPictures.findViewById(R.id.add_lay_pic).getVisibility());
    }

    @Test
    public void remoteValueThatIsNotANumberKeepsItsOldValueAndTheOtherKeysAreStillTaken() throws Exception {
        languagePrefs.edit().putBoolean("FirstTimeOpenApp", false).commit();
        File config = temp.newFile("remote_config.properties");
        // "5s" is not a number, so AdManager3.timeoutMillis keeps 20000. The keys before and after
        // it are still applied, and show_more_app_native_banner sets rewardEnabledFlag to "no".
        Files.write(config.toPath(), ("ifShow_native_banner_HomeScreen=no\nginter_CountDownTimer=5s\n"
                + "show_more_app_native_banner=no\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.getPath());
        Activity start = follow(startFromLauncher(), StartActivity.class, 1500);
        Activity allPictures = follow(start, DetailAlbumFull_Act.class, 500);

        assertEquals(20000, AdManager3.timeoutMillis);
        assertEquals("no", AdConfig.rewardEnabledFlag);
        // The ads are still loaded, with the values taken: the ad slot of All pictures is hidden.
        assertEquals(View.GONE, allPictures.findViewById(R.id.add_lay_pic).getVisibility());
    }

    @Test
    public void firstRunGoesThroughContinueAndLanguageAndIsNotShownAgain() throws Exception {
        Activity splash = startFromLauncher();
        Activity welcome = follow(splash, Continue_Act.class, 1500);

        // The tap starts the welcome screen's loader; 5000 ms of idle time lets it finish before
        // Language_Act is expected.
        welcome.findViewById(R.id.rl_anim).performClick();
        Activity language = follow(welcome, Language_Act.class, 5000);
        RecyclerView list = language.findViewById(R.id.recyclerview_language);
        // The list is laid out first so its view holders exist; the test then expects position 2
        // to be the entry with code "es".
        DetailAlbum_ActTest.layout(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        language.findViewById(R.id.img_done).performClick();
        follow(language, StartActivity.class, 500);

        assertEquals("es", languagePrefs.getString("Language_App", null));
        // FirstTimeOpenApp turning false is what keeps the welcome and language screens from
        // showing on the next start.
        assertFalse(languagePrefs.getBoolean("FirstTimeOpenApp", true));
    }

    @Test
    public void backWhileContinueShowsItsLoaderOpensLanguageOnce() throws Exception {
        Activity welcome = follow(startFromLauncher(), Continue_Act.class, 1500);
        welcome.findViewById(R.id.rl_anim).performClick();
        Device.idle(1000);
        // Back is pressed while the loader runs. The two nextStarted checks then prove that
        // exactly one Language_Act start is queued and nothing after it.
        welcome.onBackPressed();
        Device.idle(5000);
        assertEquals(Language_Act.class.getName(), Device.nextStarted(welcome).getComponent().getClassName());
        assertNull(Device.nextStarted(welcome));
    }
}
