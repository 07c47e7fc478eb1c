package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Runs an action on every change of a search field's text; the album pickers use it to show
 * again the albums that match.
 */
final class SearchTextWatcher implements TextWatcher {
    private final Runnable onTextChanged;

    SearchTextWatcher(Runnable onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged.run();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
