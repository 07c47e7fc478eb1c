/*
 * Tab indicator animation for Material TabLayout with two styles chosen by transformType: type 0
 * stretches the indicator between the two tabs, any other type fades it out over the start tab and
 * in over the end tab. Each call sets the drawable's horizontal bounds from the tabs' indicator
 * rectangles and keeps its top and bottom.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorTransformer extends IndicatorAnimator {
    public final int transformType;

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.IndicatorAnimator
    public void applyOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable drawable) {
        switch (this.transformType) {
            case 0: {
                // Stretch the indicator: the leading edge moves ahead of the trailing edge
                RectF startRect = IndicatorAnimator.indicatorRectFor(tabLayout, startTab);
                RectF endRect = IndicatorAnimator.indicatorRectFor(tabLayout, endTab);
                float leftFraction;
                float rightFraction;
                // Moving right, the right edge leads; moving left, the left edge leads, since sin
                // rises faster than 1 - cos.
                if (startRect.left < endRect.left) {
                    // Example: fraction 0.5 gives angle π/4, so the lagging edge has moved 1 - cos
                    // = 0.29 of the way and the leading edge sin = 0.71; both reach 1 at fraction
                    // 1.
                    double angle = fraction * 3.141592653589793d / 2.0d;
                    leftFraction = (float) (1.0d - Math.cos(angle));
                    rightFraction = (float) Math.sin(angle);
                } else {
                    double angle = fraction * 3.141592653589793d / 2.0d;
                    leftFraction = (float) Math.sin(angle);
                    rightFraction = (float) (1.0d - Math.cos(angle));
                }
                drawable.setBounds(Interpolation.lerp(leftFraction, (int) startRect.left, (int) endRect.left), drawable.getBounds().top, Interpolation.lerp(rightFraction, (int) startRect.right, (int) endRect.right), drawable.getBounds().bottom);
                return;
            }
            default: {
                // Fade out over the first tab, then fade in over the second
                RectF rect = IndicatorAnimator.indicatorRectFor(tabLayout, !(fraction < 0.5f) ? endTab : startTab);
                float alpha = fraction < 0.5f
                        ? Interpolation.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, fraction)
                        : Interpolation.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, fraction);
                drawable.setBounds((int) rect.left, drawable.getBounds().top, (int) rect.right, drawable.getBounds().bottom);
                // alpha in 0..1 is scaled to the 0–255 range Drawable.setAlpha expects.
                drawable.setAlpha((int) (alpha * 255.0f));
                return;
            }
        }
    }

    public TabIndicatorTransformer(int transformType) {
        super(24);
        this.transformType = transformType;
    }
}
