/*
 * Shows the password settings fragment by overriding Act_BaseContent hooks for the fragment, the
 * toolbar title and the pass-screen check, which returns true. getFragment creates the fragment
 * and keeps it in passwordSettingFrag so activity results can be forwarded to it. onCreate also
 * sets the shared GalleryApp.passScreenShown flag and logs events.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.PasswordSettingFragment;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

public class PasswordSetting_Act extends Act_BaseContent {
    public PasswordSettingFragment passwordSettingFrag;

    /**
     * Creates a new fragment on each call and stores it; onActivityResult forwards to the stored
     * one, so it needs this method to have run first.
     */
    @Override
    public Fragment getFragment() {
        passwordSettingFrag = new PasswordSettingFragment();
        return this.passwordSettingFrag;
    }

    @Override
    public String getToolbarTitle() {
        // The toolbar title is the R.string.password text.
        return this.mAct.getString(R.string.password);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public boolean isNeedPassScreen() {
        return true;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        EventLogger.logEvent(GalleryApp.analytics,
                "PasswordSettingAct_onActivityResult",
                "PasswordSettingAct_onActivityResult");
        // Forwards request code, result code and data unchanged to the fragment after the
        // activity's own handling.
        this.passwordSettingFrag.onActivityResult(i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventLogger.logEvent(GalleryApp.analytics,
                "PasswordSettingAct_onBackPressed",
                "PasswordSettingAct_onBackPressed");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the app-wide flag before the create event is logged.
        GalleryApp.passScreenShown = true;
        EventLogger.logEvent(GalleryApp.analytics,
                "PasswordSettingAct_onCreate",
                "PasswordSettingAct_onCreate");
    }
}
