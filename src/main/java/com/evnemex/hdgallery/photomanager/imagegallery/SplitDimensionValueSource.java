/*
 * Value source that animates x and y separately, combining one interpolator from each axis into a
 * single split-dimension interpolator, so it has no keyframe list of its own.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.List;

public final class SplitDimensionValueSource implements ValueSource {
    public final ValueTypeA xValue;
    public final ValueTypeA yValue;

    public SplitDimensionValueSource(ValueTypeA valueTypeA, ValueTypeA valueTypeA2) {
        this.xValue = valueTypeA;
        this.yValue = valueTypeA2;
    }

    @Override
    public final Interpolator createInterpolator() {
        return new SplitDimensionInterpolator(this.xValue.createInterpolator(), this.yValue.createInterpolator());
    }

    @Override
    public final List getKeyframes() {
        // Always throws, so callers must not ask this source for keyframes.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when both axes are static.
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
