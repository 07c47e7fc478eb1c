/*
 * Binds the rows of the album detail grid: HolderMediaViewBase draws one MediaItem as a thumbnail
 * with an optional duration badge and selection mark, and HolderMediaHeader writes a MediaItem3
 * title above a group. Both holders' bindData forward to bind. On every bind the media holder
 * reads shared state from its DetailAlbumAdapter: the Glide request options, the screen's
 * selectionMode, and the selectedItems map keyed by item id. A change in selection therefore shows
 * only after the cell is bound again. Taps and long presses go to the adapter's detail activity
 * with the cell position.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Adap;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickableViewHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.DetailAlbumAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem3;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;

/**
 * Rows of the media grid: a photo or video cell, and the date header above a group.
 */
public final class DetailAlbum_Adap {
    private DetailAlbum_Adap() {
    }

    /**
     * Every bind sets each per-item view both ways, because RecyclerView reuses holders for other
     * items.
     */
    public static final class HolderMediaViewBase extends ClickableViewHolder {
        public final DetailAlbumAdapter adapter;
        public final View rootView;
        public final ImageView imgMedia;
        public final ImageView imgSelect;
        public final View videoInfo;
        public final TextView tvDuration;
        /**
         * Set on every bind to the item shown in this cell.
         */
        public MediaItem albumInfo;

        public HolderMediaViewBase(DetailAlbumAdapter adapter, Activity activity, View view) {
            super(activity, view);
            this.adapter = adapter;
            this.rootView = view;
            this.imgMedia = view.findViewById(R.id.imgMedia);
            this.imgSelect = view.findViewById(R.id.imgSelect);
            this.videoInfo = view.findViewById(R.id.llVideo);
            this.tvDuration = view.findViewById(R.id.tvDuration);
        }

        @Override
        public void bindData(Object obj) {
            bind(obj);
        }

        public final void bind(Object obj) {
            // obj must be a MediaItem; any other row object throws ClassCastException here.
            MediaItem item = (MediaItem) obj;
            this.albumInfo = item;
            // The grid and the pager match the shared element by the item id.
            item.transitionName = item.id;
            imgMedia.setTransitionName(item.id);
            Glide.with(context)
                    .load(new File(item.path))
                    .apply(adapter.requestOptions)
                    .centerCrop()
                    .placeholder(R.drawable.m_place_holder)
                    .error(R.drawable.bgerror)
                    .into(imgMedia);
            // mediaType 2 shows the llVideo badge with the formatted duration; every other type
            // hides it, so a reused cell does not keep an old badge.
            if (item.mediaType == 2) {
                videoInfo.setVisibility(View.VISIBLE);
                tvDuration.setText(formatDuration(item.duration));
            } else {
                videoInfo.setVisibility(View.GONE);
            }
            // A null detailActivity counts as not selecting.
            boolean selectionMode = adapter.detailActivity != null && adapter.detailActivity.selectionMode;
            if (selectionMode) {
                // Selection is keyed by item id, so a cell keeps its mark when positions shift,
                // and a null map means nothing is selected. Selected cells are dimmed to 60%
                // opacity.
                boolean selected = adapter.selectedItems != null && adapter.selectedItems.containsKey(item.id);
                imgSelect.setVisibility(View.VISIBLE);
                imgSelect.setImageResource(selected ? R.drawable.ic_selected : R.drawable.ic_unselected);
                imgMedia.setAlpha(selected ? 0.6f : 1.0f);
            } else {
                // Outside selection mode the mark and the dimming are reset, since a recycled cell
                // may still carry them.
                imgSelect.setVisibility(View.GONE);
                imgMedia.setAlpha(1.0f);
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            // Negative positions are dropped; RecyclerView.NO_POSITION (-1) is reported for a cell
            // that is being removed.
            if (adapter.detailActivity != null && position >= 0) {
                adapter.detailActivity.onGridItemClick(view, position);
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {
            if (adapter.detailActivity != null && position >= 0) {
                adapter.detailActivity.onGridItemLongClick(view, position);
            }
        }

        /**
         * "m:ss", or "h:mm:ss" from one hour up.
         */
        public static String formatDuration(long millis) {
            // Integer division drops the leftover milliseconds. Example: 3725000 ms is 3725 s,
            // which gives hours 1, minutes (125 / 60) = 2 and secs 5, shown as "1:02:05". 65000 ms
            // gives hours 0 and is shown as "1:05".
            long seconds = millis / 1000L;
            long hours = seconds / 3600L;
            long minutes = (seconds % 3600L) / 60L;
            long secs = seconds % 60L;
            if (hours > 0) {
                // Locale.US keeps the digits ASCII whatever the device locale, and %02d pads
                // minutes and seconds to two places.
                return String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, secs);
            }
            return String.format(java.util.Locale.US, "%d:%02d", minutes, secs);
        }
    }

    /**
     * A header row; its click handlers do nothing.
     */
    public static final class HolderMediaHeader extends ClickableViewHolder {
        public final TextView tvHeader;

        public HolderMediaHeader(Activity activity, View view) {
            super(activity, view);
            this.tvHeader = view.findViewById(R.id.tvHeader);
        }

        @Override
        public void bindData(Object obj) {
            bind(obj);
        }

        public final void bind(Object obj) {
            // obj must be a MediaItem3.
            tvHeader.setText(((MediaItem3) obj).title);
        }

        @Override
        public void onItemClick(View view, int position) {
        }

        @Override
        public void onItemLongClick(View view, int position) {
        }
    }
}
