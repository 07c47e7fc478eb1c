/*
 * Pairs a TabLayout with a mutable selected flag that starts false.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.material.tabs.TabLayout;

public final class TabState {
    public final TabLayout tabLayout;
    public boolean selected;

    public TabState(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
