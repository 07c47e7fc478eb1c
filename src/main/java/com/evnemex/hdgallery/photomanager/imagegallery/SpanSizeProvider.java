package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Number of grid columns the item at a position takes (CustomGridLM.spanSizeProvider).
 */
public interface SpanSizeProvider {
    int getSpanSize(int position);
}
