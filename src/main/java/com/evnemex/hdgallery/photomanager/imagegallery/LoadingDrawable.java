/*
 * Picks one of four keyframe animations by type for an AnimatedShapeDrawable. Each case fills a
 * fraction array and value arrays of the same length, hands them to AnimatorBuilder, then sets a
 * duration and easing. Type 1 uses a linear interpolator instead of keyframe easing, and type 2
 * also squares its bounds.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

public final class LoadingDrawable extends AnimatedShapeDrawable {

    public final int type;

    public LoadingDrawable(int i) {
        super(1);
        this.type = i;
    }

    @Override
    public final ValueAnimator createAnimator() {
        switch (this.type) {
            case 0: {
                // Type 0 scales from 1 to 0 at 455 ms (0.35 of 1300), back to 1 at 910 ms, then
                // holds to the end of the cycle.
                float[] fractions = new float[4];
                for (int i = 0; i < 4; i++) {
                    fractions[i] = new float[]{0.0f, 0.35f, 0.7f, 1.0f}[i];
                }
                AnimatorBuilder builder = new AnimatorBuilder(this);
                int length = fractions.length;
                Float[] scales = new Float[length];
                for (int i2 = 0; i2 < length; i2++) {
                    scales[i2] = Float.valueOf(new float[]{1.0f, 0.0f, 1.0f, 1.0f}[i2]);
                }
                builder.addFloatFrames(fractions, AnimationUtils2.SCALE, scales);
                builder.duration = 1300L;
                builder.setKeyframeEasing(fractions);
                return builder.build();
            }
            case 1: {
                // Type 1 has six keyframes over 2400 ms; each property array must also have six
                // entries.
                float[] fractions = new float[6];
                for (int i3 = 0; i3 < 6; i3++) {
                    fractions[i3] = new float[]{0.0f, 0.1f, 0.25f, 0.75f, 0.9f, 1.0f}[i3];
                }
                AnimatorBuilder builder = new AnimatorBuilder(this);
                Integer[] alphas = new Integer[6];
                int i4 = 0;
                while (i4 < 6) {
                    // Alpha goes 0, 0, 255, 255, 0, 0: it fades in between 240 and 600 ms, stays
                    // opaque until 1800 ms and is gone by 2160 ms.
                    alphas[i4] = Integer.valueOf((i4 == 2 || i4 == 3) ? 255 : 0);
                    i4++;
                }
                builder.addIntFrames(fractions, AnimationUtils2.ALPHA, alphas);
                Integer[] rotationsX = new Integer[6];
                for (int i5 = 0; i5 < 6; i5++) {
                    // rotationX turns from -180 to 0 during the fade-in; rotationY turns from 0 to
                    // 180 during the fade-out.
                    rotationsX[i5] = Integer.valueOf((i5 == 0 || i5 == 1) ? -180 : 0);
                }
                builder.addIntFrames(fractions, AnimationUtils2.ROTATION_X, rotationsX);
                Integer[] rotationsY = new Integer[6];
                for (int i6 = 0; i6 < 6; i6++) {
                    rotationsY[i6] = Integer.valueOf((i6 == 4 || i6 == 5) ? 180 : 0);
                }
                builder.addIntFrames(fractions, AnimationUtils2.ROTATION_Y, rotationsY);
                builder.duration = 2400L;
                builder.interpolator = new LinearInterpolator();
                return builder.build();
            }
            case 2: {
                // Type 2 flips rotationX from 0 to -180 in the first 600 ms, then rotationY from 0
                // to -180 in the last 600 ms.
                float[] fractions = new float[3];
                for (int i7 = 0; i7 < 3; i7++) {
                    fractions[i7] = new float[]{0.0f, 0.5f, 1.0f}[i7];
                }
                AnimatorBuilder builder = new AnimatorBuilder(this);
                Integer[] rotationsX = new Integer[3];
                for (int i8 = 0; i8 < 3; i8++) {
                    rotationsX[i8] = Integer.valueOf(new int[]{0, -180, -180}[i8]);
                }
                builder.addIntFrames(fractions, AnimationUtils2.ROTATION_X, rotationsX);
                Integer[] rotationsY = new Integer[3];
                for (int i9 = 0; i9 < 3; i9++) {
                    rotationsY[i9] = Integer.valueOf(new int[]{0, 0, -180}[i9]);
                }
                builder.addIntFrames(fractions, AnimationUtils2.ROTATION_Y, rotationsY);
                builder.duration = 1200L;
                builder.setKeyframeEasing(fractions);
                return builder.build();
            }
            default: {
                // The default type stretches scaleY from 0.4 to 1 by 240 ms, back to 0.4 by 480
                // ms, then holds until 1200 ms.
                float[] fractions = new float[4];
                for (int i10 = 0; i10 < 4; i10++) {
                    fractions[i10] = new float[]{0.0f, 0.2f, 0.4f, 1.0f}[i10];
                }
                AnimatorBuilder builder = new AnimatorBuilder(this);
                int length = fractions.length;
                Float[] scales = new Float[length];
                for (int i11 = 0; i11 < length; i11++) {
                    scales[i11] = Float.valueOf(new float[]{0.4f, 1.0f, 0.4f, 0.4f}[i11]);
                }
                builder.addFloatFrames(fractions, AnimationUtils2.SCALE_Y, scales);
                builder.duration = 1200L;
                builder.setKeyframeEasing(fractions);
                return builder.build();
            }
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        switch (this.type) {
            case 2:
                // Only type 2 passes the new bounds through AnimationUtils2.squareBounds before
                // updateBounds; other types keep the default handling.
                Rect bounds = AnimationUtils2.squareBounds(rect);
                this.updateBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
                return;
            default:
                super.onBoundsChange(rect);
                return;
        }
    }
}
