/*
 * Keeps a private Matrix as the one record of the image transform. Every change goes through
 * setImageMatrix, which hands it to the view and re-maps the stored untransformed corners and
 * centre into imageCorners and imageCenter. A layout after a new drawable calls onImageLaidOut,
 * which records the drawable's intrinsic rectangle and sets enabled, after which subclasses place
 * the image. Scale and angle are read back from the matrix values; the paths and EXIF data are
 * only held for callers.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view moved, scaled and rotated only through imageMatrix. It keeps the image's four
 * corners and centre in view coordinates up to date, and enabled tells that the image has been
 * laid out.
 */
public class BaseImageView extends ImageView {
    public boolean enabled;
    public final float[] imageCorners = new float[8];
    public final float[] imageCenter = new float[2];
    public final Matrix imageMatrix = new Matrix();
    /**
     * Scratch buffer reused by getCurrentAngle and getScaleFromMatrix; each call overwrites what
     * the last one read.
     */
    public final float[] matrixValues = new float[9];
    /**
     * Corners in drawable pixels as x,y pairs, clockwise from the top-left; null until the first
     * layout with a drawable, and while null setImageMatrix skips the mapping.
     */
    public float[] initialImageCorners;
    public float[] initialImageCenter;
    public Marker10 zoomListener;
    public String imageInputPath;
    public String imageOutputPath;
    public ExifInfo exifInfo;

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(Marker10 listener) {
        this.zoomListener = listener;
    }

    public float getCurrentScale() {
        return getScaleFromMatrix(imageMatrix);
    }

    /**
     * Degrees, counter-clockwise negative as in Matrix.postRotate.
     */
    public float getCurrentAngle() {
        imageMatrix.getValues(matrixValues);
        // For rotation t and scale s the matrix holds MSCALE_X = s cos t and MSKEW_X = -s sin t,
        // so atan2 yields -t. Example: after postRotate(90), MSCALE_X is 0 and MSKEW_X is -s,
        // atan2 gives -90 degrees, and the result is 90.
        return (float) -(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]) * (180.0 / Math.PI));
    }

    public float getScaleFromMatrix(Matrix matrix) {
        matrix.getValues(matrixValues);
        // The first column (s cos t, s sin t) has length s whatever the rotation; scale 2 turned
        // 90 degrees gives sqrt(0 + 4) = 2.
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    public void translateImage(float deltaX, float deltaY) {
        if (deltaX != 0.0F || deltaY != 0.0F) {
            imageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(imageMatrix);
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        // Skipped when the caller passes imageMatrix itself, as translateImage and onImageLaidOut
        // do, since it already holds the values.
        if (matrix != imageMatrix) {
            imageMatrix.set(matrix);
        }
        if (initialImageCorners != null) {
            imageMatrix.mapPoints(imageCorners, initialImageCorners);
            imageMatrix.mapPoints(imageCenter, initialImageCenter);
        }
    }

    /**
     * A bitmap of the size already shown keeps the current position, scale and rotation; any
     * other size is laid out anew. Its pixels are its intrinsic size, whatever its density.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            enabled = false;
            setImageDrawable(null);
            return;
        }
        Drawable old = getDrawable();
        // A size change clears enabled so that onLayout re-runs onImageLaidOut even when the
        // view's own bounds stay the same.
        if (old == null || old.getIntrinsicWidth() != bitmap.getWidth() || old.getIntrinsicHeight() != bitmap.getHeight()) {
            enabled = false;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setTargetDensity(bitmap.getDensity());
        setImageDrawable(drawable);
        if (!enabled) {
            requestLayout();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A resized view also re-records the corners; with no drawable, onImageLaidOut returns
        // without touching them.
        if (changed || (getDrawable() != null && !enabled)) {
            onImageLaidOut();
        }
    }

    /**
     * Records the image's corners before any transform. Subclasses place the image after this.
     */
    public void onImageLaidOut() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // Example: a 400 x 300 drawable gives corners (0,0), (400,0), (400,300), (0,300) and
        // centre (200,150).
        initialImageCorners = new float[]{0, 0, width, 0, width, height, 0, height};
        initialImageCenter = new float[]{width / 2.0F, height / 2.0F};
        enabled = true;
        // Re-applies the current matrix so imageCorners and imageCenter match the new size
        // straight away.
        setImageMatrix(imageMatrix);
    }

    public String getImageInputPath() {
        return imageInputPath;
    }

    public String getImageOutputPath() {
        return imageOutputPath;
    }

    public ExifInfo getExifInfo() {
        return exifInfo;
    }

    public Bitmap getViewBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }
}
