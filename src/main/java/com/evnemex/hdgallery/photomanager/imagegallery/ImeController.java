/*
 * Hides and shows the soft keyboard for hostView through a WindowInsetsController. The explicitly
 * set insetsController is preferred, then the view's own controller, and the superclass methods
 * run only when neither exists. Hiding may also go through InputMethodManager with the view's
 * window token, depending on a flag shared with a listener that is registered only for the length
 * of the call.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeController extends TypedWrapper {
    public View hostView;
    public WindowInsetsController insetsController;

    @Override
    public final void hideKeyboard() {
        WindowInsetsController windowInsetsController;
        // Each method resolves the controller the same way: insetsController if set, else
        // hostView's controller, else null.
        WindowInsetsController insetsController = this.insetsController;
        View view = this.hostView;
        if (insetsController == null) {
            windowInsetsController = view != null ? view.getWindowInsetsController() : null;
        } else {
            windowInsetsController = insetsController;
        }
        if (windowInsetsController != null) {
            // The flag starts false and is handed to the listener, then read right after the
            // listener is added.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            InsetsListener insetsListener = new InsetsListener(atomicBoolean);
            windowInsetsController.addOnControllableInsetsChangedListener(insetsListener);
            // Only when the flag is still false and a view exists is the keyboard also hidden
            // through InputMethodManager using the view's window token.
            if (!atomicBoolean.get() && view != null) {
                Object systemService = view.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // The listener is removed in the same call, so it never outlives one hide request.
            windowInsetsController.removeOnControllableInsetsChangedListener(insetsListener);
            windowInsetsController.hide(WindowInsets.Type.ime());
            return;
        }
        // Reached only when no controller could be found.
        super.hideKeyboard();
    }

    @Override
    public final void requestEditorFocus() {
        WindowInsetsController windowInsetsController;
        View view = this.hostView;
        if (view != null && Build.VERSION.SDK_INT < 33) {
            Object systemService = view.getContext().getSystemService("input_method");
            ((InputMethodManager) systemService).isActive();
        }
        WindowInsetsController insetsController = this.insetsController;
        if (insetsController == null) {
            windowInsetsController = view != null ? view.getWindowInsetsController() : null;
        } else {
            windowInsetsController = insetsController;
        }
        if (windowInsetsController != null) {
            // Showing goes through the IME inset type alone; the superclass path runs only when no
            // controller exists.
            windowInsetsController.show(WindowInsets.Type.ime());
            return;
        }
        super.requestEditorFocus();
    }

    public ImeController(Object obj, int i) {
        super(obj, i);
    }
}
