/*
 * Applies and loads tint settings for either the button drawable of a compound button or the check
 * mark of a checked text view. loadFromAttributes reads a styled attribute array to choose the
 * button drawable and its tint. The two apply methods copy the stored tint list and mode onto a
 * mutated drawable and set it back on the view. Each tint field has its own flag, and a tint is
 * applied only when its flag is set.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class CompoundButtonHelper {
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTintList = false;
    public boolean hasButtonTintMode = false;
    public boolean hasPendingTint;
    /**
     * The view is cast on each call. It must be a CompoundButton for applyButtonTint and
     * loadFromAttributes, and a TintedCheckedTextView for applyCheckMarkTint, or a
     * ClassCastException is thrown.
     */
    public final TextView view;

    public CompoundButtonHelper(TextView textView) {
        this.view = textView;
    }

    public void applyButtonTint() {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Drawable buttonDrawable = CompoundButtonDrawables.getButtonDrawable(compoundButton);
        // Nothing happens when there is no drawable or when neither flag is set, so a helper with
        // no tint leaves the view's drawable untouched.
        if (buttonDrawable != null && (this.hasButtonTintList || this.hasButtonTintMode)) {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            Drawable wrap = buttonDrawable.mutate();
            if (this.hasButtonTintList) {
                DrawableTinting.setTintList(wrap, this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                DrawableTinting.setTintMode(wrap, this.buttonTintMode);
            }
            // Syncing the drawable state makes the new tint show the colour for the button's
            // current state, such as checked or pressed, straight away.
            if (wrap.isStateful()) {
                wrap.setState(compoundButton.getDrawableState());
            }
            // The drawable is set back on the button so it draws the tinted version.
            compoundButton.setButtonDrawable(wrap);
        }
    }

    public void applyCheckMarkTint() {
        TintedCheckedTextView checkedTextView = (TintedCheckedTextView) this.view;
        Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
        // This follows applyButtonTint step for step but works on the check mark, using the same
        // tint fields and flags.
        if (checkMarkDrawable != null && (this.hasButtonTintList || this.hasButtonTintMode)) {
            Drawable mutate = checkMarkDrawable.mutate();
            if (this.hasButtonTintList) {
                DrawableTinting.setTintList(mutate, this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                DrawableTinting.setTintMode(mutate, this.buttonTintMode);
            }
            if (mutate.isStateful()) {
                mutate.setState(checkedTextView.getDrawableState());
            }
            checkedTextView.setCheckMarkDrawable(mutate);
        }
    }

    public void loadFromAttributes(AttributeSet attributeSet, int i) {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Context context = compoundButton.getContext();
        int[] attrs = Styleables.COMPOUND_BUTTON;
        TaggedHolder taggedHolder = TaggedHolder.obtainStyled(context, attributeSet, attrs, i);
        TypedArray typedArray = (TypedArray) taggedHolder.secondary;
        ViewAttributes.saveAttributeData(compoundButton, compoundButton.getContext(), attrs, attributeSet, (TypedArray) taggedHolder.secondary, i);
        try {
            buttonSet: {
                // Attribute index 1 is tried first. If it is absent, resolves to 0, or its
                // resource is not found, control falls through to index 0.
                if (typedArray.hasValue(1)) {
                    int resourceId = typedArray.getResourceId(1, 0);
                    if (resourceId != 0) {
                        try {
                            compoundButton.setButtonDrawable(Utils.getDrawable(compoundButton.getContext(), resourceId));
                            break buttonSet;
                        } catch (Resources.NotFoundException unused) {
                            // fall back to the plain button attribute below
                        }
                    }
                }
                if (typedArray.hasValue(0)) {
                    int resourceId = typedArray.getResourceId(0, 0);
                    if (resourceId != 0) {
                        compoundButton.setButtonDrawable(Utils.getDrawable(compoundButton.getContext(), resourceId));
                    }
                }
            }
            if (typedArray.hasValue(2)) {
                CompoundButtonTint.setButtonTintList(compoundButton, taggedHolder.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // If the attribute holds no int, -1 is passed, and null is given as the fallback
                // mode.
                CompoundButtonTint.setButtonTintMode(compoundButton, TintModeParser.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Because recycle sits in finally, the holder is released even if setting a drawable
            // throws.
            taggedHolder.recycle();
        }
    }
}
