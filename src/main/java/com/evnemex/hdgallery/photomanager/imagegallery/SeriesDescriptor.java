/*
 * Immutable settings holder that acts as a ModelProvider: createRenderer builds a SeriesRenderer
 * from the render context, the parent target and this descriptor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

public final class SeriesDescriptor implements ModelProvider {
    public final String label;
    public final ShapeValue fillPaint;
    public final ArrayList points;
    public final ShapeProperty startCap;
    public final ShapeProperty endCap;
    public final ShapeValue strokePaint;
    public final int joinStyle;
    public final int alignment;
    public final float miterLimit;
    public final boolean closed;

    /**
     * The points list is stored by reference, not copied, so later changes to the caller's list
     * show through here.
     */
    public SeriesDescriptor(String label, ShapeValue fillPaint, ArrayList points, ShapeProperty startCap, ShapeProperty endCap, ShapeValue strokePaint, int joinStyle, int alignment, float miterLimit, boolean closed) {
        this.label = label;
        this.fillPaint = fillPaint;
        this.points = points;
        this.startCap = startCap;
        this.endCap = endCap;
        this.strokePaint = strokePaint;
        this.joinStyle = joinStyle;
        this.alignment = alignment;
        this.miterLimit = miterLimit;
        this.closed = closed;
    }

    /**
     * renderService is not passed on; each call builds a new SeriesRenderer that reads its
     * settings from this object.
     */
    @Override
    public final Renderer createRenderer(RenderContext renderContext, RenderOwner renderService, RenderParent parentTarget) {
        return new SeriesRenderer(renderContext, parentTarget, this);
    }
}
