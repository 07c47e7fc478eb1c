/*
 * Keeps one crop rectangle, cropViewRect, in view coordinates; it draws the rectangle and, in
 * freestyle mode, edits it by touch. setTargetAspectRatio and onLayout compute it through
 * setupCropBounds from the padded size and a width / height ratio. boundsPending defers that work
 * until the view has a size. onDraw reads the rectangle on each frame. On finger down onTouchEvent
 * picks a handle with findHandle, and during the drag moveHandle reshapes or shifts the rectangle.
 * The CropRectListener receives the rectangle after setupCropBounds and at the end of each drag,
 * never during moves.
 */
package com.Crop.CropView.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the crop rectangle over the image: the dimmed area outside it, its frame, a grid and
 * corner handles. With freestyle crop a corner can be dragged (activeHandle 0 top-left, 1
 * top-right, 2 bottom-right, 3 bottom-left); in mode 2 touches elsewhere are not taken, so they
 * reach the image below. A new rectangle is reported when the finger is lifted.
 */
public class OverlayView extends View {

    /**
     * Receives the live cropViewRect object itself, not a copy; later drags keep changing that
     * same object.
     */
    public interface CropRectListener {
        void onCropRectUpdated(RectF cropRect);
    }

    /**
     * Values of activeHandle beyond the corner indexes 0 to 3: no handle at all, or a drag that
     * started inside the rectangle and moves it whole.
     */
    public static final int HANDLE_NONE = -1;
    public static final int HANDLE_INSIDE = 4;

