/*
 * Action bar that drives a Toolbar through a ToolbarWrapper, passing title, menu, key and focus
 * calls on to it. The constructor wires the window callback and a menu item click listener into
 * the toolbar and applies the first title. Menu callbacks are installed lazily by ensureMenu, and
 * the menuCreated flag keeps that from happening twice. Menu refreshes reuse one runnable that is
 * removed before it is posted again, so at most one refresh from invalidateOptionsMenu is pending.
 * Reset, animation and icon settings are no-ops here.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

// Action bar backed by a Toolbar
public final class ToolbarActionBar extends StreamUtils {
    public final ToolbarWrapper toolbarWrapper;
    public final WindowCallback windowCallback;
    public final CounterHolder menuHelper;
    /**
     * One shared runnable, so removeCallbacks can find and cancel a pending refresh.
     */
    public final ActionBarRunnable menuRefresher;
    /**
     * Becomes true after ensureMenu first installs the menu callbacks, and is never cleared here.
     */
    public boolean menuCreated;

    public boolean displayHomeAsUp;
    public final ArrayList menuListeners = new ArrayList();


    /**
     * Last focus state given to dispatchFocusChanged, used to skip calls that repeat it.
     */
    public boolean windowFocused;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, WindowCallback windowCallback) {
        menuRefresher = new ActionBarRunnable(this, 0);
        ToolbarMenuItemClickListener callback = new ToolbarMenuItemClickListener(this);
        // The getClass() calls only force a null check: a null toolbar or window callback throws
        // NullPointerException before anything is wired.
        toolbar.getClass();
        toolbarWrapper = new ToolbarWrapper(toolbar, false);
        windowCallback.getClass();
        this.windowCallback = windowCallback;
        toolbarWrapper.windowCallback = windowCallback;
        toolbar.setOnMenuItemClickListener(callback);
        // A title already set on the wrapper wins over the one passed in here.
        if (!toolbarWrapper.titleSet) {
            toolbarWrapper.title = title;
            // The toolbar shows the title only when bit 8 of displayOptions is set; otherwise the
            // title is just stored in the wrapper.
            if ((toolbarWrapper.displayOptions & 8) != 0) {
                Toolbar toolbar2 = toolbarWrapper.toolbar;
                toolbar2.setTitle(title);
                if (toolbarWrapper.titleSet) ViewCompatHelper.setPaneTitle(toolbar2.getRootView(), title);
            }
        }
        this.menuHelper = new CounterHolder(this);
    }

    @Override
    public final Context getContext() {
        // The context comes from the toolbar view, not from the window.
        return toolbarWrapper.toolbar.getContext();
    }

    @Override
    public final boolean closeOptionsMenu() {
        ActionMenuView actionMenuView = toolbarWrapper.toolbar.OooO0o;
        OverflowMenuPresenter presenter = actionMenuView != null ? actionMenuView.OooOoO0 : null;
        // Returns false when the toolbar has no menu view or presenter; otherwise returns whether
        // hiding the overflow menu succeeded.
        return presenter != null && presenter.hideOverflowMenu();
    }

    @Override
    public final void resetState() {
    }

    @Override
    public final void setAnimationEnabled(boolean enabled) {
    }

    @Override
    public final void setHasIcon(final boolean hasIcon) {
    }

    // Installs the menu callbacks on first use, then returns the toolbar's menu
    public final Menu ensureMenu() {
        if (!this.menuCreated) {
            ToolbarMenuPresenterCallback presenterCallback = new ToolbarMenuPresenterCallback(this);
            ToolbarMenuBuilderCallback builderCallback = new ToolbarMenuBuilderCallback(this, 28);
            ToolbarWrapper wrapper = this.toolbarWrapper;
            // The toolbar and, if it already exists, its current menu view both receive the same
            // presenter and builder callbacks.
            wrapper.toolbar.OoooO0O = presenterCallback;
            wrapper.toolbar.OoooO = builderCallback;
            ActionMenuView actionMenuView = wrapper.toolbar.OooO0o;
            if (actionMenuView != null) {
                actionMenuView.OooOoO = presenterCallback;
                actionMenuView.OooOoOO = builderCallback;
            }
            this.menuCreated = true;
        }
        // Returned on every call, whether or not the callbacks were installed just now.
        return this.toolbarWrapper.toolbar.getMenu();
    }

    @Override
    public final void setWindowTitle(CharSequence charSequence) {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        if (!wrapper.titleSet) {
            wrapper.title = charSequence;
            if ((wrapper.displayOptions & 8) != 0) {
                Toolbar toolbar = wrapper.toolbar;
                toolbar.setTitle(charSequence);
                if (wrapper.titleSet) ViewCompatHelper.setPaneTitle(toolbar.getRootView(), charSequence);
            }
        }
    }

    @Override
    public final boolean onMenuKeyEvent(KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP, so the menu opens on key release, and the event is
        // reported as handled either way.
        if (keyEvent.getAction() == 1) {
            openOptionsMenu();
        }
        return true;
    }

    @Override
    public final boolean openOptionsMenu() {
        return this.toolbarWrapper.toolbar.OooOo0O();
    }

    @Override
    public final boolean invalidateOptionsMenu() {
        ToolbarWrapper wrapper = this.toolbarWrapper;
        // Removing first, then posting, replaces any pending refresh instead of stacking a second
        // one.
        wrapper.toolbar.removeCallbacks(this.menuRefresher);
        Toolbar toolbar = wrapper.toolbar;
        ActionBarRunnable refresher = this.menuRefresher;
        WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
        toolbar.postOnAnimation(refresher);
        return true;
    }

    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent keyEvent) {
        Menu menu = ensureMenu();
        if (menu != null) {
            // With no event, device -1 is KeyCharacterMap.VIRTUAL_KEYBOARD; keyboard type 1 is
            // NUMERIC, so qwerty mode is on for every other keyboard type.
            menu.setQwertyMode(KeyCharacterMap.load(keyEvent != null ? keyEvent.getDeviceId() : -1).getKeyboardType() != 1);
            // Flags 0 means the shortcut is handled with no extra performShortcut options.
            return menu.performShortcut(keyCode, keyEvent, 0);
        }
        return false;
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.displayOptions;
    }

    @Override
    public final void cancelMenuRefresh() {
        // Cancels a refresh that invalidateOptionsMenu has posted but that has not yet run.
        this.toolbarWrapper.toolbar.removeCallbacks(this.menuRefresher);
    }

    @Override
    public final boolean collapseActionView() {
        // Returns true only when the presenter has an expanded item, after collapsing it;
        // otherwise returns false and does nothing.
        ExpandedViewPresenter presenter = this.toolbarWrapper.toolbar.OoooO0;
        ToolbarMenuItem item = null;
        if (!(presenter == null || presenter.expandedItem == null)) {
            if (presenter != null) {
                item = presenter.expandedItem;
            }
            if (item != null) {
                if (presenter == null) {
                    item = null;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void dispatchFocusChanged(boolean focused) {
        // State is stored only on a real change, so repeating the same focus value does nothing.
        if (focused != this.windowFocused) {
            this.windowFocused = focused;
            ArrayList arrayList = this.menuListeners;
            if (arrayList.size() > 0) {
                arrayList.get(0).getClass();
                throw new ClassCastException();
            }
        }
    }
}
