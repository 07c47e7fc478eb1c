package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;

/**
 * Base of the editor screen: BaseActivity2's view set-up paints the content background and hands
 * over to initViews, its data step to onContentReady.
 */
public abstract class Act_BaseEdit extends BaseActivity2 {

    public abstract int getBackgroundColor();

    public abstract void initViews();

    public abstract void onContentReady();

    @Override
    public void setupViews() {
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setBackgroundColor(getBackgroundColor());
        }
        initViews();
    }

    @Override
    public void loadData() {
        onContentReady();
    }
}
