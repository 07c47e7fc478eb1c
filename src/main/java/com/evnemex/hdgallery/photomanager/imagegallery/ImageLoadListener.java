package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Bitmap;

import com.Crop.CropView.View.GestCropImgView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;

/**
 * Glide listener of the crop view's image. The loaded bitmap goes to the callback first and Glide
 * then puts it into the view; a failed load closes the editor.
 */
public final class ImageLoadListener implements RequestListener<Bitmap> {
    public final GestCropImgView imageView;
    public final BitmapCallback callback;

    public ImageLoadListener(GestCropImgView imageView, BitmapCallback callback) {
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        Context context = imageView.getContext();
        if (context instanceof EditPhoto_Act) {
            ((EditPhoto_Act) context).finishWithResult(null);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (callback != null && resource != null) {
            callback.onBitmap(resource);
        }
        return false;
    }
}
