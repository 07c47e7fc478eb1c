/*
 * Draws a list of captions, each either text or a bitmap, inside the view's padded area. setItems
 * stores the list, style and ratios, grows the pool of TextItemState objects and invalidates the
 * view. dispatchDraw then walks the list by index. It rewrites anchored captions through a builder
 * and derives text sizes from the view height. It reuses a state's cached layout when every input
 * matches the previous frame; otherwise it rebuilds the StaticLayouts or the bitmap rectangle,
 * then draws. The state at index i is only ever paired with caption i.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptionView extends View implements TextViewContract {
    /**
     * Fraction of the padded height left free below captions that have no vertical offset. For
     * example, 0.08 of a 500 px area leaves a 40 px gap.
     */
    public float lineSpacing = 0.08f;
    /**
     * Starts as an empty list, so dispatchDraw returns at once until setItems is called.
     */
    public List items = Collections.emptyList();
    /**
     * Passed to Assertions.scaleValue with the view height to get the default text size for all
     * captions.
     */
    public float textSizeRatio = 0.0533F;
    public TextStyle2 style = TextStyle2.DEFAULT;
    /**
     * One TextItemState per caption index, holding that caption's last inputs and layouts. It
     * grows in setItems and never shrinks, so spare states survive when the list gets shorter.
     */
    public final ArrayList textItems = new ArrayList();

    public CaptionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void setItems(List list, TextStyle2 textStyle, float textSizeRatio, float lineSpacing) {
        this.items = list;
        this.style = textStyle;
        this.textSizeRatio = textSizeRatio;
        this.lineSpacing = lineSpacing;
        // The pool must be at least as long as the list, or textItems.get(index) in dispatchDraw
        // would go out of range.
        while (this.textItems.size() < list.size()) {
            this.textItems.add(new TextItemState(getContext()));
        }
        // Drawing happens only in dispatchDraw, so the view is invalidated to pick up the new
        // items.
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        List list = this.items;
        if (list.isEmpty()) {
            return;
        }
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // width and paddingBottom hold the right and bottom edges of the padded area, not sizes;
        // regionHeight is its real height.
        int width = getWidth() - getPaddingRight();
        int paddingBottom = height - getPaddingBottom();
        int regionHeight = paddingBottom - paddingTop;
        // An empty or inverted area draws nothing.
        if (paddingBottom <= paddingTop || width <= paddingLeft) {
            return;
        }
        // A default size of zero or below means nothing can be laid out, so every caption is
        // skipped.
        float defaultTextSize = Assertions.scaleValue(0, height, this.textSizeRatio, regionHeight);
        if (defaultTextSize <= 0.0f) {
            return;
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            CaptionLayout captionLayout = (CaptionLayout) list.get(index);
            // Anchored captions are rebuilt with a reset horizontal position and a mirrored line offset.
            if (captionLayout.anchor != Integer.MIN_VALUE) {
                // Setting a builder field to -Float.MAX_VALUE or Integer.MIN_VALUE marks it unset;
                // the layout code below tests for the same markers.
                CaptionBuilder2 builder = captionLayout.toBuilder();
                builder.textSize = -Float.MAX_VALUE;
                builder.rightMargin = Integer.MIN_VALUE;
                builder.alignment = null;
                int mode = captionLayout.anchorMode;
                float offset = captionLayout.verticalOffset;
                // In mode 0 the offset is mirrored around 1, so 0.9 becomes 0.1. In other modes it
                // becomes -offset - 1, so 2 becomes -3.
                if (mode == 0) {
                    builder.imageWidth = 1.0f - offset;
                    builder.leftMargin = 0;
                } else {
                    builder.imageWidth = (-offset) - 1.0f;
                    builder.leftMargin = 1;
                }
                // Alignment 0 becomes top margin 2 and alignment 2 becomes 0; any other value
                // keeps the margin copied into the builder.
                int align = captionLayout.verticalAlign;
                if (align != 0) {
                    if (align == 2) {
                        builder.topMargin = 0;
                    }
                } else {
                    builder.topMargin = 2;
                }
                captionLayout = builder.build();
            }
            // A per-caption size from the caption's own range. When it is positive it is applied
            // to the whole text as an AbsoluteSizeSpan.
            float cueTextSize = Assertions.scaleValue(captionLayout.rangeStart, height, captionLayout.rangeEnd, regionHeight);
            TextItemState textItemState = (TextItemState) this.textItems.get(index);
            TextStyle2 textStyle = this.style;
            float spacing = this.lineSpacing;
            Bitmap bitmap = captionLayout.image;
            // A caption with no bitmap is treated as text.
            boolean isText = bitmap == null;
            CharSequence cueText = captionLayout.text;
            int color;
            if (isText) {
                // An empty text caption is neither re-laid-out nor drawn, and its state keeps the
                // values from earlier frames.
                if (TextUtils.isEmpty(cueText)) {
                    continue;
                }
                if (captionLayout.useCustomColor) {
                    color = captionLayout.customColor;
                } else {
                    color = textStyle.defaultTextColor;
                }
            } else {
                // Bitmap captions use a fixed color value, so the cache comparison below still has
                // a color to match.
                color = -16777216;
            }

            CharSequence cachedText = textItemState.text;
            TextPaint textPaint = textItemState.paint;
            float heightRatio = captionLayout.heightRatio;
            float widthRatio = captionLayout.widthRatio;
            int horizontalAlign = captionLayout.horizontalAlign;
            float horizontalRatio = captionLayout.horizontalRatio;
            int verticalAlign = captionLayout.verticalAlign;
            int anchorMode = captionLayout.anchorMode;
            float verticalOffset = captionLayout.verticalOffset;
            Layout.Alignment alignment = captionLayout.alignment;
            // Nothing changed since the last layout: draw the cached result.
            if ((cachedText == cueText || (cachedText != null && cachedText.equals(cueText)))
                    && EqualityUtils.areEqual(textItemState.alignment, alignment)
                    && textItemState.image == bitmap
                    && textItemState.verticalOffset == verticalOffset
                    && textItemState.anchorMode == anchorMode
                    && textItemState.verticalAlign == verticalAlign
                    && textItemState.horizontalRatio == horizontalRatio
                    && textItemState.horizontalAlign == horizontalAlign
                    && textItemState.widthRatio == widthRatio
                    && textItemState.heightRatio == heightRatio
                    && textItemState.textColor == textStyle.textColor
                    && textItemState.backgroundColor == textStyle.backgroundColor
                    && textItemState.resolvedColor == color
                    && textItemState.foregroundMode == textStyle.foregroundMode
                    && textItemState.backgroundMode == textStyle.backgroundMode
                    && EqualityUtils.areEqual(textPaint.getTypeface(), textStyle.typeface)
                    && textItemState.textSize == defaultTextSize
                    && textItemState.scaledTop == cueTextSize
                    && textItemState.spacing == spacing
                    && textItemState.left == paddingLeft
                    && textItemState.top == paddingTop
                    && textItemState.right == width
                    && textItemState.bottom == paddingBottom) {
                textItemState.draw(canvas, isText);
                continue;
            }
            // Every input is stored so that the next frame's comparison can skip the rebuild.
            textItemState.text = cueText;
            textItemState.alignment = alignment;
            textItemState.image = bitmap;
            textItemState.verticalOffset = verticalOffset;
            textItemState.anchorMode = anchorMode;
            textItemState.verticalAlign = verticalAlign;
            textItemState.horizontalRatio = horizontalRatio;
            textItemState.horizontalAlign = horizontalAlign;
            textItemState.widthRatio = widthRatio;
            textItemState.heightRatio = heightRatio;
            textItemState.textColor = textStyle.textColor;
            textItemState.backgroundColor = textStyle.backgroundColor;
            textItemState.resolvedColor = color;
            textItemState.foregroundMode = textStyle.foregroundMode;
            textItemState.backgroundMode = textStyle.backgroundMode;
            // The typeface lives on the paint itself, which is why the cache check reads
            // textPaint.getTypeface().
            textPaint.setTypeface(textStyle.typeface);
            textItemState.textSize = defaultTextSize;
            textItemState.scaledTop = cueTextSize;
            textItemState.spacing = spacing;
            textItemState.left = paddingLeft;
            textItemState.top = paddingTop;
            textItemState.right = width;
            textItemState.bottom = paddingBottom;
            if (isText) {
                textItemState.text.getClass();
                CharSequence currentText = textItemState.text;
                SpannableStringBuilder text;
                // An existing SpannableStringBuilder is used as-is, so the spans set below are
                // added to the caption's own text object.
                if (currentText instanceof SpannableStringBuilder) {
                    text = (SpannableStringBuilder) currentText;
                } else {
                    text = new SpannableStringBuilder(textItemState.text);
                }
                int parentWidth = textItemState.right - textItemState.left;
                int parentHeight = textItemState.bottom - textItemState.top;
                textPaint.setTextSize(textItemState.textSize);
                // The padding is an eighth of the text size, rounded. For example, size 40 gives
                // 5.5, so padding is 5 and paddingTotal is 10.
                int padding = (int) ((0.125f * textItemState.textSize) + 0.5f);
                int paddingTotal = padding * 2;
                // For example, a 1000 px area gives 990 px; with a widthRatio of 0.5 that becomes
                // 495 px.
                int availableWidth = parentWidth - paddingTotal;
                if (textItemState.widthRatio != -Float.MAX_VALUE) {
                    availableWidth = (int) (availableWidth * textItemState.widthRatio);
                }
                // With no room the stored layout and position are left unchanged, and the draw
                // call at the end still runs.
                if (availableWidth > 0) {
                    if (textItemState.scaledTop > 0.0f) {
                        text.setSpan(new AbsoluteSizeSpan((int) textItemState.scaledTop), 0, text.length(), 16711680);
                    }
                    // The copy is taken after the size span is added, so both texts carry it; in
                    // foreground mode 1 only the copy loses its ForegroundColorSpans.
                    SpannableStringBuilder styledText = new SpannableStringBuilder(text);
                    if (textItemState.foregroundMode == 1) {
                        for (ForegroundColorSpan foregroundColorSpan : styledText.getSpans(0, styledText.length(), ForegroundColorSpan.class)) {
                            styledText.removeSpan(foregroundColorSpan);
                        }
                    }
                    // A background span is added only when the background color has some alpha. It
                    // goes on the main text in modes 0 and 2, otherwise on the copy.
                    if (Color.alpha(textItemState.backgroundColor) > 0) {
                        if (textItemState.foregroundMode == 0 || textItemState.foregroundMode == 2) {
                            text.setSpan(new BackgroundColorSpan(textItemState.backgroundColor), 0, text.length(), 16711680);
                        } else {
                            styledText.setSpan(new BackgroundColorSpan(textItemState.backgroundColor), 0, styledText.length(), 16711680);
                        }
                    }

                    Layout.Alignment textAlignment = textItemState.alignment;
                    if (textAlignment == null) {
                        textAlignment = Layout.Alignment.ALIGN_CENTER;
                    }
                    // This first layout is only a measurement pass, used to find the widest line.
                    textItemState.layout = new StaticLayout(text, textPaint, availableWidth, textAlignment, textItemState.lineSpacingMultiplier, textItemState.lineSpacingAdd, true);
                    int layoutHeight = textItemState.layout.getHeight();
                    int lineCount = textItemState.layout.getLineCount();
                    int textWidth = 0;
                    for (int line = 0; line < lineCount; line++) {
                        textWidth = Math.max((int) Math.ceil(textItemState.layout.getLineWidth(line)), textWidth);
                    }
                    // Without a widthRatio the box shrinks to the widest line. With a ratio it
                    // keeps the scaled width unless the text is wider. For example, a widest line
                    // of 300 against 495 keeps 495.
                    if (textItemState.widthRatio == -Float.MAX_VALUE || textWidth >= availableWidth) {
                        availableWidth = textWidth;
                    }
                    int boxWidth = availableWidth + paddingTotal;
                    int boxLeft;
                    int boxRight;
                    if (textItemState.horizontalRatio != -Float.MAX_VALUE) {
                        // Example: with parentWidth 1000, ratio 0.5, left 0 and boxWidth 310, the
                        // anchor is 500. Alignment 1 centers it, giving (1000 - 310) / 2 = 345,
                        // and alignment 2 gives 190.
                        int anchorX = Math.round(parentWidth * textItemState.horizontalRatio) + textItemState.left;
                        if (textItemState.horizontalAlign == 1) {
                            anchorX = ((anchorX * 2) - boxWidth) / 2;
                        } else if (textItemState.horizontalAlign == 2) {
                            anchorX -= boxWidth;
                        }
                        // The box is clamped to the region on both sides, so its width can end up
                        // smaller than boxWidth.
                        boxLeft = Math.max(anchorX, textItemState.left);
                        boxRight = Math.min(boxLeft + boxWidth, textItemState.right);
                    } else {
                        // Without a horizontal ratio the box is centered in the padded area.
                        int centerOffset = (parentWidth - boxWidth) / 2;
                        boxLeft = textItemState.left + centerOffset;
                        boxRight = boxWidth + boxLeft;
                    }
                    int layoutWidth = boxRight - boxLeft;
                    // A box clamped to zero width gets no new layouts or position.
                    if (layoutWidth > 0) {
                        int boxTop;
                        if (textItemState.verticalOffset != -Float.MAX_VALUE) {
                            if (textItemState.anchorMode == 0) {
                                // In mode 0 the offset is a fraction of the height, and alignment
                                // 2 or 1 moves the box up by its full or half height.
                                boxTop = Math.round(parentHeight * textItemState.verticalOffset) + textItemState.top;
                                if (textItemState.verticalAlign == 2) {
                                    boxTop -= layoutHeight;
                                } else if (textItemState.verticalAlign == 1) {
                                    boxTop = ((boxTop * 2) - layoutHeight) / 2;
                                }
                            } else {
                                // In other modes the offset counts in first-line heights:
                                // non-negative values from the top, negative values from the
                                // bottom. For example, -1 puts the box flush with the bottom.
                                int lineHeight = textItemState.layout.getLineBottom(0) - textItemState.layout.getLineTop(0);
                                if (textItemState.verticalOffset >= 0.0f) {
                                    boxTop = Math.round(textItemState.verticalOffset * lineHeight) + textItemState.top;
                                } else {
                                    boxTop = (Math.round((textItemState.verticalOffset + 1.0f) * lineHeight) + textItemState.bottom) - layoutHeight;
                                }
                            }
                            // The box is pushed back inside the area, bottom edge first, so a box
                            // taller than the area ends up pinned to the top.
                            if (boxTop + layoutHeight > textItemState.bottom) {
                                boxTop = textItemState.bottom - layoutHeight;
                            } else if (boxTop < textItemState.top) {
                                boxTop = textItemState.top;
                            }
                        } else {
                            // Example: bottom 1000, height 1000, layout 100 and spacing 0.08 give
                            // a top of 1000 - 100 - 80 = 820.
                            boxTop = (textItemState.bottom - layoutHeight) - ((int) (parentHeight * textItemState.spacing));
                        }
                        // The layouts are rebuilt at the final clamped width so that wrapping and
                        // alignment match the box that is drawn; styledLayout uses the copy with
                        // its own spans.
                        textItemState.layout = new StaticLayout(text, textPaint, layoutWidth, textAlignment, textItemState.lineSpacingMultiplier, textItemState.lineSpacingAdd, true);
                        textItemState.styledLayout = new StaticLayout(styledText, textPaint, layoutWidth, textAlignment, textItemState.lineSpacingMultiplier, textItemState.lineSpacingAdd, true);
                        textItemState.x = boxLeft;
                        textItemState.y = boxTop;
                        textItemState.padding = padding;
                    }
                }
            } else {
                textItemState.image.getClass();
                Bitmap image = textItemState.image;
                int right = textItemState.right;
                int left = textItemState.left;
                int bottom = textItemState.bottom;
                int top = textItemState.top;
                // The bitmap's anchor point is its ratios scaled to the padded area.
                float areaWidth = right - left;
                float imageX = textItemState.horizontalRatio * areaWidth + left;
                float areaHeight = bottom - top;
                float imageY = textItemState.verticalOffset * areaHeight + top;
                int imageWidth = Math.round(areaWidth * textItemState.widthRatio);
                // Without a heightRatio the height keeps the bitmap's aspect ratio. For example, a
                // width of 500 from a 0.5 ratio of 1000, with a 200x100 bitmap, gives 250.
                int imageHeight = textItemState.heightRatio != -Float.MAX_VALUE ? Math.round(areaHeight * textItemState.heightRatio) : Math.round((float) image.getHeight() / image.getWidth() * imageWidth);
                // Alignment 2 moves the bitmap left by its full width and 1 by half; the half uses
                // integer division.
                if (textItemState.horizontalAlign == 2) {
                    imageX -= imageWidth;
                } else if (textItemState.horizontalAlign == 1) {
                    imageX -= imageWidth / 2;
                }
                int imageLeft = Math.round(imageX);
                if (textItemState.verticalAlign == 2) {
                    imageY -= imageHeight;
                } else if (textItemState.verticalAlign == 1) {
                    imageY -= imageHeight / 2;
                }
                int imageTop = Math.round(imageY);
                textItemState.bounds = new Rect(imageLeft, imageTop, imageWidth + imageLeft, imageHeight + imageTop);
            }
            // Runs after the state has been refreshed, so it draws the new layout or bounds.
            textItemState.draw(canvas, isText);
        }
    }
}
