/*
 * Detaches one listener from a shared ButtonState by type: type 0 clears the icon's long-click
 * listener in the state, on its CheckableImageButton and through oOO000OO.updateLongClickListener;
 * other types do nothing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.material.internal.CheckableImageButton;

public final class ButtonUnbinder extends ButtonBinding {

    public final int type;

    public ButtonUnbinder(ButtonState buttonState, int i) {
        super(buttonState);
        this.type = i;
    }

    @Override
    public void unbind() {
        switch (this.type) {
            case 0:
                ButtonState buttonState = this.state;
                buttonState.iconLongClickListener = null;
                CheckableImageButton iconView = buttonState.iconView;
                iconView.setOnLongClickListener(null);
                oOO000OO.updateLongClickListener(iconView, null);
                return;
            default:
                return;
        }
    }
}
