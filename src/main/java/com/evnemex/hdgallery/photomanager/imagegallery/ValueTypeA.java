/*
 * Value holder whose interpolator is a ListInterpolator over the stored values, which must be a
 * List.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.List;

public final class ValueTypeA extends ValueHolder2 {

    public ValueTypeA(Object value, int num) {
        super(value, num);
    }


    @Override
    public final ListInterpolator createInterpolator() {
        return new ListInterpolator((List) values);
    }
}
