/*
 * Glide request listener whose mode picks one of three holders and behaviors. For the photo
 * editor, a ready bitmap is copied, run through any pending adjustment and then any selected
 * filter, and handed with the crop view's current geometry and output settings to a save task; a
 * failed load logs an analytics event and finishes the editor with a null result. For the pager
 * fragments, both outcomes start the postponed enter transition, and the default mode also shows
 * the preview view. Every branch returns false.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.Crop.CropView.View.GestCropImgView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Adjustment_Frag;
import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Filter_Frag;

/**
 * Mode 0 expects holder to be an EditPhoto_Act, mode 1 a GifPagerFragment, and any other mode an
 * ImagePageFragment2; modes 1 and 2 release the pager's postponed enter transition. A mismatch
 * makes the casts throw.
 */
public final class GlideLoadListener implements RequestListener {
    public final Object holder;
    public final int mode;

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                Uri uri = Main_Act.sPendingUri;
                CompatUtils.logEvent(GalleryApp.analytics, "EditPhotoAct_onLoadFailed");
                ((EditPhoto_Act) this.holder).finishWithResult(null);
                // Returning false lets Glide go on with its normal handling of the failure, such
                // as notifying the target.
                return false;
            // Modes 1 and 2 behave the same on failure: the transition starts even though no image
            // arrived, so the screen is not left waiting.
            case 1:
                ((ImageFragment) this.holder).startPostponedEnterIfNeeded();
                return false;
            default:
                ((ImageFragment) this.holder).startPostponedEnterIfNeeded();
                return false;
        }
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                Bitmap bitmap = (Bitmap) resource;
                Uri uri = Main_Act.sPendingUri;
                GalleryApp.analytics.logEvent("EditPhotoAct_onResourceReady", new Bundle());
                // Edits work on a mutable copy with the same config, so Glide's own resource
                // bitmap is not altered here.
                Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
                EditPhoto_Act activity = (EditPhoto_Act) this.holder;
                Adjustment_Frag adjustmentFrag = activity.adjustmentFragment;
                Bitmap edited = null;
                // Adjustments are rendered first, and only when the adjustment fragment exists and
                // reports changes.
                if (adjustmentFrag != null && adjustmentFrag.hasChanges()) {
                    edited = activity.adjustmentFragment.gpuImageView.getGPUImage().getBitmapWithFilterApplied(copy);
                }
                Filter_Frag filterFrag = activity.filterFragment;
                if (filterFrag != null && filterFrag.currentFilter != null) {
                    if (edited == null) {
                        edited = copy;
                    }
                    // The filter goes on top of the adjusted bitmap, or on the plain copy when
                    // there were no adjustments.
                    edited = filterFrag.applyFilter(edited);
                }
                // Example: no adjustment changes and no current filter leave edited null, so the
                // untouched copy is saved; with both, the result is the filter applied over the
                // adjusted copy.
                Bitmap result = edited != null ? edited : copy;
                System.currentTimeMillis();
                CropPhotoFragment cropFragment = activity.cropFragment;
                // The task decrypts the source with SecureVault when the item type is 2 (PRIVACY).
                int itemType = activity.media.type;
                CounterHolder callback = new CounterHolder(this);
                // Block input while the edited bitmap is cropped and saved in the background
                cropFragment.overlayBlocker.setClickable(true);
                GestCropImgView cropView = cropFragment.cropImageView;
                Bitmap.CompressFormat format = cropFragment.compressFormat;
                int quality = cropFragment.compressQuality;
                // Pending animations are cancelled before the crop rect, corners, scale and angle
                // are read, so the task captures a settled state.
                cropView.cancelAnimations();
                cropView.setImgToWrapCropBounds(false);
                // The task receives the edited bitmap and the view's own bitmap, the crop
                // geometry, and the size limits, format, quality, paths and EXIF data to write
                // with.
                new SaveEditedPhotoTask(cropView.getContext(), itemType, result, cropView.getViewBitmap(),
                        new ImageState(cropView.cropRect, Closer.cornersToRect(cropView.imageCorners), cropView.getCurrentScale(), cropView.getCurrentAngle()),
                        new CropParameters(cropView.maxResultWidth, cropView.maxResultHeight, format, quality, cropView.getImageInputPath(), cropView.getImageOutputPath(), cropView.getExifInfo()),
                        callback).execute(new Void[0]);
                return false;
            case 1:
                GifDrawable gifDrawable = (GifDrawable) resource;
                ((ImageFragment) this.holder).startPostponedEnterIfNeeded();
                return false;
            default:
                ImagePageFragment2 previewHolder = (ImagePageFragment2) this.holder;
                previewHolder.startPostponedEnterIfNeeded();
                // Only this mode reveals the preview view, and only once the resource is ready.
                previewHolder.previewView.setVisibility(View.VISIBLE);
                return false;
        }
    }

    public GlideLoadListener(Object holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }
}
