/*
 * Shows one album's media in the privacy grid. Each cell is loaded through Glide from the media
 * file or, for videos, from a separate thumbnail file. Item ids come from each media object's
 * hash. Removal drops a batch, reports one range to the RecyclerView, then calls rmHeaderIfNeed.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evnemex.hdgallery.photomanager.imagegallery.AdapterCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumPaths;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageRequestManager;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaType2;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.util.ArrayList;

public class PrivacyDetailAlbum_Adap extends PrivacyMedia_Adap {
    public PrivacyDetailAlbum_Adap(Context context, ImageRequestManager glideRequest, AlbumModel album, Configuration configuration, int column, AdapterCallback adapterCallback) {
        super(context, glideRequest, album, configuration, column, adapterCallback);
    }

    @Override
    public void loadImgMedia(MediaModel model, ImageView imgMedia) {
        // Videos load the thumbnail file derived from their path, and all other types load the
        // media file directly.
        File f=model.getMediaType()== MediaType2.VIDEO? AlbumPaths.getVideoThumbFile(model.getPath()):new File(model.getPath());
        // The placeholder shows until loading ends, and then the image cross-fades in.
        // DiskCacheStrategy.ALL caches both the source and the transformed result.
        glideRequestBitmap.asDrawable().load(f).placeholder(R.drawable.m_place_holder).centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL).
                transition(DrawableTransitionOptions.withCrossFade()).into(imgMedia);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow MediaModel.hashCode, so an item's id stays stable only while its hash does
        // not change.
        return listMedias.get(position).hashCode();
    }

    @Override
    public void rmvMedias(ArrayList<MediaModel> listMediaModels) {
        // An empty batch changes nothing and sends no notification.
        if(listMediaModels.size()>0) {
            // The start index is read before removal. The reported range starts there and spans
            // the batch size, so removing items at 4, 5 and 6 reports (4, 3).
            int posStart=listMedias.indexOf(listMediaModels.get(0));
            listMedias.removeAll(listMediaModels);
            notifyItemRangeRemoved(posStart,listMediaModels.size());
            rmHeaderIfNeed();
        }
    }
}
