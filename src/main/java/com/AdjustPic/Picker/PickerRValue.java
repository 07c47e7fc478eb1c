/*
 * Builds the picker from a scroll view holding a row of blank spacer, ruler and blank spacer, and
 * reads the picked value back from the scroll offset. onMeasure sizes both spacers to half the
 * picker's width, so at scroll offset 0 the ruler's left edge sits at the centre, under the notch
 * that dispatchDraw paints over the children. getCurrentValue converts the offset into a value
 * using the tick spacing. selectValue and smoothSelectValue queue a ScrollToIndexTask on this view
 * instead of scrolling at once. The scroll view keeps a back reference to this picker.
 */
package com.AdjustPic.Picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evnemex.hdgallery.photomanager.imagegallery.AdjustmentScrollView;
import com.evnemex.hdgallery.photomanager.imagegallery.EndActionRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.IndicatorRulerView;
import com.evnemex.hdgallery.photomanager.imagegallery.PickerListener;
import com.evnemex.hdgallery.photomanager.imagegallery.ScrollToIndexTask;

/**
 * Ruler value picker: a horizontally scrolled ruler with a fixed notch in the middle. The value
 * under the notch is the picked one; after scrolling stops the ruler snaps to the nearest tick.
 * Blank space of half the picker's width on both sides lets the first and last values reach the
 * notch.
 */
public class PickerRValue extends FrameLayout {
    public final AdjustmentScrollView scrollView;
    public final IndicatorRulerView range;
    public final View leftSpacer;
    public final View rightSpacer;
    public final Paint notchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PickerListener listener;

    public PickerRValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        scrollView = new AdjustmentScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        scrollView.picker = this;
        scrollView.scrollRunnable = new EndActionRunnable(scrollView, 23);
        // -1 marks "no snap pending", so the first scroll posts the snap runnable.
        scrollView.lastScrollTime = -1;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        leftSpacer = new View(context);
        rightSpacer = new View(context);
        range = new IndicatorRulerView(context);
        range.minValue = -50;
        range.maxValue = 50;
        range.longIndicatorHeightRatio = 0.6F;
        range.shortIndicatorHeightRatio = 0.35F;
        range.indicatorColorMid = Color.YELLOW;
        // The cast truncates, so a density below 1 would give 0; the tick is kept at least one
        // pixel wide.
        range.indicatorWidth = Math.max(1, (int) density);
        range.textColor = Color.WHITE;
        range.setTextSize(10);
        range.setIndicatorColor(Color.WHITE);
        // Tick spacing scales with screen density, for example 30 px at density 3.
        range.setIndicatorIntervalDistance((int) (10 * density));
        // Both spacers start 0 wide; onMeasure gives them their real width before the first
        // layout.
        content.addView(leftSpacer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(range, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(rightSpacer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        notchPaint.setColor(Color.YELLOW);
        notchPaint.setStrokeWidth(3 * density);
        setWillNotDraw(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1080 px wide picker gives 540 px per spacer, so the ruler can scroll until
        // either end is centred. The params are changed directly, and the measure pass that
        // follows picks up the new widths.
        int half = MeasureSpec.getSize(widthMeasureSpec) / 2;
        if (leftSpacer.getLayoutParams().width != half) {
            leftSpacer.getLayoutParams().width = half;
            rightSpacer.getLayoutParams().width = half;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the notch lies on top of the ruler; it runs from the top
        // down to 70% of the height.
        super.dispatchDraw(canvas);
        float middle = getWidth() / 2.0F;
        canvas.drawLine(middle, 0, middle, getHeight() * 0.7F, notchPaint);
    }

    public void setValuePickerListener(PickerListener listener) {
        this.listener = listener;
    }

    public void setMinMaxValue(int minValue, int maxValue) {
        range.minValue = minValue;
        range.maxValue = maxValue;
        // The ruler is WRAP_CONTENT inside the row, so it is laid out again as well as redrawn
        // after the range changes.
        range.invalidate();
        range.requestLayout();
    }

    /**
     * The value under the notch, between the ruler's minimum and maximum.
     */
    public int getCurrentValue() {
        // Worked example: scroll offset 125 px, interval 10 px and minimum -50 give round(12.5) =
        // 13, so the value is -37.
        int value = Math.round(scrollView.getScrollX() / (float) range.getIndicatorIntervalWidth()) + range.getMinValue();
        // The clamp covers offsets past either end, so the result always stays within the ruler's
        // range.
        return Math.max(range.getMinValue(), Math.min(range.getMaxValue(), value));
    }

    public void selectValue(int value) {
        // The task runs later from this view's message queue, not during this call; the boolean
        // picks the smooth form.
        post(new ScrollToIndexTask(this, value, false));
    }

    public void smoothSelectValue(int value) {
        post(new ScrollToIndexTask(this, value, true));
    }
}
