package com.Crop.CropView.View;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.CropAnimator;
import com.evnemex.hdgallery.photomanager.imagegallery.CropImageView;
import com.evnemex.hdgallery.photomanager.imagegallery.CropPhotoFragment;
import com.evnemex.hdgallery.photomanager.imagegallery.TypedWrapper;

import java.util.Locale;

/**
 * Crop image view driven by touch: one finger drags the image, two fingers pinch (when scaling is
 * enabled) and turn it (when rotating is enabled), a double tap zooms in one step. On release the
 * image is animated back so that it covers the crop rectangle.
 */
public class GestCropImgView extends CropImageView {
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public boolean scaleEnabled = true;
    public boolean rotateEnabled = true;
    public int doubleTapScaleSteps = 5;
    public float midPointX;
    public float midPointY;
    public float lastFingerAngle;
    public boolean rotating;

    public GestCropImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomImage(detector.getScaleFactor(), midPointX, midPointY);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scaleEnabled) {
                    zoomToPosition(getDoubleTapTargetScale(), e.getX() - getPaddingLeft(), e.getY() - getPaddingTop());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                translateImage(-distanceX, -distanceY);
                return true;
            }
        }, null, true);
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            cancelAnimations();
        }
        // The image matrix works in the padded area, so pivots leave out the padding.
        if (event.getPointerCount() > 1) {
            midPointX = (event.getX(0) + event.getX(1)) / 2.0F - getPaddingLeft();
            midPointY = (event.getY(0) + event.getY(1)) / 2.0F - getPaddingTop();
        }
        gestureDetector.onTouchEvent(event);
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        if (rotateEnabled) {
            trackRotation(event);
        }
        if (action == MotionEvent.ACTION_UP) {
            setImgToWrapCropBounds(true);
        }
        return true;
    }

    /**
     * Turns the image by the change of the angle of the line through the first two fingers.
     */
    public void trackRotation(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastFingerAngle = fingerAngle(event);
                    rotating = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotating && event.getPointerCount() > 1) {
                    float angle = fingerAngle(event);
                    float delta = angle - lastFingerAngle;
                    if (delta > 180.0F) {
                        delta -= 360.0F;
                    } else if (delta < -180.0F) {
                        delta += 360.0F;
                    }
                    lastFingerAngle = angle;
                    postRotate(delta, midPointX, midPointY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rotating = false;
                break;
        }
    }

    public static float fingerAngle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0.0F) {
            imageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(imageMatrix);
            showAngle();
        }
    }

    public void showAngle() {
        if (zoomListener instanceof TypedWrapper && ((TypedWrapper) zoomListener).value instanceof CropPhotoFragment) {
            TextView angleText = ((CropPhotoFragment) ((TypedWrapper) zoomListener).value).rotateText;
            if (angleText != null) {
                angleText.setText(String.format(Locale.getDefault(), "%.1f\u00b0", getCurrentAngle()));
            }
        }
    }

    public void showScale() {
        if (zoomListener instanceof TypedWrapper && ((TypedWrapper) zoomListener).value instanceof CropPhotoFragment) {
            ((TypedWrapper) zoomListener).showZoomPercent(getCurrentScale());
        }
    }

    /**
     * One of doubleTapScaleSteps equal factors between the minimum and maximum scale.
     */
    public float getDoubleTapTargetScale() {
        return getCurrentScale() * (float) Math.pow(getMaxScale() / getMinScale(), 1.0F / doubleTapScaleSteps);
    }

    public void zoomToPosition(float scale, float centerX, float centerY) {
        if (scale > getMaxScale()) {
            scale = getMaxScale();
        }
        float oldScale = getCurrentScale();
        pendingWrap = new CropAnimator(this, oldScale, scale - oldScale, centerX, centerY);
        post(pendingWrap);
    }

    /**
     * Back to the smallest scale at which the image, centred on the crop rectangle and keeping its
     * rotation, covers it.
     */
    public void resetScale() {
        Drawable drawable = getDrawable();
        if (drawable == null || !enabled) {
            return;
        }
        cancelAnimations();
        placeImage(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), getCurrentAngle());
        showScale();
    }

    /**
     * Centres the image on the crop rectangle, turned by angle, at the scale where it just covers
     * the rectangle: the rectangle turned into the image's frame must fit in the image.
     */
    public void placeImage(float width, float height, float angle) {
        RectF bounds = new RectF(cropRect);
        Matrix rotation = new Matrix();
        rotation.setRotate(angle);
        rotation.mapRect(bounds);
        float scale = Math.max(bounds.width() / width, bounds.height() / height);
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(cropRect.centerX() - width * scale / 2.0F, cropRect.centerY() - height * scale / 2.0F);
        if (angle != 0.0F) {
            imageMatrix.postRotate(angle, cropRect.centerX(), cropRect.centerY());
        }
        setImageMatrix(imageMatrix);
    }

    /**
     * Fits the crop rectangle of the target ratio (0 = the image's own) into the view, scales the
     * image to cover it and tells the listener the resolved ratio.
     */
    @Override
    public void onImageLaidOut() {
        super.onImageLaidOut();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || !enabled || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        if (targetAspectRatio <= 0.0F) {
            targetAspectRatio = width / height;
        }
        int cropHeight = (int) (viewWidth / targetAspectRatio);
        if (cropHeight > viewHeight) {
            int cropWidth = (int) (viewHeight * targetAspectRatio);
            float offset = (viewWidth - cropWidth) / 2.0F;
            cropRect.set(offset, 0, offset + cropWidth, viewHeight);
        } else {
            float offset = (viewHeight - cropHeight) / 2.0F;
            cropRect.set(0, offset, viewWidth, offset + cropHeight);
        }
        updateScaleLimits(width, height);
        placeImage(width, height, 0.0F);
        if (cropListener != null) {
            cropListener.onAspectRatioChanged(targetAspectRatio);
        }
        showScale();
        showAngle();
    }
}
