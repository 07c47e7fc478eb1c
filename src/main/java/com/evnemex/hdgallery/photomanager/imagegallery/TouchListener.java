/*
 * Hides the soft keyboard when a view of DialogHelper's name dialog is touched. This happens only
 * while helper.clockOrInput holds an EditText, and the keyboard is closed through that field's
 * window token.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A touch on the name dialog outside its text field hides the keyboard.
 */
public final class TouchListener implements View.OnTouchListener {
    public final DialogHelper helper;
    public final Activity activity;

    public TouchListener(DialogHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN counts, so one tap or drag hides the keyboard once, and any
        // non-EditText in clockOrInput leaves it as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN && helper.clockOrInput instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((EditText) helper.clockOrInput).getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // click and focus handling.
        return false;
    }
}
