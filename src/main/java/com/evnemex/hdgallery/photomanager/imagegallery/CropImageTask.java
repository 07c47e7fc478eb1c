package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;

/**
 * Applies the crop view's rotation and crop rectangle to a bitmap of the size shown in the view
 * (the cached working copy) and hands the result to the callback on the main thread. A missing or
 * recycled source gives null.
 */
public final class CropImageTask extends AsyncTask<Void, Void, Bitmap> {
    public final Bitmap source;
    public final ImageState imageState;
    public final CropParameters cropParameters;
    public final BitmapCallback callback;

    public CropImageTask(Bitmap source, ImageState imageState, CropParameters cropParameters, BitmapCallback callback) {
        this.source = source;
        this.imageState = imageState;
        this.cropParameters = cropParameters;
        this.callback = callback;
    }

    @Override
    public final Bitmap doInBackground(Void... voids) {
        Bitmap bitmap = this.source;
        if (bitmap == null || bitmap.isRecycled() || imageState.currentImageRect.isEmpty() || imageState.currentScale <= 0) {
            return null;
        }
        try {
            float angle = imageState.currentAngle;
            if (angle != 0.0F) {
                Matrix matrix = new Matrix();
                matrix.setRotate(angle, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                }
                bitmap = rotated;
            }
            // The view shows the rotated bitmap's bounding box as currentImageRect, so offsets from
            // its top-left corner divided by the scale are pixels of the rotated bitmap.
            RectF crop = imageState.cropRect;
            RectF image = imageState.currentImageRect;
            float scale = imageState.currentScale;
            int left = Math.max(0, Math.round((crop.left - image.left) / scale));
            int top = Math.max(0, Math.round((crop.top - image.top) / scale));
            int width = Math.min(bitmap.getWidth() - left, Math.round(crop.width() / scale));
            int height = Math.min(bitmap.getHeight() - top, Math.round(crop.height() / scale));
            if (width <= 0 || height <= 0) {
                return null;
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
            if (cropped != bitmap) {
                bitmap.recycle();
            }
            return cropped;
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        if (callback != null) {
            callback.onBitmap(bitmap);
        }
    }
}
