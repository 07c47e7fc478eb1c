/*
 * Value holder over a list whose type code picks the interpolator: codes 0 and 2 give float
 * interpolators with modes 0 and 1, codes 1, 3 and 4 give keyframe holders with modes 0, 1 and 2,
 * and code 5 gives a colour interpolator.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.List;

public final class ValueTypeB extends ValueHolder2 {
    public final int type;

    public ValueTypeB(List list, int type) {
        super(list, 0);
        this.type = type;
    }

    @Override
    public final Interpolator createInterpolator() {
        switch (type) {
            case 0:
                return new FloatInterpolator((List) values, 0);
            case 1:
                return new KeyframeValueHolder((List) values, 0);
            case 2:
                return new FloatInterpolator((List) values, 1);
            case 3:
                return new KeyframeValueHolder((List) values, 1);
            case 4:
                return new KeyframeValueHolder((List) values, 2);
            case 5:
                return new ColorInterpolator((List) values);
            // Any other code, such as 6 or -1, falls back to a float interpolator with mode 2.
            default:
                return new FloatInterpolator((List) values, 2);
        }
    }
}
