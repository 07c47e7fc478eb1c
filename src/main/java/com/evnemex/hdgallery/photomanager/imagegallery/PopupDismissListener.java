/*
 * Forwards a PopupWindow dismiss callback to the owner's onDismissed, so the owner can be attached
 * as the window's OnDismissListener.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupOwner owner;

    public PopupDismissListener(PopupOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        this.owner.onDismissed();
    }
}
