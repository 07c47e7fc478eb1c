package com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.TypedWrapper;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Filter tab: a row of preset filters with thumbnails of the working image, and a preview of the
 * chosen one. currentFilter is null while "None" is chosen.
 */
public class Filter_Frag extends Fragment {
    public GPUImageView gpuImageView;
    public RecyclerView filterList;
    public FilterAdapter adapter;
    public MediaItem media;
    public GPUImageFilter currentFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frgmnt_filter, container, false);
        if (getArguments() != null) {
            media = getArguments().getParcelable("arg_media");
        }
        gpuImageView = rootView.findViewById(R.id.gpuimage_filter);
        filterList = rootView.findViewById(R.id.rv_filters);
        filterList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new FilterAdapter(this);
        filterList.setAdapter(adapter);
        // The first visit is not handed a bitmap: the working (cropped) image is taken from the
        // cache, with the adjust tab's changes on top, as later visits get it.
        Bitmap bitmap = TypedWrapper.getMemoryCache().getBitmap();
        if (getActivity() instanceof EditPhoto_Act && ((EditPhoto_Act) getActivity()).adjustmentFragment != null) {
            bitmap = ((EditPhoto_Act) getActivity()).adjustmentFragment.gpuImageView.getGPUImage().getBitmapWithFilterApplied(bitmap);
        }
        updatePreBitmap(bitmap);
        return rootView;
    }

    public void updatePreBitmap(Bitmap bitmap) {
        if (gpuImageView == null || bitmap == null) {
            return;
        }
        gpuImageView.setImage(bitmap);
        adapter.setSource(bitmap);
    }

    /**
     * Chooses preset index (0 = none) for the preview and for applyFilter.
     */
    public void selectFilter(int index) {
        currentFilter = FilterAdapter.createFilter(index);
        gpuImageView.setFilter(currentFilter);
        adapter.selectedIndex = index;
        adapter.notifyDataSetChanged();
    }

    /**
     * The bitmap rendered through the chosen filter into a new bitmap, or the bitmap itself when
     * none is chosen.
     */
    public Bitmap applyFilter(Bitmap bitmap) {
        if (bitmap == null || currentFilter == null) {
            return bitmap;
        }
        GPUImage gpuImage = new GPUImage(getContext());
        gpuImage.setFilter(currentFilter);
        return gpuImage.getBitmapWithFilterApplied(bitmap);
    }
}
