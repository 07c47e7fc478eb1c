/*
 * Shared-element callback that serves one of two screens, chosen by its constructor. In mode 0 it
 * replaces the mapping with the image of a media holder, which the postponed layout listener sets
 * later. In mode 1 it maps the current pager page back and sets the activity result with the
 * selected album, or finishes the pager when that album no longer qualifies.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.SharedElementCallback;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseImagePager;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.DetailAlbum_Adap;

import java.util.List;
import java.util.Map;

public final class TransitionElementCallback extends SharedElementCallback {
    // 0 maps the detail album's media holder, 1 maps the image pager's current page
    public final int mode;
    /**
     * Holds a media holder in mode 0 and the image pager activity in mode 1, and the switch casts
     * it to match.
     */
    public Object target;

    public TransitionElementCallback() {
        this.mode = 0;
    }

    public TransitionElementCallback(Act_BaseImagePager act_BaseImagePager) {
        this.mode = 1;
        this.target = act_BaseImagePager;
    }

    @Override
    public final void onMapSharedElements(List<String> list, Map<String, View> map) {
        switch (this.mode) {
            case 0:
                DetailAlbum_Adap.HolderMediaViewBase holderMediaViewBase = (DetailAlbum_Adap.HolderMediaViewBase) this.target;
                // Until a holder with a root view is set, the framework's own mapping is left
                // unchanged.
                if (holderMediaViewBase != null && holderMediaViewBase.rootView != null) {
                    list.clear();
                    map.clear();
                    String string = ((DetailAlbum_Adap.HolderMediaViewBase) this.target).albumInfo.transitionName;
                    list.add(string);
                    map.put(string, (ImageView) ((DetailAlbum_Adap.HolderMediaViewBase) this.target).rootView.findViewById(R.id.imgMedia));
                    return;
                }
                return;
            default:
                super.onMapSharedElements(list, map);
                Act_BaseImagePager act_BaseImagePager = (Act_BaseImagePager) this.target;
                MediaStatePagerAdapter imagePagerAdapter = act_BaseImagePager.pagerAdapter;
                int currentItem = act_BaseImagePager.viewPager.getCurrentItem();
                androidx.fragment.app.Fragment pageFragment = (androidx.fragment.app.Fragment) imagePagerAdapter.fragmentsByPosition.get(currentItem);
                if (pageFragment == null) {
                    // With no fragment for the current page, the exit callback is dropped and an
                    // empty OK result is set.
                    act_BaseImagePager.setExitSharedElementCallback((SharedElementCallback) null);
                    act_BaseImagePager.setResult(-1, new Intent());
                    return;
                }
                View view = ((ImagePageFragment) pageFragment).getSharedElementView();
                if (view != null) {
                    String transitionName = ((MediaItem) act_BaseImagePager.mediaItems.get(act_BaseImagePager.viewPager.getCurrentItem())).transitionName;
                    // The view is renamed to the current item's transition name, so the shared
                    // name follows whichever page is showing.
                    view.setTransitionName(transitionName);
                    list.clear();
                    map.clear();
                    DetailAlbumConfig config = act_BaseImagePager.selectedAlbum();
                    if (config != null) {
                        // Type 3 albums qualify only while GalleryDbHelper reports their id as a
                        // favorite; otherwise the pager finishes with nothing mapped. A null
                        // config also leaves both collections empty.
                        if (config.type != 3 || GalleryDbHelper.instance.isFavorite(config.id)) {
                            String transitionName2 = view.getTransitionName();
                            list.add(transitionName2);
                            map.put(transitionName2, view);
                            // Clearing the exit callback makes this mapping run only once.
                            act_BaseImagePager.setExitSharedElementCallback((SharedElementCallback) null);
                            Intent intent = new Intent();
                            intent.putExtra("extra_id_selected", config.id);
                            intent.putExtra("extra_album", act_BaseImagePager.album);
                            act_BaseImagePager.setResult(-1, intent);
                            return;
                        }
                        act_BaseImagePager.finish();
                    }
                    return;
                }
                return;
        }
    }
}