    public final RectF cropViewRect = new RectF();
    /**
     * Scratch rectangle that moveHandle reuses to test a proposed shape before applying it.
     */
    public final RectF tempRect = new RectF();
    public final Path dimmedPath = new Path();
    public final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public CropRectListener cropRectListener;
    public int activeHandle = HANDLE_NONE;
    /**
     * 0 disables editing and corner marks, 1 lets both corners and the inside be dragged, and 2
     * lets only corners be dragged.
     */
    public int freestyleCropMode;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public int cropGridRowCount = 2;
    public int cropGridColumnCount = 2;
    public float targetAspectRatio;
    /**
     * Set when a ratio arrives before the view has a size; onLayout then builds the rectangle
     * once.
     */
    public boolean boundsPending;
    /**
     * -1 when no drag is running. During a drag it holds the last clamped touch point, which is
     * used to move the whole rectangle.
     */
    public float previousTouchX = -1;
    public float previousTouchY = -1;
    /**
     * touchThreshold is the corner grab radius, cropRectMinSize the shortest allowed side and
     * cornerLength the length of each handle stroke, for example 60, 96 and 32 px at density 2.
     */
    public final int touchThreshold;
    public final int cropRectMinSize;
    public final int cornerLength;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchThreshold = (int) (30 * density);
        cropRectMinSize = (int) (48 * density);
        cornerLength = (int) (16 * density);
        dimmedPaint.setStyle(Paint.Style.FILL);
        dimmedPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(density);
    }

    public void setCropRectListener(CropRectListener listener) {
        this.cropRectListener = listener;
    }

    /**
     * Only ever sets mode 0 or 1; mode 2 comes from setFreestyleCropMode.
     */
    public void setFreestyleCropEnabled(boolean enabled) {
        this.freestyleCropMode = enabled ? 1 : 0;
    }

    public void setFreestyleCropMode(int mode) {
        this.freestyleCropMode = mode;
        postInvalidate();
    }

    public void setDimmedColor(int color) {
        dimmedPaint.setColor(color);
        postInvalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        this.circleDimmedLayer = circle;
        postInvalidate();
    }

    public void setShowCropFrame(boolean show) {
        this.showCropFrame = show;
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        cornerPaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
    }

    public void setShowCropGrid(boolean show) {
        this.showCropGrid = show;
    }

    public void setCropGridRowCount(int count) {
        this.cropGridRowCount = count;
    }

    public void setCropGridColumnCount(int count) {
        this.cropGridColumnCount = count;
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
    }

    /**
     * Centres the largest rectangle of this width / height ratio inside the padded view. Before
     * the first layout the ratio is kept and applied in onLayout.
     */
    public void setTargetAspectRatio(float ratio) {
        this.targetAspectRatio = ratio;
        // Without a size the rectangle cannot be computed yet, so only the flag is set.
        if (getWidth() > 0 && getHeight() > 0) {
            setupCropBounds();
            postInvalidate();
        } else {
            boundsPending = true;
        }
    }

    public void setupCropBounds() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A ratio of 0 or less, or an empty padded area, leaves the rectangle as it was.
        if (width <= 0 || height <= 0 || targetAspectRatio <= 0) {
            return;
        }
        // Full width is tried first, and full height is used if the matching height does not fit.
        // Example: padded 1000 x 800 at ratio 1 gives height 1000 > 800, so width 800 with 100 px
        // on each side; at ratio 2 the height is 500 with 150 px above and below.
        int cropHeight = (int) (width / targetAspectRatio);
        if (cropHeight > height) {
            int cropWidth = (int) (height * targetAspectRatio);
            int offset = (width - cropWidth) / 2;
            cropViewRect.set(getPaddingLeft() + offset, getPaddingTop(), getPaddingLeft() + offset + cropWidth, getPaddingTop() + height);
        } else {
            int offset = (height - cropHeight) / 2;
            cropViewRect.set(getPaddingLeft(), getPaddingTop() + offset, getPaddingLeft() + width, getPaddingTop() + offset + cropHeight);
        }
        // This also runs from onLayout, so each resize reports a freshly centred rectangle in
        // place of any earlier dragged shape.
        if (cropRectListener != null) {
            cropRectListener.onCropRectUpdated(cropViewRect);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // changed is true when this view's bounds move or resize, so the rectangle is rebuilt for
        // the new size whenever a ratio is known.
        if (boundsPending || (changed && targetAspectRatio > 0)) {
            boundsPending = false;
            setupCropBounds();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setupCropBounds has given the rectangle an area.
        if (cropViewRect.isEmpty()) {
            return;
        }
        dimmedPath.reset();
        // Even-odd filling turns the inner shape into a hole in the full-view rectangle, so only
        // the area outside it is dimmed.
        dimmedPath.setFillType(Path.FillType.EVEN_ODD);
        dimmedPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) {
            // The radius is half the shorter side, so the circle fits inside the rectangle.
            dimmedPath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                    Math.min(cropViewRect.width(), cropViewRect.height()) / 2.0F, Path.Direction.CW);
        } else {
            dimmedPath.addRect(cropViewRect, Path.Direction.CW);
        }
        canvas.drawPath(dimmedPath, dimmedPaint);
        if (showCropGrid) {
            for (int i = 1; i <= cropGridRowCount; i++) {
                // N lines split the rectangle into N + 1 equal bands; with the default of 2 they
                // sit at one third and two thirds.
                float y = cropViewRect.top + cropViewRect.height() * i / (cropGridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i <= cropGridColumnCount; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (cropGridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
        // Each corner gets two strokes of cornerLength along its two edges; they are drawn only
        // when editing is possible.
        if (freestyleCropMode != 0) {
            RectF r = cropViewRect;
            canvas.drawLine(r.left, r.top, r.left + cornerLength, r.top, cornerPaint);
            canvas.drawLine(r.left, r.top, r.left, r.top + cornerLength, cornerPaint);
            canvas.drawLine(r.right, r.top, r.right - cornerLength, r.top, cornerPaint);
            canvas.drawLine(r.right, r.top, r.right, r.top + cornerLength, cornerPaint);
            canvas.drawLine(r.right, r.bottom, r.right - cornerLength, r.bottom, cornerPaint);
            canvas.drawLine(r.right, r.bottom, r.right, r.bottom - cornerLength, cornerPaint);
            canvas.drawLine(r.left, r.bottom, r.left + cornerLength, r.bottom, cornerPaint);
            canvas.drawLine(r.left, r.bottom, r.left, r.bottom - cornerLength, cornerPaint);
        }
    }

    /**
     * The corner within touchThreshold of the point, HANDLE_INSIDE inside the rectangle, else
     * HANDLE_NONE.
     */
    public int findHandle(float x, float y) {
        float[] corners = {cropViewRect.left, cropViewRect.top, cropViewRect.right, cropViewRect.top,
                cropViewRect.right, cropViewRect.bottom, cropViewRect.left, cropViewRect.bottom};
        int closest = HANDLE_NONE;
        // Starting from touchThreshold means only corners strictly closer than it count; if
        // corners overlap on a small rectangle, the nearest one wins.
        double closestDistance = touchThreshold;
        for (int i = 0; i < 4; i++) {
            double distance = Math.hypot(x - corners[i * 2], y - corners[i * 2 + 1]);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = i;
            }
        }
        // The inside is reported only when no corner is in reach, so corners take precedence near
        // the edges.
        if (closest == HANDLE_NONE && cropViewRect.contains(x, y)) {
            return HANDLE_INSIDE;
        }
        return closest;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here, or on a down that hits nothing, means this view gets no more
        // events from that gesture, so they reach views beneath it.
        if (cropViewRect.isEmpty() || freestyleCropMode == 0) {
            return false;
        }
        // Drag positions are clamped to the padded area so no edge can leave it; the handle lookup
        // below uses the raw point.
        float x = Math.min(Math.max(event.getX(), getPaddingLeft()), getWidth() - getPaddingRight());
        float y = Math.min(Math.max(event.getY(), getPaddingTop()), getHeight() - getPaddingBottom());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeHandle = findHandle(event.getX(), event.getY());
                if (activeHandle == HANDLE_NONE || (activeHandle == HANDLE_INSIDE && freestyleCropMode == 2)) {
                    activeHandle = HANDLE_NONE;
                    return false;
                }
                previousTouchX = x;
                previousTouchY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A second finger pauses the drag, but the gesture stays consumed while a handle
                // is active.
                if (activeHandle == HANDLE_NONE || event.getPointerCount() > 1) {
                    return activeHandle != HANDLE_NONE;
                }
                moveHandle(x, y);
                previousTouchX = x;
                previousTouchY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activeHandle == HANDLE_NONE) {
                    return false;
                }
                // The listener hears the final shape only here, once per drag.
                previousTouchX = -1;
                previousTouchY = -1;
                if (cropRectListener != null) {
                    cropRectListener.onCropRectUpdated(cropViewRect);
                }
                return true;
            default:
                // Other actions, such as extra fingers going down, are consumed only while a drag
                // is active.
                return activeHandle != HANDLE_NONE;
        }
    }

    public void moveHandle(float x, float y) {
        RectF r = cropViewRect;
        switch (activeHandle) {
            case 0:
                // Each corner case keeps the opposite corner fixed and puts the dragged corner at
                // the touch point. Dragging past the opposite corner gives a negative width or
                // height, which the minimum-size test below rejects.
                tempRect.set(x, y, r.right, r.bottom);
                break;
            case 1:
                tempRect.set(r.left, y, x, r.bottom);
                break;
            case 2:
                tempRect.set(r.left, r.top, x, y);
                break;
            case 3:
                tempRect.set(x, r.top, r.right, y);
                break;
            case HANDLE_INSIDE:
                float dx = x - previousTouchX;
                float dy = y - previousTouchY;
                // Clamps the step so the rectangle stays within the padded area. Example: left 20,
                // padding 16 and dx -10 give max(-10, -4) = -4, so the rectangle stops at the
                // edge.
                dx = Math.min(Math.max(dx, getPaddingLeft() - r.left), getWidth() - getPaddingRight() - r.right);
                dy = Math.min(Math.max(dy, getPaddingTop() - r.top), getHeight() - getPaddingBottom() - r.bottom);
                r.offset(dx, dy);
                postInvalidate();
                return;
            default:
                return;
        }
        // A side that would get shorter than the minimum keeps its old position.
        boolean changeWidth = tempRect.width() >= cropRectMinSize;
        boolean changeHeight = tempRect.height() >= cropRectMinSize;
        // Example with a minimum of 96: dragging the top-left corner to a shape 80 wide and 200
        // tall keeps left and right as they were but moves the top.
        r.set(changeWidth ? tempRect.left : r.left, changeHeight ? tempRect.top : r.top,
                changeWidth ? tempRect.right : r.right, changeHeight ? tempRect.bottom : r.bottom);
        if (changeWidth || changeHeight) {
            postInvalidate();
        }
    }
}
