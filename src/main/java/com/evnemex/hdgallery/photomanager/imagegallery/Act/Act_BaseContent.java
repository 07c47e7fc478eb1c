/*
 * Base screen that hosts one fragment. initView puts getFragment() into R.id.flcont of
 * act_basecontent through the platform fragment manager, and isSetTheme turns on the theme
 * handling in Act_Base.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Fragment;

import com.evnemex.hdgallery.photomanager.imagegallery.R;

public abstract class Act_BaseContent extends Act_Base {

    @Override
    public void initView() {
        getFragmentManager().beginTransaction().replace(R.id.flcont, getFragment()).commit();
    }

    @Override
    public int getContentView() {
        return R.layout.act_basecontent;
    }

    @Override
    public void initData() {

    }


    /**
     * Called on each initView; its result replaces whatever the container held.
     */
    public abstract Fragment getFragment();

    @Override
    public boolean isNoLimit() {
        return false;
    }
    @Override
    public boolean isSetTheme() {
        return true;
    }

}
