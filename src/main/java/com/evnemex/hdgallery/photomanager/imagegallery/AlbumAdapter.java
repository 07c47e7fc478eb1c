/*
 * Supplies the album list's header item, column count and view holders. onCreateViewHolder
 * forwards every request to createGridHolder. That method picks a header holder for view type 0
 * and an album holder for any other type. Each holder is inflated with the grid layout when the
 * stored view mode is 2, and with the list layout otherwise.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.AlbumGrid_Adap.AlbumGridHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.AlbumPicker_Adap.AlbumPickerHeaderHolder;

public final class AlbumAdapter extends AlbumBaseAdapter {
    @Override
    public final Album createHeaderItem() {
        Album appGalleryRandom = new Album();
        appGalleryRandom.type = 5;

        return appGalleryRandom;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createGridHolder(viewGroup, i);
    }

    @Override
    public final int computeColumnCount(Configuration configuration) {
        int i;
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, which doubles the stored count;
        // both cases then add one column, so a stored count of 3 gives 4 columns in portrait and 7
        // in landscape.
        if (configuration.orientation == 2) {
            i = AppPrefsAccess.instance.getColumnCount() * 2;
        } else {
            i = AppPrefsAccess.instance.getColumnCount();
        }
        return i + 1;
    }

    @Override
    public final ClickableViewHolder createGridHolder(ViewGroup viewGroup, int i) {
        BaseActivity2 baseActivity2 = this.activity;
        LayoutInflater from = LayoutInflater.from(baseActivity2);
        // View type 0 is the header row; every other type gets an album holder, with the same
        // layout choice.
        if (i == 0) {
            AppPrefsAccess.instance.getClass();
            if (AppPrefsAccess.getViewMode() == 2) {
                return new AlbumPickerHeaderHolder(this, baseActivity2, LayoutInflater.from(baseActivity2).inflate(R.layout.albumgrid_layout, viewGroup, false));
            }
            return new AlbumPickerHeaderHolder(this, baseActivity2, LayoutInflater.from(baseActivity2).inflate(R.layout.albumlist_layout, viewGroup, false));
        }
        AppPrefsAccess.instance.getClass();
        AppPrefsAccess.getViewMode();
        AppPrefsAccess.instance.getClass();
        if (AppPrefsAccess.getViewMode() == 2) {
            return new AlbumGridHolder(this, baseActivity2, LayoutInflater.from(baseActivity2).inflate(R.layout.albumgrid_layout, viewGroup, false));
        }
        return new AlbumGridHolder(this, baseActivity2, LayoutInflater.from(baseActivity2).inflate(R.layout.albumlist_layout, viewGroup, false));
    }

    public AlbumAdapter(BaseActivity2 galleryActivity, ImageRequestManager glideManager, Configuration configuration, boolean enabled, ScreenDelegate screenDelegate, int i) {
        super(galleryActivity, glideManager, configuration, enabled, screenDelegate, i);
    }
}
