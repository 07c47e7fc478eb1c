// Stand-in for the pattern-lock library's view (not served from the build's repositories): a 3 x 3 grid of dots the finger draws across.
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Each dot the finger passes over joins the pattern once. The listener hears onStarted at the first dot, onProgress at
 * every dot added, onComplete with the dots in drawing order when the finger lifts, and onCleared when the drawing is
 * cleared. The drawing stays on screen until clearPattern() or the next touch.
 */
public class PatternLockView extends View {
    private static final int SIZE = 3;
    private static final int DOT_COLOR = 0xFFBDBDBD;
    private static final int LINE_COLOR = 0xFF6D4C41;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PatternCell> pattern = new ArrayList<>();
    private final boolean[] used = new boolean[SIZE * SIZE];
    private PatternListener listener;
    private boolean drawing;
    private float lastX;
    private float lastY;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < used.length; i++) {
            used[i] = false;
        }
        drawing = false;
        invalidate();
        if (listener != null) {
            listener.onCleared();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (280 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!pattern.isEmpty()) {
                    clearPattern();
                }
                drawing = true;
                lastX = event.getX();
                lastY = event.getY();
                hit(lastX, lastY);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        moveTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    moveTo(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    moveTo(event.getX(), event.getY());
                    drawing = false;
                    invalidate();
                    if (!pattern.isEmpty() && listener != null) {
                        listener.onComplete(new ArrayList<>(pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    /** Follows the finger from the last point to this one, so a fast stroke still takes every dot it crosses. */
    private void moveTo(float x, float y) {
        float step = radius() / 2f;
        float dx = x - lastX;
        float dy = y - lastY;
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(dx, dy) / step));
        for (int i = 1; i <= steps; i++) {
            hit(lastX + dx * i / steps, lastY + dy * i / steps);
        }
        lastX = x;
        lastY = y;
        invalidate();
    }

    private void hit(float x, float y) {
        float cellWidth = getWidth() / (float) SIZE;
        float cellHeight = getHeight() / (float) SIZE;
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        int col = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (col < 0 || col >= SIZE || row < 0 || row >= SIZE) {
            return;
        }
        int index = row * SIZE + col;
        if (used[index] || Math.hypot(x - centerX(index), y - centerY(index)) > radius()) {
            return;
        }
        used[index] = true;
        pattern.add(new PatternCell(index));
        invalidate();
        if (listener != null) {
            if (pattern.size() == 1) {
                listener.onStarted();
            }
            listener.onProgress(new ArrayList<>(pattern));
        }
    }

    private float centerX(int index) {
        return (index % SIZE + 0.5f) * getWidth() / SIZE;
    }

    private float centerY(int index) {
        return (index / SIZE + 0.5f) * getHeight() / SIZE;
    }

    /** How close to a dot's centre the finger must come to take it. */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / (float) SIZE * 0.3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dot = Math.min(getWidth(), getHeight()) / (float) SIZE * 0.08f;
        linePaint.setStrokeWidth(dot);
        for (int i = 1; i < pattern.size(); i++) {
            int from = pattern.get(i - 1).index;
            int to = pattern.get(i).index;
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1).index;
            canvas.drawLine(centerX(last), centerY(last), lastX, lastY, linePaint);
        }
        for (int i = 0; i < SIZE * SIZE; i++) {
            dotPaint.setColor(used[i] ? LINE_COLOR : DOT_COLOR);
            canvas.drawCircle(centerX(i), centerY(i), used[i] ? dot * 1.5f : dot, dotPaint);
        }
    }
}
