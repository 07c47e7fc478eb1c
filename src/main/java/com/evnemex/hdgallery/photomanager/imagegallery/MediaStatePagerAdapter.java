/*
 * Feeds the media ViewPager from a shared media list. A fresh fragment is built each time the
 * pager asks for a page, and a position map tracks the pages currently attached. instantiateItem
 * and destroyItem keep that map in step with the pager, so fragmentsByPosition only holds pages
 * that exist right now.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Video_Frag;

import java.util.ArrayList;

/**
 * One page per media item: videos get Video_Frag, GIFs GifPagerFragment and every other item
 * ImagePageFragment2, each with the album and the item as arguments. fragmentsByPosition holds the
 * live pages.
 */
public final class MediaStatePagerAdapter extends FragmentStatePagerAdapter {
    public final SparseArray fragmentsByPosition;
    public final Album album;
    public final ArrayList mediaList;

    public MediaStatePagerAdapter(FragmentManager host, Album album, ArrayList mediaList) {
        // With this behavior only the current page reaches the resumed state; neighbouring pages
        // stop at started.
        super(host, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentsByPosition = new SparseArray();
        // The list is kept as given, so changes the owner makes to it show up in getCount and
        // getItem.
        this.mediaList = mediaList;
        this.album = album;
    }

    @Override
    public final int getCount() {
        return this.mediaList.size();
    }

    @Override
    public final Fragment getItem(int position) {
        MediaItem item = (MediaItem) this.mediaList.get(position);
        // Each time a page is built, the item's index and transition name are overwritten; for
        // example, the item at position 3 gets index 3 and its own id as transition name.
        item.index = position;
        item.transitionName = item.id;
        Fragment fragment;
        // The video check comes first, so an item of media type 2 never reaches the GIF check.
        if (item.mediaType == 2) {
            fragment = new Video_Frag();
        } else if (MediaFileUtils.isGif(item)) {
            fragment = new GifPagerFragment();
        } else {
            fragment = new ImagePageFragment2();
        }
        Bundle args = new Bundle();
        args.putParcelable("arg_album", this.album);
        args.putParcelable("arg_media", item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pages are rebuilt after every change of the list (a delete or a rename).
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns either an existing fragment or one newly built by getItem, and it
        // is recorded under its position either way.
        Object fragment = super.instantiateItem(container, position);
        this.fragmentsByPosition.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the fragment is torn down.
        this.fragmentsByPosition.remove(position);
        super.destroyItem(container, position, object);
    }
}
