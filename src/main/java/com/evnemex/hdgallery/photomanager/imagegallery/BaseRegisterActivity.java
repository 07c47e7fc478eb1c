/*
 * Base activity that registers itself on the default EventBus from onCreate to onDestroy,
 * receiving ContentChangedEvent on the main thread. It tracks visibility with paused, and onResume
 * runs reloadData when pendingReload is set. Subclasses override reloadData, and runPending simply
 * delegates to it. Lifecycle steps are logged through CompatUtils.logEvent.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRegisterActivity extends BaseActivity2 {
    public Handler reloadHandler;
    /**
     * Set in onPause and cleared in onResume, but only when canHandleUsb passes.
     */
    public boolean paused;
    /**
     * When true, onResume calls reloadData once and then clears the flag.
     */
    public boolean pendingReload;
    public long lastModifiedTime;
    public final ActionRunnable2 reloadRunnable = new ActionRunnable2(this, 2);
    public AlbumInfo dataManager;

    /**
     * Called on the main thread; the body is empty here, so any reaction to content changes comes
     * from subclasses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventContentResolverChanged(ContentChangedEvent event) {
    }

    public BaseRegisterActivity() {
        paused = false;
        pendingReload = false;
        lastModifiedTime = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; the bus keeps a reference to this activity
        // until then.
        EventBus.getDefault().register(this);
        CompatUtils.logEvent(GalleryApp.instance, "onCreate_BaseRegisterDataChange");
    }

    /**
     * Empty hook that both runPending and onResume use to reload.
     */
    public void reloadData() {
    }

    public void runPending() {
        reloadData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        CompatUtils.logEvent(GalleryApp.instance, "ActBaseRegister_onDestroy");
    }


    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
        CompatUtils.logEvent(GalleryApp.instance, "ActBaseRegister_onPause");
    }

    @Override
    public void onResume() {
        // When canHandleUsb returns false, only the superclass resume runs, so paused stays true
        // and a pending reload waits for a later resume.
        if (!ErrorNotifier.canHandleUsb(this)) {
            super.onResume();
            return;
        }
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        this.paused = false;
        // Apply a reload that was requested while the activity was not visible
        if (this.pendingReload) {
            reloadData();
            // Cleared after the reload so the same request is not applied twice.
            this.pendingReload = false;
        }
        CompatUtils.logEvent(GalleryApp.instance, "ActBaseRegister_onResume");
    }
}
