/*
 * Text view that shrinks its font until the text fits the inner box and, at the minimum size, can
 * cut the text and add an ellipsis. Text changes and size changes set needsResize, and a text
 * change also restores the starting size. The next onLayout measures the text with StaticLayout at
 * smaller and smaller sizes, applies the result and clears the flag. originalTextSize, maxTextSize
 * and minTextSize limit the search, and the setTextSize overrides keep originalTextSize in line
 * with any size set from outside.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import com.evnemex.hdgallery.photomanager.imagegallery.ResizeAttrs;
import com.evnemex.hdgallery.photomanager.imagegallery.ResizeListener;

public class ResizeText extends AppCompatTextView {
    public void setOnResizeListener(ResizeListener listener) {
    }

    public boolean getAddEllipsis() {
        return this.addEllipsis;
    }

    public float getMaxTextSize() {
        return this.maxTextSize;
    }

    public float getMinTextSize() {
        return this.minTextSize;
    }

    /**
     * Set by text or size changes; it makes onLayout recompute even when the bounds did not
     * change.
     */
    public boolean needsResize = false;
    /**
     * Starting size in pixels for the next fit; if it is 0, no fit is done.
     */
    public float originalTextSize;
    public boolean addEllipsis;
    /**
     * A value of 0 or less means there is no upper cap.
     */
    public float maxTextSize = 0.0f;
    public float minTextSize = 12.0f;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;

    public ResizeText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.addEllipsis = true;
        this.originalTextSize = getTextSize();
        // Reads minTextSize from index 0 of the styleable array, in pixels, with 12 as the
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ResizeAttrs.AutoResizeTextView, 0, 0);
        this.minTextSize = (float) typedArray.getDimensionPixelSize(0, 12);
        typedArray.recycle();
    }

    public void setAddEllipsis(boolean z) {
        this.addEllipsis = z;
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // Fits only when the bounds changed or a resize was requested; otherwise it goes straight
        // to normal layout.
        if (!(!z && !this.needsResize)) {
            // The available width and height are the bounds minus compound padding on each side,
            // so padding and compound drawables are left out.
            int compoundPaddingLeft = (i3 - i) - (getCompoundPaddingLeft() + getCompoundPaddingRight());
            int compoundPaddingBottom = (i4 - i2) - (getCompoundPaddingBottom() + getCompoundPaddingTop());
            try {
                CharSequence text = getText();
                if (text != null && text.length() != 0 && compoundPaddingBottom > 0) {
                    if (compoundPaddingLeft > 0) {
                        float f = this.originalTextSize;
                        if (f != 0.0f) {
                            CharSequence transformation = getTransformationMethod() != null ? getTransformationMethod().getTransformation(text, this) : text;
                            TextPaint paint = getPaint();
                            paint.getTextSize();
                            float f2 = this.maxTextSize;
                            if (f2 > 0.0f) {
                                f = Math.min(f, f2);
                            }
                            TextPaint textPaint = new TextPaint(paint);
                            textPaint.setTextSize(f);
                            // Measures at the starting size with the view's line spacing, so the
                            // measured height matches what will be drawn.
                            int height = new StaticLayout(transformation, textPaint, compoundPaddingLeft, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true).getHeight();
                            // Shrink the text in steps of 2px until it fits or reaches the minimum size
                            while (true) {
                                if (height <= compoundPaddingBottom) {
                                    break;
                                } else if (!(f > this.minTextSize)) {
                                    break;
                                } else {
                                    // Each step drops 2px but never goes below the minimum; from
                                    // 20 with a minimum of 15, the sizes tried are 18, 16 and then
                                    // 15.
                                    f = Math.max(f - 2.0f, this.minTextSize);
                                    textPaint = new TextPaint(paint);
                                    textPaint.setTextSize(f);
                                    height = new StaticLayout(transformation, textPaint, compoundPaddingLeft, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true).getHeight();
                                }
                            }
                            // The ellipsis is used only when even the smallest size still
                            // overflows.
                            if (this.addEllipsis && f == this.minTextSize && height > compoundPaddingBottom) {
                                StaticLayout staticLayout = new StaticLayout(transformation, textPaint, compoundPaddingLeft, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
                                if (staticLayout.getLineCount() > 0) {
                                    // The line at the bottom edge is partly cut off, so the line
                                    // above it becomes the last one kept. If the first line is
                                    // already cut off, the text is cleared.
                                    int lineForVertical = staticLayout.getLineForVertical(compoundPaddingBottom) - 1;
                                    if (lineForVertical < 0) {
                                        setText("");
                                    } else {
                                        int lineStart = staticLayout.getLineStart(lineForVertical);
                                        int lineEnd = staticLayout.getLineEnd(lineForVertical);
                                        float lineWidth = staticLayout.getLineWidth(lineForVertical);
                                        float measureText = textPaint.measureText("...");
                                        // Removes characters from the end of the kept line until
                                        // its width plus the ellipsis fits; with width 100 and a
                                        // 12px ellipsis, the line is trimmed to 88px or less.
                                        while (true) {
                                            float f3 = (float) compoundPaddingLeft;
                                            if (f3 >= measureText + lineWidth) {
                                                break;
                                            }
                                            lineEnd--;
                                            lineWidth = textPaint.measureText(transformation.subSequence(lineStart, lineEnd).toString());
                                        }
                                        // setText fires onTextChanged, which sets needsResize
                                        // again; the flag is cleared a few steps later, so no
                                        // second fit is queued.
                                        setText(transformation.subSequence(0, lineEnd) + "...");
                                    }
                                }
                            }
                            // Unit 0 is pixels. The setTextSize override also stores f as
                            // originalTextSize, so later fits start from this size.
                            setTextSize(0, f);
                            setLineSpacing(this.lineSpacingExtra, this.lineSpacingMultiplier);
                            this.needsResize = false;
                        }
                    }
                }
            } catch (Exception unused) {
            }
        }
        // Normal layout always runs, whether or not a fit was done and even if measuring threw.
        super.onLayout(z, i, i2, i3, i4);
    }


    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        // Only a real change of size asks for a new fit.
        if (i != i3 || i2 != i4) {
            this.needsResize = true;
        }
    }

    /**
     * requestLayout makes onLayout run again so the new limit takes effect.
     */
    public void setMaxTextSize(float f) {
        this.maxTextSize = f;
        requestLayout();
        invalidate();
    }

    public void setMinTextSize(float f) {
        this.minTextSize = f;
        requestLayout();
        invalidate();
    }

    @Override
    public final void setLineSpacing(float f, float f2) {
        super.setLineSpacing(f, f2);
        this.lineSpacingMultiplier = f2;
        this.lineSpacingExtra = f;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Every text change starts again from originalTextSize, which also becomes the cap.
        // Calling super skips the override, so originalTextSize itself stays the same.
        this.needsResize = true;
        float f = this.originalTextSize;
        if (f > 0.0f) {
            super.setTextSize(0, f);
            this.maxTextSize = this.originalTextSize;
        }
    }

    @Override
    public final void setTextSize(int i, float f) {
        // Stores the resulting size in pixels, whatever unit was passed in.
        super.setTextSize(i, f);
        this.originalTextSize = getTextSize();
    }

    @Override
    public void setTextSize(float f) {
        super.setTextSize(f);
        this.originalTextSize = getTextSize();
    }

}
