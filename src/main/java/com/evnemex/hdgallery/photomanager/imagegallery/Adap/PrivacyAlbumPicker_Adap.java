/*
 * Turns the privacy album grid into a picker. View type 0 builds a header cell from its own
 * layout, and any other type builds an album cell. Prefetch is off and no ads album is made. The
 * column count is one more than the app setting, and the setting is doubled in landscape.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder.HolderBase;
import com.evnemex.hdgallery.photomanager.imagegallery.AppSettings;
import com.evnemex.hdgallery.photomanager.imagegallery.AdapterCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageRequestManager;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

public class PrivacyAlbumPicker_Adap extends PrivacyAlbumGrid_Adap {
    @Override
    public HolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);
        // Type 0 gets the header layout; every other value falls through to an album cell.
        if(viewType==0){
            return new HolderAlbumPickerHeader(context,inflater.inflate(R.layout.albumpicker_header_layout,parent,false));
        }
        return new HolderAlbum(context,inflater.inflate(R.layout.item_privacy_album,parent,false));
    }

    public class HolderAlbumPickerHeader extends  HolderBase{
        @BindView(R.id.imgMedia)
        public ImageView imgMedia;

        @Override
        public void onItemClick(View v, int pos) {
            // A tap on the header goes to the adapter's item click listener, with the position
            // supplied by HolderBase.
            rvItemClickLis.onItemClick(v,pos);
        }

        @Override
        public void onItemLongClick(View v, int pos) {
            // A long press on the header is handled exactly like a tap.
            onItemClick(v, pos);
        }

        public HolderAlbumPickerHeader(Context con, View itemView) {
            super(con, itemView);
        }

        @Override
        public void bind(Object m) {

        }
    }

    public PrivacyAlbumPicker_Adap(Context context, ImageRequestManager glideRequest, Configuration configuration, boolean isPrefetch, AdapterCallback adapterCallback) {
        super(context, glideRequest, configuration, isPrefetch, adapterCallback);
    }

    @Override
    public boolean isPrefetch() {
        return false;
    }

    @Override
    public int getColumn(Configuration configuration) {
        // With a setting of 3, landscape gives 2*3+1 = 7 columns and portrait gives 3+1 = 4.
        int result= configuration.orientation== Configuration.ORIENTATION_LANDSCAPE?2* AppSettings.instance.getColumnCount():AppSettings.instance.getColumnCount();
        return ++result;
    }

    @Override
    public AlbumModel createAdsAlbum() {
        // Returning null means this adapter supplies no ads album.
        return null;
    }
}
