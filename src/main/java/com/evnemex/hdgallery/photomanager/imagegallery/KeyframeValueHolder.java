/*
 * Produces the current animated value between two keyframes for one of three kinds chosen by type:
 * 0 a gradient, 1 a PointF point, 2 a FloatSize. Each kind writes into the single reusableValue
 * object built in the constructor and returns it. Every call therefore overwrites what the
 * previous call returned, so a caller that keeps a value must copy it. For points and sizes, a
 * non-null value from intentTaskLauncher.getCustomValue replaces the computed one. A point or size
 * keyframe missing its start or end value throws IllegalStateException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.PointF;

import java.util.List;

public final class KeyframeValueHolder extends KeyframeAnimation {
    public final Object reusableValue;
    public final int type;

    /**
     * The value argument becomes type, and the default branch builds the gradient holder that
     * getValue uses for case 0. The keyframes' start and end values must match the chosen kind,
     * because they are cast without checks.
     */
    public KeyframeValueHolder(List keyframes, int value) {
        super(keyframes);
        this.type = value;
        switch (value) {
            case 1:
                this.reusableValue = new PointF();
                break;
            case 2:
                this.reusableValue = new FloatSize();
                break;
            default:
                // The shared gradient is sized for the largest start gradient of all keyframes
                int max = 0;
                // For example, keyframes whose start gradients hold 3 and 5 colors give a holder
                // with 5 slots; null start values are skipped.
                for (int i = 0; i < keyframes.size(); i++) {
                    GradientColors gradientColors = (GradientColors) ((Item) keyframes.get(i)).startValue;
                    if (gradientColors != null) {
                        max = Math.max(max, gradientColors.colors.length);
                    }
                }
                this.reusableValue = new GradientColors(new float[max], new int[max]);
                break;
        }
    }

    @Override  //com.evnemex.hdgallery.photomanager.imagegallery.KeyframeAnimation
    public final Object getValue(Item keyframe, float progress) {
        switch (this.type) {
            case 0:
                Object obj = keyframe.startValue;
                Object obj2 = keyframe.endValue;
                GradientColors gradientColors = (GradientColors) this.reusableValue;
                gradientColors.getClass();
                // Equal gradients, and a progress at or beyond either end, copy one keyframe's
                // value without interpolating. The two gradients need the same number of colors
                // only in the in-between case.
                if (((GradientColors) obj).equals((GradientColors) obj2)) {
                    gradientColors.set((GradientColors) obj);
                } else if (progress <= 0.0f) {
                    gradientColors.set((GradientColors) obj);
                } else if (progress >= 1.0f) {
                    gradientColors.set((GradientColors) obj2);
                } else {
                    GradientColors gradientColors2 = (GradientColors) obj;
                    GradientColors gradientColors3 = (GradientColors) obj2;
                    if (gradientColors2.colors.length != gradientColors3.colors.length) {
                        throw new IllegalArgumentException(GalleryUtils.appendAndBuild(new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                                .append(gradientColors2.colors.length).append(" vs "), gradientColors3.colors.length, ")"));
                    }
                    int[] iArr = gradientColors2.colors;
                    int i = 0;
                    // Each stop's position is interpolated with FloatLerp.lerp and its color with
                    // NullChecks.lerpColor, both at the same progress.
                    while (true) {
                        if (i >= iArr.length) {
                            break;
                        }
                        float[] fArr = gradientColors.positions;
                        float f = gradientColors2.positions[i];
                        float f2 = gradientColors3.positions[i];
                        fArr[i] = FloatLerp.lerp(f, f2, progress);
                        gradientColors.colors[i] = NullChecks.lerpColor(progress, gradientColors2.colors[i], gradientColors3.colors[i]);
                        i++;
                    }
                    // Pad the remaining stops of the shared gradient with the last interpolated stop
                    for (int i3 = iArr.length; i3 < gradientColors.positions.length; i3++) {
                        gradientColors.positions[i3] = gradientColors.positions[iArr.length - 1];
                        gradientColors.colors[i3] = gradientColors.colors[iArr.length - 1];
                    }
                }
                return gradientColors;
            case 1:
                // All three progress arguments receive the same progress here; they can differ
                // only when called through getValueInRange.
                return getPointValue(keyframe, progress, progress, progress);
            default:
                Object obj3 = keyframe.startValue;
                if (obj3 != null) {
                    Object obj4 = keyframe.endValue;
                    if (obj4 != null) {
                        FloatSize floatSize = (FloatSize) obj3;
                        FloatSize floatSize2 = (FloatSize) obj4;
                        // A custom value is returned as it is and leaves reusableValue untouched.
                        Object customValue = this.intentTaskLauncher != null ? this.intentTaskLauncher.getCustomValue(keyframe.interpolator, keyframe.startTime, floatSize, floatSize2, progress, getStartProgress(), this.endProgress) : null;
                        if (customValue != null) {
                            return (FloatSize) customValue;
                        }
                        // Without a custom value, width and height are each interpolated with
                        // FloatLerp.lerp and written into the shared FloatSize.
                        float width = FloatLerp.lerp(floatSize.width, floatSize2.width, progress);
                        float height = FloatLerp.lerp(floatSize.height, floatSize2.height, progress);
                        FloatSize result = (FloatSize) this.reusableValue;
                        result.width = width;
                        result.height = height;
                        return result;
                    }
                }
                throw new IllegalStateException("Missing values for keyframe.");
        }
    }

    @Override  //com.evnemex.hdgallery.photomanager.imagegallery.KeyframeAnimation
    public Object getValueInRange(Item currentKeyframe, float startProgress, float endProgress, float progress) {
        switch (this.type) {
            case 1:
                return getPointValue(currentKeyframe, startProgress, endProgress, progress);
            default:
                return super.getValueInRange(currentKeyframe, startProgress, endProgress, progress);
        }
    }

    /**
     * progress is used only for the custom value lookup. x and y go to GalleryUtils.mapValue for
     * the x and y coordinates, each together with the end and start coordinate.
     */
    public PointF getPointValue(Item keyframe, float progress, float x, float y) {
        Object customValue;
        Object obj = keyframe.startValue;
        if (obj != null) {
            Object obj2 = keyframe.endValue;
            if (obj2 != null) {
                PointF pointF = (PointF) obj;
                PointF pointF2 = (PointF) obj2;
                if (this.intentTaskLauncher != null) {
                    customValue = this.intentTaskLauncher.getCustomValue(keyframe.interpolator, keyframe.startTime, pointF, pointF2, progress, getStartProgress(), this.endProgress);
                } else {
                    customValue = null;
                }
                if (customValue != null) {
                    return (PointF) customValue;
                }
                PointF pointValue = (PointF) this.reusableValue;
                pointValue.set(GalleryUtils.mapValue(pointF2.x, pointF.x, x, pointF.x), GalleryUtils.mapValue(pointF2.y, pointF.y, y, pointF.y));
                return pointValue;
            }
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
