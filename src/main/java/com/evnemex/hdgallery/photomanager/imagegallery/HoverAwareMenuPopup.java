/*
 * Popup menu window whose item views report hover back to it. Hover enter is forwarded to the
 * listener's scheduleCallback and hover exit to cancelCallbacks; both do nothing while listener is
 * null. createMenuView registers this popup as the hover listener of each menu view it makes, and
 * that registration links the two. On API 28 and lower, the static block also looks up
 * PopupWindow's setTouchModal(boolean) by reflection.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class HoverAwareMenuPopup extends BasePopupWindow implements HoverListener {
    public static Method setTouchModalMethod;
    public TaggedDispatcher listener;

    static {
        try {
            // The lookup runs only up to API 28. On later levels, or if the method is missing,
            // setTouchModalMethod stays null, so any use of it needs a null check.
            if (Build.VERSION.SDK_INT <= 28) {
                setTouchModalMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
            }
        } catch (NoSuchMethodException unused) {
        }
    }

    public HoverAwareMenuPopup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menuBuilder, HoverInfo hoverInfo) {
        // Reads the field into a local so the null check and the call use the same reference.
        TaggedDispatcher taggedDispatcher = this.listener;
        if (taggedDispatcher != null) {
            taggedDispatcher.scheduleCallback(menuBuilder, hoverInfo);
        }
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menuBuilder, HoverInfo hoverInfo) {
        TaggedDispatcher taggedDispatcher = this.listener;
        if (taggedDispatcher != null) {
            taggedDispatcher.cancelCallbacks(menuBuilder, hoverInfo);
        }
    }

    @Override
    public final MenuView createMenuView(Context context, boolean z) {
        HoverMenuItemView hoverMenuItemView = new HoverMenuItemView(context, z);
        hoverMenuItemView.setHoverListener(this);
        return hoverMenuItemView;
    }
}
