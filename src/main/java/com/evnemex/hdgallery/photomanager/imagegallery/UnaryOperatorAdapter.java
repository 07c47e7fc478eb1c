/*
 * Adapts an IOUnaryOperator to java.util.function.UnaryOperator by passing each input, followed by
 * the operator, to IOUnaryOperator.OooOo0o.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.function.UnaryOperator;

import org.apache.commons.io.function.IOUnaryOperator;

public final class UnaryOperatorAdapter implements UnaryOperator {
    public final IOUnaryOperator operator;
    public UnaryOperatorAdapter(IOUnaryOperator operator) {
        this.operator = operator;
    }

    @Override
    public Object apply(Object o) {
        return IOUnaryOperator.OooOo0o(o, operator);
    }
}
