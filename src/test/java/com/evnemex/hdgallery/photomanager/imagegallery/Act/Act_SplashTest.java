package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Act_SplashTest {

    private SharedPreferences languagePrefs;

    @Before
    public void setUp() {
        Device.start();
        languagePrefs = Device.app().getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    private Activity startFromLauncher() throws Exception {
        Intent launch = Device.app().getPackageManager().getLaunchIntentForPackage(Device.app().getPackageName());
        return Device.launch(launch).get();
    }

    private static Activity follow(Activity from, Class<?> expected, long waitMillis) throws Exception {
        Device.idle(waitMillis);
        Intent next = Device.nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Device.launch(next).get();
    }

    @Test
    public void laterStartGoesFromSplashToAllPictures() throws Exception {
        languagePrefs.edit().putBoolean("FirstTimeOpenApp", false).commit();

        Activity splash = startFromLauncher();
        assertEquals(Act_Splash.class, splash.getClass());
        Activity start = follow(splash, StartActivity.class, 1500);
        follow(start, DetailAlbumFull_Act.class, 500);
    }

    @Test
    public void firstRunGoesThroughContinueAndLanguageAndIsNotShownAgain() throws Exception {
        Activity splash = startFromLauncher();
        Activity welcome = follow(splash, Continue_Act.class, 1500);

        welcome.findViewById(R.id.rl_anim).performClick();
        Activity language = follow(welcome, Language_Act.class, 5000);
        RecyclerView list = language.findViewById(R.id.recyclerview_language);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        language.findViewById(R.id.img_done).performClick();
        follow(language, StartActivity.class, 500);

        assertEquals("es", languagePrefs.getString("Language_App", null));
        assertFalse(languagePrefs.getBoolean("FirstTimeOpenApp", true));
    }
}
