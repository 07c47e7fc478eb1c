package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;
import android.view.ViewGroup;

import com.Crop.CropView.View.widget.ARatioTextView;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Language_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DetailsPhotosAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DetailsVideoAct;

import java.util.ArrayList;

/**
 * Click on one list row. mode picks the list: 0 a duplicate photo cell (target is its
 * PhotoGroupAdapter), 1 a duplicate video cell (its ImageGroupAdapter2), 2 a language row
 * (target is its LanguageViewHolder), 3 an aspect-ratio choice of the crop screen (target is the
 * CropPhotoFragment).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final int mode;
    public final Object target;

    public ItemClickListener(int position, int mode, Object target) {
        this.position = position;
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 0: a photo cell of a duplicate group; the holder is not needed.
     */
    public ItemClickListener(PhotoGroupAdapter adapter, int position, ItemViewHolder holder) {
        this(position, 0, adapter);
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // A duplicate photo opens with its details.
                PhotoGroupAdapter adapter = (PhotoGroupAdapter) target;
                DetailsPhotosAct.open(adapter.context, (MediaFileInfo) adapter.items.get(position), adapter.getCount());
                return;
            }
            case 1: {
                // A duplicate video opens with its details and a play button.
                ImageGroupAdapter2 adapter = (ImageGroupAdapter2) target;
                DetailsVideoAct.open(adapter.context, (FileInfo) adapter.items.get(position), adapter.getCount());
                return;
            }
            case 2: {
                // Only the tapped language stays selected; Done stores it.
                LanguageAdapter adapter = ((LanguageViewHolder) target).adapter;
                ArrayList items = adapter.items;
                for (int i = 0; i < items.size(); i++) {
                    ((LanguageItem) items.get(i)).selected = i == position;
                }
                Language_Act.language_selcted = ((LanguageItem) items.get(position)).code;
                adapter.refresh();
                return;
            }
            case 3: {
                // Tapping the selected ratio again turns it (getAspectRatio(true) gives the
                // inverse), then the image is fitted back into the crop frame.
                CropPhotoFragment fragment = (CropPhotoFragment) target;
                ARatioTextView ratioView = (ARatioTextView) ((ViewGroup) view).getChildAt(0);
                fragment.cropImageView.setTargetAspectRatio(ratioView.getAspectRatio(view.isSelected()));
                fragment.cropImageView.setImgToWrapCropBounds(true);
                for (ViewGroup ratio : fragment.aspectRatioViews) {
                    ratio.setSelected(ratio == view);
                }
                return;
            }
            default:
                throw new IllegalStateException("ItemClickListener mode " + mode);
        }
    }
}
