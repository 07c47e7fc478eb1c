/*
 * Screen where the user picks PIN or pattern as the lock type. A tap records the choice in
 * lockMode and opens the matching password setup. When that returns RESULT_OK, the choice is saved
 * under "keyLockMode" and this screen finishes. Back and the toolbar navigation both start the
 * main activity instead.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.Intent;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.ColorUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.LockMode;
import com.evnemex.hdgallery.photomanager.imagegallery.PrefsManager;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

public class SetupPass_Act extends Act_Base implements View.OnClickListener {
    /**
     * Null until the user taps PIN or pattern; while null, onActivityResult saves nothing.
     */
    public LockMode lockMode;

    @Override
    public int getContentView() {
        return R.layout.act_setup_pw;
    }

    @Override
    public int getSysViewColor() {
        return ColorUtils.getColor(this, R.color.white);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        findViewById(R.id.imgPIN).setOnClickListener(this);
        findViewById(R.id.imgPattern).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventLogger.logEvent(GalleryApp.instance, "SetUpPassAct_onActivityResult", "SetUpPassAct_onActivityResult");
        // Any request code is accepted; only the result code and a chosen mode matter.
        if (resultCode == RESULT_OK && this.lockMode != null) {
            PrefsManager.instance.putString("keyLockMode", this.lockMode.toString());
            finish();
        }
    }

    /**
     * super is not called, so back starts the main activity rather than just finishing here.
     */
    @Override
    public void onBackPressed() {
        EventLogger.logEvent(GalleryApp.instance, "SetUpPassAct_onBackPressed", "SetUpPassAct_onBackPressed");
        Main_Act.startAppMain(this.mAct);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // lockMode is set before launching, so the result handler knows which mode to save.
            case R.id.imgPIN:
                lockMode = LockMode.PIN;
                Password_Act.setup(mAct, LockMode.PIN);
                break;
            case R.id.imgPattern:
                lockMode = LockMode.PATTERN;
                Password_Act.setup(mAct, LockMode.PATTERN);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onNavigationOnClickListener() {
        Main_Act.startAppMain(mAct);
    }
}
