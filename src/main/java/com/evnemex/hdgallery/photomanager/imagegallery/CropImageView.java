/*
 * Keeps a rotated, scaled image covering a rectangular crop area. Coverage tests rotate the image
 * corners and the crop corners back by the current angle, then compare their bounding boxes. A
 * correction is a translation, a scale change about the crop center, or both. It is applied at
 * once or handed to a CropAnimationTask posted on the view's queue. setCropRect updates the scale
 * limits before wrapping, since zoomToLimit and zoomImage check them, and cancelAnimations removes
 * the posted tasks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.Arrays;

public abstract class CropImageView extends BaseImageView {
    /**
     * Scratch matrix shared by the geometry methods. Each use resets it first, and isInsideCrop
     * overwrites it, so callers reset it again after calling isInsideCrop.
     */
    public final Matrix transformMatrix = new Matrix();
    public final RectF cropRect = new RectF();
    /**
     * Ratio of maxScale to minScale used by updateScaleLimits; a new value takes effect at the
     * next call to it.
     */
    public float maxScaleMultiplier = 10.0F;
    public float minScale;
    public float maxScale;
    public float targetAspectRatio;
    /**
     * Length in milliseconds of the wrap and centering animations.
     */
    public long wrapAnimDuration = 500L;
    /**
     * Kept so cancelAnimations can remove frames still queued on the view.
     */
    public CropAnimationTask pendingAnimation;
    public CropAnimator pendingWrap = null;
    /**
     * The result size limits are stored by their setters and are not read within this class.
     */
    public int maxResultWidth = 0;
    public int maxResultHeight = 0;
    public CropBoundsChangeListener cropListener;

    /**
     * Moves the image so it covers the crop area again, and does nothing when disabled or already
     * covering. It first tests centering the image on the crop. If that alone would cover, it
     * works out the smallest shift instead. Otherwise it keeps the centering shift and adds a
     * scale change.
     */
    public void setImgToWrapCropBounds(boolean animate) {
        if (this.enabled && !this.isInsideCrop(this.imageCorners)) {
            float currentX = this.imageCenter[0];
            float currentY = this.imageCenter[1];
            float currentScale = this.getCurrentScale();
            float deltaX =this.cropRect.centerX() - currentX;
            float deltaY = this.cropRect.centerY() - currentY;
            float deltaScale = 0.0F;
            this.transformMatrix.reset();
            this.transformMatrix.setTranslate(deltaX, deltaY);
            float[] finalImageCorners = Arrays.copyOf(this.imageCorners, this.imageCorners.length);
            this.transformMatrix.mapPoints(finalImageCorners);
            // True when centering alone would make the image cover the crop area.
            boolean willWrap = this.isInsideCrop(finalImageCorners);
            if (willWrap) {
                this.transformMatrix.reset();
                this.transformMatrix.setRotate(-this.getCurrentAngle());
                float[] unrotatedImageCorners = Arrays.copyOf(this.imageCorners, this.imageCorners.length);
                float[] unrotatedCropBoundsCorners = new float[]{this.cropRect.left, this.cropRect.top, this.cropRect.right, this.cropRect.top, this.cropRect.right, this.cropRect.bottom, this.cropRect.left, this.cropRect.bottom};
                this.transformMatrix.mapPoints(unrotatedImageCorners);
                this.transformMatrix.mapPoints(unrotatedCropBoundsCorners);
                RectF unrotatedImageRect = Closer.boundingRect( unrotatedImageCorners );
                RectF unrotatedCropRect = Closer.boundingRect( unrotatedCropBoundsCorners);
                float deltaLeft = unrotatedImageRect.left - unrotatedCropRect.left;
                float deltaTop = unrotatedImageRect.top - unrotatedCropRect.top;
                float deltaRight = unrotatedImageRect.right - unrotatedCropRect.right;
                float deltaBottom = unrotatedImageRect.bottom - unrotatedCropRect.bottom;
                // Each entry keeps only a gap between image and crop edges in the unrotated frame:
                // a positive left or top, or a negative right or bottom. For example, image left
                // 50, crop left 0, image right 450 and crop right 300 give 50 and 0 for x.
                float[] recomputedPoints = new float[]{deltaLeft > 0.0F ? deltaLeft : 0.0F, deltaTop > 0.0F ? deltaTop : 0.0F, deltaRight < 0.0F ? deltaRight : 0.0F, deltaBottom < 0.0F ? deltaBottom : 0.0F};
                this.transformMatrix.reset();
                this.transformMatrix.setRotate(this.getCurrentAngle());
                // mapPoints reads the four values as two points and rotates both back into view
                // coordinates.
                this.transformMatrix.mapPoints(recomputedPoints);
                // Negating the sum shifts the image by the gap, so in the example deltaX is -50
                // and the left edges meet.
                deltaX = -(recomputedPoints[0] + recomputedPoints[2]);
                deltaY = -(recomputedPoints[1] + recomputedPoints[3]);
            } else {
                RectF tempRect = new RectF(this.cropRect);
                this.transformMatrix.reset();
                this.transformMatrix.setRotate(this.getCurrentAngle());
                this.transformMatrix.mapRect(tempRect);
                float[] imageSize = Closer.sizeOf(this.imageCorners);
                // deltaScale is additive. The larger ratio of the rotated crop box to the image
                // size is multiplied by currentScale, and currentScale is subtracted. A ratio of
                // 1.5 at scale 2 gives 1, so the target scale is 3.
                deltaScale = Math.max(tempRect.width() / imageSize[0], tempRect.height() / imageSize[1]) * currentScale - currentScale;
            }

            if (animate) {
                // willWrap is passed as isFinal, so the task skips zooming when a shift is enough.
                // wrapCrop false lets the task stop once the image covers the crop area.
                this.pendingAnimation = new CropAnimationTask(this, this.wrapAnimDuration, currentX, currentY, deltaX, deltaY, currentScale, deltaScale, willWrap, false);
                this.post(this.pendingAnimation);
            } else {
                this.translateImage(deltaX, deltaY);
                if (!willWrap) {
                    this.zoomToLimit(currentScale + deltaScale, cropRect.centerX(), cropRect.centerY());
                }
            }
        }
    }

    /**
     * Turns an absolute target scale into a factor on the current scale, so target 3 at current 2
     * zooms by 1.5. Targets above the maximum are ignored.
     */
    public final void zoomToLimit(float scale, float pivotX, float pivotY) {
        if (scale <= getMaxScale()) {
            float deltaScale = scale / getCurrentScale();
            zoomImage(deltaScale, pivotX, pivotY);
        }
    }

    public final void zoomImage(float scale, float centerX, float centerY) {
        // A factor is applied only if it keeps the scale within the min and max limits. A factor
        // of exactly 1 matches neither side and does nothing.
        if (scale > 1.0F && this.getCurrentScale() * scale <= getMaxScale() || scale < 1.0F && this.getCurrentScale() * scale >= getMinScale()) {
            if (scale != 0.0F) {
                this.imageMatrix.postScale(scale, scale, centerX, centerY);
                this.setImageMatrix(this.imageMatrix);
                if (this.zoomListener != null) {
                    float matrixScale = getScaleFromMatrix(this.imageMatrix);
                    ((TypedWrapper) this.zoomListener).showZoomPercent(matrixScale);
                }

            }
        }
    }

    /**
     * Returns whether the image covers the crop area. Both corner sets are rotated by minus the
     * current angle, and the image's bounding box must contain the crop's. The arrays hold x,y
     * pairs, with the crop corners going clockwise from the top left. This method overwrites
     * transformMatrix.
     */
    public final boolean isInsideCrop(float[] imageCorners) {
        this.transformMatrix.reset();
        this.transformMatrix.setRotate(-this.getCurrentAngle());
        float[] unrotatedImageCorners = Arrays.copyOf(imageCorners, imageCorners.length);
        this.transformMatrix.mapPoints(unrotatedImageCorners);
        float[] unrotatedCropBoundsCorners = new float[]{this.cropRect.left, this.cropRect.top, this.cropRect.right, this.cropRect.top, this.cropRect.right, this.cropRect.bottom, this.cropRect.left, this.cropRect.bottom};
        this.transformMatrix.mapPoints(unrotatedCropBoundsCorners);
        RectF unrotatedImageRect = Closer.boundingRect(unrotatedImageCorners);
        RectF unrotatedCropRect = Closer.boundingRect(unrotatedCropBoundsCorners);
        return unrotatedImageRect.contains(unrotatedCropRect);
    }

    /**
     * minScale is the smallest of four ratios: crop width and crop height, each over image width
     * and image height. maxScale is minScale times maxScaleMultiplier. A 300 by 200 crop on a 600
     * by 400 image gives the smallest of 0.5, 0.75, 0.5 and 0.33, about 0.33, and with a
     * multiplier of 10 a max of about 3.3.
     */
    public final void updateScaleLimits(float imageWidth, float imageHeight) {
        float scaleX = cropRect.width() / imageWidth;
        float scaleY = cropRect.width() / imageHeight;
        float cropToImageWidth = Math.min(scaleX, scaleY);
        float heightByImageHeight = cropRect.height() / imageHeight;
        float heightByImageWidth = cropRect.height() / imageWidth;
        float cropToImageHeight = Math.min(heightByImageHeight, heightByImageWidth);
        this.minScale = Math.min(cropToImageWidth, cropToImageHeight);
        this.maxScale = this.minScale * this.maxScaleMultiplier;
    }

    /**
     * Works like the wrap path but always both recenters and rescales, and ignores the enabled
     * flag and current coverage. The task gets wrapCrop true, so it zooms and reposts every frame
     * until the duration ends; it does not read isFinal in that mode.
     */
    public final void animateToCenter() {
        float currentX = this.imageCenter[0];
        float currentY = this.imageCenter[1];
        float currentScale = this.getCurrentScale();
        float deltaX = cropRect.centerX() - currentX;
        float deltaY = cropRect.centerY() - currentY;
        this.transformMatrix.reset();
        this.transformMatrix.setTranslate(deltaX, deltaY);
        float[] finalImageCorners = Arrays.copyOf(this.imageCorners, this.imageCorners.length);
        this.transformMatrix.mapPoints(finalImageCorners);
        boolean willWrap = this.isInsideCrop(finalImageCorners);
        RectF tempRect = new RectF(cropRect);
        this.transformMatrix.reset();
        this.transformMatrix.setRotate(getCurrentAngle());
        this.transformMatrix.mapRect(tempRect);
        float[] imageSize = Closer.sizeOf(this.imageCorners);
        float deltaScale = Math.max(tempRect.width() / imageSize[0], tempRect.height() / imageSize[1]);
        deltaScale = deltaScale * currentScale - currentScale;
        this.pendingAnimation = new CropAnimationTask(this, this.wrapAnimDuration, currentX, currentY, deltaX, deltaY, currentScale, deltaScale, willWrap, true);
        this.post(this.pendingAnimation);
    }

    public final void cancelAnimations() {
        this.removeCallbacks(this.pendingAnimation);
        this.removeCallbacks(this.pendingWrap);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener cropBoundsChangeListener) {
        this.cropListener = cropBoundsChangeListener;
    }

    public CropBoundsChangeListener getCropBoundsChangeListener() {
        return this.cropListener;
    }

    public float getTargetAspectRatio() {
        return this.targetAspectRatio;
    }

    public float getMinScale() {
        return this.minScale;
    }

    public float getMaxScale() {
        return this.maxScale;
    }

    public void setCropRect(RectF cropRect) {
        // The aspect ratio comes from the rect as given, before padding is subtracted from each
        // edge.
        this.targetAspectRatio = cropRect.width() / cropRect.height();
        this.cropRect.set(cropRect.left - (float) this.getPaddingLeft(), cropRect.top - (float) this.getPaddingTop(), cropRect.right - (float) this.getPaddingRight(), cropRect.bottom - (float) this.getPaddingBottom());
        Drawable drawable = this.getDrawable();
        if (drawable != null) {
            // Limits are updated before wrapping because the zoom methods check them; without a
            // drawable the old limits stay.
            this.updateScaleLimits(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        this.setImgToWrapCropBounds(true);

    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        Drawable drawable = this.getDrawable();
        if (drawable == null) {
            this.targetAspectRatio = targetAspectRatio;
        } else {
            // Zero means the drawable's own width-to-height ratio is used. The listener is told
            // only when a drawable exists.
            if (targetAspectRatio == 0.0F) {
                this.targetAspectRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            } else {
                this.targetAspectRatio = targetAspectRatio;
            }

            CropBoundsChangeListener cropBoundsChangeListener = this.cropListener;
            if (cropBoundsChangeListener != null) {
                cropBoundsChangeListener.onAspectRatioChanged(this.targetAspectRatio);
            }

        }
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        maxResultHeight = maxResultImageSizeY;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultWidth = maxResultImageSizeX;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImgToWrapCropBoundsAnimDuration(long duration) {
        // Zero is rejected as well as negative values.
        if (duration <= 0L) {
            throw new IllegalArgumentException("Animation duration cannot be negative value.");
        } else {
            this.wrapAnimDuration = duration;
        }
    }
}
