package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.viewpager.widget.ViewPager;

/**
 * A callback bound to a {@link ViewPager}.
 */
public final class ViewPagerListener implements PagerCallback {

    public final ViewPager pager;

    public ViewPagerListener(ViewPager pager) {
        this.pager = pager;
    }
}
