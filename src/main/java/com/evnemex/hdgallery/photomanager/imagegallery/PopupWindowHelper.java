/*
 * Static pass-throughs for PopupWindow's overlap-anchor and window-layout-type accessors, so
 * callers set and read both properties through this one class.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    public static void setOverlapAnchor(PopupWindow popupWindow, boolean z) {
        popupWindow.setOverlapAnchor(z);
    }

    public static boolean getOverlapAnchor(PopupWindow popupWindow) {
        return popupWindow.getOverlapAnchor();
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int i) {
        popupWindow.setWindowLayoutType(i);
    }

    public static int getWindowLayoutType(PopupWindow popupWindow) {
        return popupWindow.getWindowLayoutType();
    }
}
