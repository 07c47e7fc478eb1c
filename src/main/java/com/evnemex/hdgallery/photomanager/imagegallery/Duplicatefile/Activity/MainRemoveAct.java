/*
 * Shows the entry screen for duplicate removal, with a back icon and image and video buttons. Each
 * button gets a MainRemoveClickListener with its own code: 0 for back, 1 for images and 2 for
 * videos. Both onCreate and back press show ads and log analytics events.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.MainRemoveClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity3;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager3;

public class MainRemoveAct extends BaseActivity3 {
    public ImageView backButton;
    public LinearLayout imageButton;
    public LinearLayout videoButton;

    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs first, so the screen is already closing when the two ad calls
        // with different tags run.
        super.onBackPressed();
        AdManager3.showAd(this, "MainRemoveAct_onBackPressed");
        GalleryApp.analytics.logEvent("MainRemoveAct_onBackPressed", new Bundle());
        AdManager3.showAd(this, "MainRemove");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_work);
        AdManager3.showAd(this, "MainRemoveAct_onCreate");
        GalleryApp.analytics.logEvent("MainRemoveAct_onCreate", new Bundle());
        this.backButton = findViewById(R.id.imgback);
        this.imageButton = findViewById(R.id.imgImage);
        this.videoButton = findViewById(R.id.imgVideo);
        // Caller frames are read but not used
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < Math.min(stackTrace.length, 5); i++) {
            String className = stackTrace[i].toString();

        }
        // A second ad request uses the tag "MainRemove", the same tag the back-press path uses.
        AdManager3.showAd(this, "MainRemove");

        this.backButton.setOnClickListener(new MainRemoveClickListener(this, 0));
        this.imageButton.setOnClickListener(new MainRemoveClickListener(this, 1));
        this.videoButton.setOnClickListener(new MainRemoveClickListener(this, 2));
    }
}
