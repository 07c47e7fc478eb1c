/*
 * Lists nine preset filters and reports a tapped row to Filter_Frag.selectFilter. NAMES sets both
 * the row count and the preset index: row i shows NAMES[i] and, through createFilter(i), the same
 * preset the fragment applies, so the label table and the switch must change together. setSource
 * renders every thumbnail in one pass and refreshes the list. selectedIndex is written by the
 * fragment and only decides which row binds as selected.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The preset row of the filter tab. Each entry shows the working image, scaled down, through its
 * preset; a click chooses it.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    /**
     * A position in this table is the preset index that createFilter uses; 0 is the entry with no
     * filter.
     */
    public static final int[] NAMES = {R.string.filter_none, R.string.filter_mono, R.string.filter_sepia,
            R.string.filter_vivid, R.string.filter_warm, R.string.filter_cool, R.string.filter_fade,
            R.string.filter_noir, R.string.filter_vignette};
    /**
     * Length in pixels of the longer side of the copy that thumbnails are rendered from.
     */
    public static final int THUMB_SIZE = 160;

    public final Filter_Frag fragment;
    /**
     * Holds one bitmap per NAMES entry in the same order; it is empty until setSource runs.
     */
    public final ArrayList<Bitmap> thumbnails = new ArrayList<>();
    public int selectedIndex;

    public FilterAdapter(Filter_Frag fragment) {
        this.fragment = fragment;
    }

    /**
     * A new filter for preset index, or null for index 0 (none).
     */
    public static GPUImageFilter createFilter(int index) {
        // Each call builds new filter objects, so the thumbnail renderer and the fragment's
        // preview never share an instance.
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        switch (index) {
            case 1:
                return new GPUImageGrayscaleFilter();
            case 2:
                return new GPUImageSepiaToneFilter(1.0F);
            case 3:
                group.addFilter(new GPUImageSaturationFilter(1.5F));
                group.addFilter(new GPUImageContrastFilter(1.2F));
                return group;
            case 4:
                // 6500 lies above the 5000 that the adjust tab uses as neutral, and the next
                // preset's 3800 lies below it.
                return new GPUImageWhiteBalanceFilter(6500.0F, 0.0F);
            case 5:
                return new GPUImageWhiteBalanceFilter(3800.0F, 0.0F);
            case 6:
                group.addFilter(new GPUImageContrastFilter(0.75F));
                group.addFilter(new GPUImageBrightnessFilter(0.08F));
                group.addFilter(new GPUImageSaturationFilter(0.7F));
                return group;
            case 7:
                group.addFilter(new GPUImageGrayscaleFilter());
                group.addFilter(new GPUImageContrastFilter(1.5F));
                return group;
            case 8:
                // Black vignette around the image centre, with the start and end values 0.3 and
                // 0.75.
                return new GPUImageVignetteFilter(new PointF(0.5F, 0.5F), new float[]{0.0F, 0.0F, 0.0F}, 0.3F, 0.75F);
            default:
                // Index 0 and any index out of range both give null, and both callers treat null
                // as no filter.
                return null;
        }
    }

    /**
     * Renders every preset's thumbnail from a small copy of bitmap.
     */
    public void setSource(Bitmap bitmap) {
        thumbnails.clear();
        // A 4000x3000 image gives a scale of 0.04 and a 160x120 copy. An image whose longer side
        // is already 160 pixels or less gets a scale of 1 or more and is used as is, never
        // enlarged.
        float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Math.max keeps a very thin image from scaling to a side of zero pixels: 4000x10 becomes
        // 160x1 rather than 160x0.
        Bitmap small = scale >= 1.0F ? bitmap : Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        // One renderer serves all presets, and only its filter is swapped between renders.
        GPUImage gpuImage = new GPUImage(fragment.getContext());
        for (int i = 0; i < NAMES.length; i++) {
            GPUImageFilter filter = createFilter(i);
            if (filter == null) {
                // The entry with no filter reuses the small copy itself instead of rendering it.
                thumbnails.add(small);
            } else {
                gpuImage.setFilter(filter);
                thumbnails.add(gpuImage.getBitmapWithFilterApplied(small));
            }
        }
        // Rebinds all rows, since every thumbnail has changed.
        notifyDataSetChanged();
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        holder.name.setText(NAMES[position]);
        // Rows bound before setSource has run get no image instead of failing the index lookup.
        holder.thumbnail.setImageBitmap(position < thumbnails.size() ? thumbnails.get(position) : null);
        // Only the row equal to selectedIndex is marked. Because the fragment rebinds every row
        // after a choice, the previous row loses its mark.
        holder.itemView.setSelected(position == selectedIndex);
        // The holder is its own click listener, so the position is read at click time rather than
        // captured at bind time.
        holder.itemView.setOnClickListener(holder);
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    public class FilterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnail;
        public final TextView name;

        public FilterHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_filter_thumb);
            name = itemView.findViewById(R.id.tv_filter_name);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back while the row is being removed or the data is pending a
            // rebind, and such a click is dropped.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                fragment.selectFilter(position);
            }
        }
    }
}
