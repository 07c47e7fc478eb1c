/*
 * End-icon delegate that shows or hides an EditText's text. The icon reads as activated whenever
 * the field's transformation method is not a PasswordTransformationMethod, and icon clicks go to
 * one shared ClickHandler2. setEditText and activate both refresh the icon state, and the two hide
 * methods put the password mask back on the field.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleEndIconDelegate extends ButtonBinding {
    /**
     * Stays the eye drawable unless the constructor is given a non-zero resource id.
     */
    public int iconResId = R.drawable.design_password_eye;  // Initialized with a default icon
    public EditText editText;
    /**
     * Built with this delegate and 8; getOnIconClickListener returns this same instance on every
     * call.
     */
    public final ClickHandler2 clickListener = new ClickHandler2(this, 8);


    public PasswordToggleEndIconDelegate(ButtonState frag, int customIconResId) {

        super(frag);

        // Check if a custom icon is provided and use it; otherwise, keep the default
        if (customIconResId != 0) {
            iconResId = customIconResId;
        }
    }

    @Override
    public int getIconContentDescriptionResId() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public int getIconResId() {
        return iconResId;
    }

    @Override
    public boolean isIconCheckable() {
        return true;
    }

    @Override
    public boolean isIconActivated() {
        // With no EditText set, the null check fails and the negation yields true, so the icon
        // reads as activated.
        return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public void activate() {
        refreshIconState();
    }

    @Override
    public View.OnClickListener getOnIconClickListener() {
        return clickListener;
    }

    @Override
    public void setEditText(EditText editText) {
        this.editText = editText;
        refreshIconState();
    }

    @Override
    public void hidePasswordIfNeeded() {
        // Re-masks only fields whose input type equals one of these four exact values. Because it
        // compares with == and applies no bit mask, a type with any extra flag bits does not
        // match.
        if (editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void hidePassword() {
        if (editText != null) {
            // Unlike hidePasswordIfNeeded, this masks the field whatever its input type.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
