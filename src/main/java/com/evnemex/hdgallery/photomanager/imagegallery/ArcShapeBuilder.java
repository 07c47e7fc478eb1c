/*
 * Builds a quarter-circle outline into a ShapeOutline: a 90-degree arc from 180 to 270 degrees
 * inside a square of side 2 × radius × scale, plus a matching shadow operation, then stores the
 * arc's end point on the outline.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

public final class ArcShapeBuilder extends BaseVariant {
    @Override
    public final void createPath(ShapeOutline path, float scale, float radius) {
        path.reset(radius * scale, 180.0f, 90.0f);
        // Diameter of the bounding oval: radius 8 at scale 1 gives 16.
        float f = 2.0f * radius * scale;
        ArcOperation ovalSegment = new ArcOperation(0.0f, 0.0f, f, f);
        ovalSegment.startAngle = 180.0f;
        ovalSegment.sweepAngle = 90.0f;
        ((ArrayList) path.operations).add(ovalSegment);
        ArcShadowOperation shadowOperation = new ArcShadowOperation(ovalSegment);
        path.addConnectingShadow(180.0f);
        ((ArrayList) path.shadowOperations).add(shadowOperation);
        path.currentShadowAngle = 270.0f;
        // End point of the arc on its bounding oval at 270 degrees.
        float center = (0.0f + f) * 0.5f;
        float halfSize = (f - 0.0f) / 2.0f;
        double endAngle = 270.0f;
        // At 270 degrees cos is about 0 and sin is -1, so with f = 16 the end point is about (8,
        // 0).
        path.endX = ((float) Math.cos(Math.toRadians(endAngle))) * halfSize + center;
        path.endY = halfSize * ((float) Math.sin(Math.toRadians(endAngle))) + center;
    }
}
