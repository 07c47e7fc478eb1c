/*
 * Edits brightness, contrast, saturation, exposure, highlights, shadows, warmth and sharpness of
 * the working image on the GPU. Seven filters are created once and chained in one group, which
 * stays set on the preview for the fragment's life. For an adjustment tab, applyAdjustmentValue
 * turns a ruler value into that tab's filter parameter, and onTabSelected reads the stored value
 * back so the ruler follows the chosen tab. The preview starts from the memory-cached image passed
 * through the filter tab's preset, and updatePreBitmap can replace it later without losing the
 * adjustments.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.AdjustPic.Picker.PickerRValue;
import com.Syvifen.BNavigation.BottomNav;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.BottomNavListener;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickDispatchListener;
import com.evnemex.hdgallery.photomanager.imagegallery.ClickTarget;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.PickerListener;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.TypedWrapper;

import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Adjust tab: one bottom tab per adjustment, a ruler from -50 to 50 for the selected one, and a
 * preview with all adjustments applied as one filter group. Values are kept per tab id in
 * progressMap; 0 means unchanged.
 */
public class Adjustment_Frag extends Fragment implements PickerListener, ClickTarget, BottomNavListener {
    public GPUImageView gpuImageView;
    public BottomNav bottomNav;
    public PickerRValue picker;
    public TextView tvProg;
    public MediaItem media;
    /**
     * A tab id with no entry reads as 0 through getSavedValue; onClickReset empties the map.
     */
    public final HashMap<Integer, Integer> progressMap = new HashMap<>();
    /**
     * Every filter starts at the setting that applyAdjustmentValue gives for a value of 0. That is
     * brightness 0, contrast 1, saturation 1, exposure 0, shadows 0 with highlights 1, temperature
     * 5000 and sharpness 0, so an untouched tab leaves the image as it is.
     */
    public final GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter(0.0F);
    public final GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter(1.0F);
    public final GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(1.0F);
    public final GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter(0.0F);
    /**
     * Highlights and shadows share this one filter, and each of their two tabs sets only its own
     * parameter.
     */
    public final GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter(0.0F, 1.0F);
    public final GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter(5000.0F, 0.0F);
    public final GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter(0.0F);
    public final GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

    /**
     * The chain order is fixed here, from exposure first to sharpen last. Later edits only change
     * the parameters of these same filter objects, so the group never has to be rebuilt.
     */
    public Adjustment_Frag() {
        filterGroup.addFilter(exposureFilter);
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(contrastFilter);
        filterGroup.addFilter(highlightShadowFilter);
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(whiteBalanceFilter);
        filterGroup.addFilter(sharpenFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frgmnt_adjustment, container, false);
        if (getArguments() != null) {
            media = getArguments().getParcelable("arg_media");
        }
        gpuImageView = rootView.findViewById(R.id.gpuimage_adjust);
        tvProg = rootView.findViewById(R.id.tvProg);
        picker = rootView.findViewById(R.id.picker_adjust);
        bottomNav = rootView.findViewById(R.id.bottom_nav_adjust);
        rootView.findViewById(R.id.imgResetAdjust).setOnClickListener(new ClickDispatchListener(this, 0));

        // The group stays on the view; parameter changes to its filters show only after a new
        // render, as onClickReset requests.
        gpuImageView.setFilter(filterGroup);
        // The first visit is not handed a bitmap: the working (cropped) image is taken from the
        // cache, with the filter tab's choice on top, as later visits get it.
        Bitmap bitmap = TypedWrapper.getMemoryCache().getBitmap();
        // Checking the activity type and the filter tab keeps this working outside EditPhoto_Act
        // or before the filter tab exists. In that case the cached bitmap is shown without a
        // preset.
        if (getActivity() instanceof EditPhoto_Act && ((EditPhoto_Act) getActivity()).filterFragment != null) {
            bitmap = ((EditPhoto_Act) getActivity()).filterFragment.applyFilter(bitmap);
        }
        // A missing cache entry leaves the preview empty instead of passing null to setImage.
        if (bitmap != null) {
            gpuImageView.setImage(bitmap);
        }
        // This range matches the division by 50 in applyAdjustmentValue, so the ends of the ruler
        // give amounts of -1 and 1.
        picker.setMinMaxValue(-50, 50);
        picker.setValuePickerListener(this);
        bottomNav.setOnSelItemChngListener(this);
        return rootView;
    }

    /**
     * Shows the selected adjustment's value on the label and under the ruler's notch.
     */
    @Override
    public void onTabSelected(int id) {
        // Guards against a selection arriving while the views are not bound yet.
        if (picker == null) {
            return;
        }
        int value = getSavedValue(id);
        tvProg.setText(String.valueOf(value));
        picker.selectValue(value);
    }

    /**
     * Stored ruler value for a tab, or 0 when the map has none.
     */
    public int getSavedValue(int itemId) {
        Integer value = progressMap.get(itemId);
        return value == null ? 0 : value;
    }

    /**
     * Maps a ruler value (-50..50, 0 = unchanged) onto the filter of the adjustment tab itemId.
     */
    public void applyAdjustmentValue(int itemId, int value) {
        // amount runs from -1 to 1. For example, a value of 25 gives 0.5, which means brightness
        // 0.15, contrast 1.25, saturation 1.5, exposure 0.5, temperature 6000 and sharpness 1.0.
        float amount = value / 50.0F;
        // An id that matches no tab falls through every branch and changes no filter.
        if (itemId == R.id.adj_brightness) {
            brightnessFilter.setBrightness(amount * 0.3F);
        } else if (itemId == R.id.adj_contrast) {
            contrastFilter.setContrast(1.0F + amount * 0.5F);
        } else if (itemId == R.id.adj_saturation) {
            saturationFilter.setSaturation(1.0F + amount);
        } else if (itemId == R.id.adj_exposure) {
            exposureFilter.setExposure(amount);
        } else if (itemId == R.id.adj_highlight) {
            // Highlights and shadows use only the size of the amount, so -25 and 25 both give 0.5,
            // and the ruler's sign makes no difference for these two tabs.
            highlightShadowFilter.setHighlights(1.0F - Math.abs(amount));
        } else if (itemId == R.id.adj_shadow) {
            highlightShadowFilter.setShadows(Math.abs(amount));
        } else if (itemId == R.id.adj_warmth) {
            whiteBalanceFilter.setTemperature(5000.0F + amount * 2000.0F);
        } else if (itemId == R.id.adj_sharpen) {
            sharpenFilter.setSharpness(amount * 2.0F);
        }
    }

    /**
     * A tab that was moved and then set back to 0 counts as unchanged, since only nonzero stored
     * values count.
     */
    public boolean hasChanges() {
        for (Integer value : progressMap.values()) {
            if (value != null && value != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps the source image under the same filter group, so every current adjustment stays
     * applied; a null bitmap or unbound view is ignored.
     */
    public void updatePreBitmap(Bitmap bitmap) {
        if (gpuImageView != null && bitmap != null) {
            gpuImageView.setImage(bitmap);
        }
    }

    /**
     * Every adjustment back to 0.
     */
    public void onClickReset() {
        // Filters are reset before the map is cleared, because the map's keys are the only record
        // of which tabs were changed.
        for (Integer id : progressMap.keySet()) {
            applyAdjustmentValue(id, 0);
        }
        progressMap.clear();
        tvProg.setText("0");
        picker.selectValue(0);
        // The preview is asked to render again so the neutral parameters show.
        gpuImageView.requestRender();
    }
}
