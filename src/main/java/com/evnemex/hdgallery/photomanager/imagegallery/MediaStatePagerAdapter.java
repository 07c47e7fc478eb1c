package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Video_Frag;

import java.util.ArrayList;

/**
 * Pager adapter that creates one fragment per media item and keeps the saved
 * state of pages whose fragments were removed, so they can be restored later.
 */
public final class MediaStatePagerAdapter extends PagerAdapter {
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final SparseArray fragmentsByPosition;
    public final Album album;
    public final ArrayList mediaList;
    public androidx.fragment.app.FragmentTransaction curTransaction;

    public final ArrayList savedStates;
    public final ArrayList fragments;
    public androidx.fragment.app.Fragment currentPrimary;
    public boolean inTransaction;

    public MediaStatePagerAdapter(androidx.fragment.app.FragmentManager host, Album album, ArrayList mediaList) {
        this.curTransaction = null;
        this.savedStates = new ArrayList();
        this.fragments = new ArrayList();
        this.currentPrimary = null;
        this.fragmentManager = host;
        this.fragmentsByPosition = new SparseArray();
        this.mediaList = mediaList;
        this.album = album;
    }

    /**
     * Rebuilds savedStates from the "states" array and fragments from the "f<index>" keys that
     * saveState writes. A null state leaves both lists as they were.
     */
    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle savedInstance = (Bundle) state;
            // The class loader must be set before reading parcelables, or the FragmentState
            // entries cannot be unmarshalled.
            savedInstance.setClassLoader(loader);
            Parcelable[] fss = savedInstance.getParcelableArray("states");
            this.savedStates.clear();
            this.fragments.clear();
            if (fss != null) {
                int i = 0;
                while (i < fss.length) {
                    this.savedStates.add((androidx.fragment.app.Fragment.SavedState) fss[i]);
                    i++;
                }
            }
            for (String key : savedInstance.keySet()) {
                // Only fragment keys start with "f", so "states" is skipped here. For example,
                // "f3" restores the fragment for page 3.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    androidx.fragment.app.FragmentManager host = this.fragmentManager;
                    if (host == null) {
                        throw null;
                    }
                    androidx.fragment.app.Fragment f = host.getFragment(savedInstance, key);
                    if (f != null) {
                        // Pads with nulls so that set(index) is in range. Restoring only index 5
                        // into an empty list leaves entries 0 to 4 null.
                        while (true) {
                            if (this.fragments.size() > index) {
                                break;
                            }
                            this.fragments.add((Object) null);
                        }
                        // Restored fragments start with their menu hidden. setPrimaryItem turns it
                        // back on for the current page.
                        f.setMenuVisibility(false);
                        this.fragments.set(index, f);
                    }
                }
            }
        }
    }

    /**
     * Saves the page's state at its position and queues the fragment in the shared pending
     * transaction, which startUpdate commits.
     */
    @Override
    public final void destroyItem(int position, Object fragmentByPosition) {
        this.fragmentsByPosition.remove(position);
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) fragmentByPosition;
        if (this.curTransaction == null) {
            androidx.fragment.app.FragmentManager host = this.fragmentManager;
            if (host == null) {
                throw null;
            }
            this.curTransaction = host.beginTransaction();
        }
        // Grows savedStates with nulls up to position so the set below cannot go out of range.
        while (true) {
            if (this.savedStates.size() > position) {
                break;
            }
            this.savedStates.add((Object) null);
        }
        // A fragment that was never added has no state to save, so its slot holds null and the
        // page is later rebuilt fresh.
        this.savedStates.set(position, fragment.isAdded() ? this.fragmentManager.saveFragmentInstanceState(fragment) : null);
        // Relies on the slot already existing; instantiateItem or restoreState padded fragments
        // when this position was filled.
        this.fragments.set(position, (Object) null);
        this.curTransaction.remove(fragment);
        // Dropping the reference makes setPrimaryItem treat the next page as new and keeps it from
        // touching a destroyed fragment.
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    // Commits the pending transaction right away.
    @Override
    public final void startUpdate() {
        if (this.curTransaction != null) {
            // The flag blocks re-entry while the transaction executes, and finally resets it even
            // if execution throws.
            if (!this.inTransaction) {
                try {
                    this.inTransaction = true;
                    this.curTransaction.commitNowAllowingStateLoss();
                } finally {
                    this.inTransaction = false;
                }
            }
            this.curTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        if (this.mediaList == null) {
            return 0;
        }
        return this.mediaList.size();
    }

    @Override
    public final int getItemPosition() {
        return -2;
    }

    /**
     * Reuses a fragment already held for the position. Otherwise it creates one by media type,
     * restores its saved state and adds it in the pending transaction.
     */
    @Override
    public final androidx.fragment.app.Fragment instantiateItem(ViewPager container, int position) {
        androidx.fragment.app.Fragment fragment;
        if (this.fragments.size() <= position || (fragment = (androidx.fragment.app.Fragment) this.fragments.get(position)) == null) {
            if (this.curTransaction == null) {
                androidx.fragment.app.FragmentManager host = this.fragmentManager;
                if (host == null) {
                    throw null;
                }
                this.curTransaction = host.beginTransaction();
            }
            MediaItem item = (MediaItem) this.mediaList.get(position);
            // Type 2 gets the video page, GIFs the GIF page, and everything else the still-image
            // page. All of them receive the album and the item as arguments.
            if (item.mediaType == 2) {
                Video_Frag video_Frag = new Video_Frag();
                Bundle args = new Bundle();
                args.putParcelable("arg_album", this.album);
                args.putParcelable("arg_media", item);
                video_Frag.setArguments(args);
                fragment = video_Frag;
            } else if (MediaFileUtils.getInstance().isGif(item)) {
                GifPagerFragment galleryPagerFragment = new GifPagerFragment();
                Bundle args = new Bundle();
                args.putParcelable("arg_album", this.album);
                args.putParcelable("arg_media", item);
                galleryPagerFragment.setArguments(args);
                fragment = galleryPagerFragment;
            } else {
                ImagePageFragment2 imagePageFragment = new ImagePageFragment2();
                Bundle args = new Bundle();
                args.putParcelable("arg_album", this.album);
                args.putParcelable("arg_media", item);
                imagePageFragment.setArguments(args);
                fragment = imagePageFragment;
            }
            // Saved state has to be applied before the fragment is added, because
            // setInitialSavedState is refused once a fragment is added.
            if (this.savedStates.size() > position) {
                androidx.fragment.app.Fragment.SavedState state = (androidx.fragment.app.Fragment.SavedState) this.savedStates.get(position);
                if (state != null) {
                    fragment.setInitialSavedState(state);
                }
            }
            while (true) {
                if (this.fragments.size() > position) {
                    break;
                }
                this.fragments.add((Object) null);
            }
            // New pages start out marked not visible; setPrimaryItem marks the page being shown.
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
            this.fragments.set(position, fragment);
            this.curTransaction.add(container.getId(), fragment);
        }
        // Recorded for reused fragments too, so the map holds every live page until destroyItem
        // removes it.
        this.fragmentsByPosition.put(position, fragment);
        return fragment;
    }

    @Override
    public final boolean isViewFromObject(Object object, View view) {
        return ((androidx.fragment.app.Fragment) object).getView() == view;
    }

    /**
     * Returns null when there is neither saved page state nor an added fragment, so nothing is
     * stored.
     */
    @Override
    public final Parcelable saveState() {
        Bundle bundle;
        if (this.savedStates.size() > 0) {
            bundle = new Bundle();
            androidx.fragment.app.Fragment.SavedState[] fsArr = new androidx.fragment.app.Fragment.SavedState[this.savedStates.size()];
            this.savedStates.toArray(fsArr);
            bundle.putParcelableArray("states", fsArr);
        } else {
            bundle = null;
        }
        int i = 0;
        while (true) {
            if (i >= this.fragments.size()) {
                break;
            }
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.fragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // The key must be "f" followed by the index for restoreState to parse it back.
                String secondUuid = GalleryUtils.appendIntString(i, "f");
                this.fragmentManager.putFragment(bundle, secondUuid, fragment);
            }
            i++;
        }
        return bundle;
    }

    @Override
    public final void setPrimaryItem(Object obj) {
        androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) obj;
        // Flags change only when the page changes. The old primary is switched off before the new
        // one is switched on.
        if (f != this.currentPrimary) {
            androidx.fragment.app.Fragment previous = this.currentPrimary;
            if (previous != null) {
                previous.setMenuVisibility(false);
                this.currentPrimary.setUserVisibleHint(false);
            }
            f.setMenuVisibility(true);
            f.setUserVisibleHint(true);
            this.currentPrimary = f;
        }
    }

    @Override
    public final void finishUpdate(ViewPager container) {
        // -1 is View.NO_ID. Fragments are added into the container by its id, so a pager without
        // one cannot host pages.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
