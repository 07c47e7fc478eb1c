/*
 * Adapter for the media grid of one vault album, holding a list of MediaModel and a selection map
 * shared with the screen. setMedias and rmvMedias change the list and redraw the whole grid. Item
 * ids come from each media id, so RecyclerView can match cells across those redraws. Each cell is
 * a HolderMedia whose load hands the thumbnail to the subclass's loadImgMedia, then sets the check
 * mark from hashSel and the duration label for videos. Clicks go through the AdapterCallback.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.evnemex.hdgallery.photomanager.imagegallery.AdapterCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.Adap.holder.HolderBaseMedia;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaType2;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.AlbumModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.ItemModel;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Grid of the media of one vault album: one square thumbnail per MediaModel, a check mark on the
 * selected ones and the length on videos. Subclasses say how a thumbnail is loaded.
 */
public abstract class PrivacyMedia_Adap extends RecyclerView.Adapter<PrivacyMedia_Adap.HolderMedia> {
    public final Context context;
    public final RequestManager glideRequestBitmap;
    public final AlbumModel albumModel;
    public final AdapterCallback rvItemClickLis;
    public int column;
    public ArrayList<MediaModel> listMedias = new ArrayList<>();
    public LinkedHashMap<String, ItemModel> hashSel = new LinkedHashMap<>();

    public PrivacyMedia_Adap(Context context, RequestManager glideRequest, AlbumModel album, Configuration configuration, int column,
                             AdapterCallback adapterCallback) {
        this.context = context;
        this.glideRequestBitmap = glideRequest;
        this.albumModel = album;
        this.column = column;
        this.rvItemClickLis = adapterCallback;
        // Stable ids must be switched on before RecyclerView registers its observer, which is why
        // this is done in the constructor; RecyclerView throws if the setting changes once
        // observers exist.
        setHasStableIds(true);
    }

    /**
     * Called on every bind with the holder's reused imgMedia.
     */
    public abstract void loadImgMedia(MediaModel model, ImageView imgMedia);

    public ArrayList<MediaModel> getMedias() {
        return listMedias;
    }

    public void setMedias(ArrayList<MediaModel> medias) {
        // The list itself is stored, not copied. getMedias returns this same list, and changes a
        // caller makes to it show after the next notify.
        this.listMedias = medias;
        notifyDataSetChanged();
    }

    /**
     * The selection map of the screen, read when a cell is bound.
     */
    public void setHashSel(LinkedHashMap<String, ItemModel> hashSel) {
        this.hashSel = hashSel;
    }

    public void rmvMedias(ArrayList<MediaModel> listMediaModels) {
        // removeAll matches by MediaModel.equals; the grid is redrawn only if something was
        // removed.
        if (listMedias.removeAll(listMediaModels)) {
            rmHeaderIfNeed();
        }
    }

    /**
     * The grid has no header row; what is left to do after a removal is to bind the remaining
     * cells again, since their positions moved.
     */
    public void rmHeaderIfNeed() {
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Derived from the media id string, so a cell keeps its id when the list is reordered.
        return listMedias.get(position).getId().hashCode();
    }

    @Override
    public int getItemCount() {
        return listMedias.size();
    }

    @Override
    public HolderMedia onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderMedia(context, LayoutInflater.from(context).inflate(R.layout.item_privacy_media, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderMedia holder, int position) {
        holder.bind(listMedias.get(position));
    }

    public class HolderMedia extends HolderBaseMedia {
        public final ImageView ivSelected;
        public final TextView tvDuration;

        public HolderMedia(Context con, View itemView) {
            super(con, itemView);
            ivSelected = itemView.findViewById(R.id.ivSelected);
            tvDuration = itemView.findViewById(R.id.tvDuration);
        }

        @Override
        public void load(MediaModel model) {
            loadImgMedia(model, imgMedia);
            // Selection is looked up by media id on each bind.
            ivSelected.setVisibility(hashSel.containsKey(model.getId()) ? View.VISIBLE : View.GONE);
            if (model.getMediaType() == MediaType2.VIDEO) {
                // Uses the same format as the detail grid: 65000 ms shows as 1:05.
                tvDuration.setText(DetailAlbum_Adap.HolderMediaViewBase.formatDuration(model.getDuration()));
                tvDuration.setVisibility(View.VISIBLE);
            } else {
                // Hidden for photos, so a reused video cell does not keep its label.
                tvDuration.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(View v, int pos) {
            // forwardClick drops RecyclerView.NO_POSITION and passes every other position on.
            rvItemClickLis.forwardClick(v, pos);
        }

        @Override
        public void onItemLongClick(View v, int pos) {
            rvItemClickLis.forwardLongClick(v, pos);
        }
    }
}
