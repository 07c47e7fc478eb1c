/*
 * Click handler for the duplicate-removal screen with three behaviours chosen by the action code.
 * Code 0 closes the screen, code 1 opens the image scan, and any other value opens the video scan.
 * Both scan screens are started with the same intent flag.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.MainRemoveAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.ScanningVideoAct;

public final class MainRemoveClickListener implements View.OnClickListener {
    public final int action;
    public final MainRemoveAct activity;

    public MainRemoveClickListener(MainRemoveAct mainRemoveAct, int i) {
        this.action = i;
        this.activity = mainRemoveAct;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Finishes only this activity; the other actions leave it on the back stack
                // beneath the scan screen.
                this.activity.finish();
                return;
            case 1:
                MainRemoveAct mainRemoveAct = this.activity;
                Intent intent = new Intent(mainRemoveAct, (Class<?>) ScanningImageAct.class);
                intent.setFlags(536870912);
                mainRemoveAct.startActivity(intent);
                return;
            // Every code other than 0 and 1 ends up here, so an unexpected value opens the video
            // scan.
            default:
                MainRemoveAct mainRemoveAct2 = this.activity;
                Intent intent2 = new Intent(mainRemoveAct2, (Class<?>) ScanningVideoAct.class);
                intent2.setFlags(536870912);
                mainRemoveAct2.startActivity(intent2);
                return;
        }
    }
}
