/*
 * Value source over a list of items. The first item decides whether interpolation runs through a
 * keyframe holder or a shape interpolator, and applyTo walks the list backwards, adding each open
 * segment to a Path.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class ShapeValueSource implements ValueSource {
    public final ArrayList items;

    public ShapeValueSource(ArrayList arrayList) {
        this.items = arrayList;
    }

    public ShapeValueSource() {
        this.items = new ArrayList();
    }

    @Override
    public final Interpolator createInterpolator() {
        ArrayList list = this.items;
        // An empty list throws IndexOutOfBoundsException here.
        if (((Item) list.get(0)).isAnimated()) {
            return new KeyframeValueHolder(list, 1);
        }
        return new ShapeInterpolator(list);
    }

    @Override
    public final List getKeyframes() {
        return this.items;
    }

    @Override
    public final boolean isStatic() {
        ArrayList list = this.items;
        // True only for exactly one item that reports isAnimated; an empty list gives false
        // without reading item 0.
        return list.size() == 1 && ((Item) list.get(0)).isAnimated();
    }

    public final void applyTo(Path path) {
        ArrayList list = this.items;
        for (int size = list.size() - 1; size >= 0; size--) {
            PathSegment pathSegment = (PathSegment) list.get(size);
            // Null entries and closed segments are skipped, and every entry must be a PathSegment
            // or the cast throws.
            if (pathSegment != null && !pathSegment.closed) {
                // Positions are divided by 100 and rotation by 360, so x 50 gives 0.5 and rotation
                // 90 gives 0.25.
                PathUtils.addShape(path, pathSegment.x.getValue() / 100.0f, pathSegment.y.getValue() / 100.0f, pathSegment.rotation.getValue() / 360.0f);
            }
        }
    }
}
