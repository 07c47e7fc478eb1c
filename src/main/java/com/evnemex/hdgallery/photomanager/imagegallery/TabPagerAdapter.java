/*
 * Supplies a tabbed ViewPager from two parallel lists: getItem and getPageTitle read the same
 * index from fragments and titles. getCount counts only fragments, so a fragment added without a
 * title makes getPageTitle throw IndexOutOfBoundsException for that page.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager with tabs: fragments and their tab titles, filled in the same order.
 */
public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList fragments = new ArrayList();
    public ArrayList titles = new ArrayList();

    /**
     * behavior is handed unchanged to FragmentStatePagerAdapter, which uses it to decide how far
     * off-screen pages are resumed.
     */
    public TabPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
