/*
 * Base TextWatcher whose before- and on-change callbacks do nothing; onTextChanged is final, so
 * subclasses supply only afterTextChanged.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.text.TextWatcher;

public abstract class EmptyTextWatcher implements TextWatcher {
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
