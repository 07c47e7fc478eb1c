/*
 * Shared callback whose target object is cast according to which callback fires. onBackClicked
 * treats it as an Image_openwith_activity and goes back, and onItemsLoaded treats it as a
 * RenameClickListener and hides its activity's overlay. onDismissed and onCancelled do nothing,
 * and a target of another type throws ClassCastException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.MenuItem;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Image_openwith_activity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.util.ArrayList;

public final class MenuCallbackListener implements PullCallback, ItemsCallback {
    public final Object target;

    public MenuCallbackListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onDismissed() {
    }

    @Override
    public void onBackClicked() {
        ((Image_openwith_activity) this.target).onBackPressed();
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onItemsLoaded(ArrayList arrayList) {
        ((RenameClickListener) this.target).activity.setOverlayVisible(false);
    }
}
