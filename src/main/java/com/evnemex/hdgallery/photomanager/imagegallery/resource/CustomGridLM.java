package com.evnemex.hdgallery.photomanager.imagegallery.resource;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evnemex.hdgallery.photomanager.imagegallery.SpanSizeProvider;

/**
 * Vertical grid whose scrolling can be switched off (during a pinch). Without its own lookup, an
 * item takes the columns spanSizeProvider gives, one when there is none.
 */
public class CustomGridLM extends GridLayoutManager {
    public boolean scrollEnabled = true;
    public SpanSizeProvider spanSizeProvider;
    /**
     * The current span count (set from the super constructor on, so it has no initializer).
     */
    public int spanCount;

    public CustomGridLM(int spanCount) {
        // The context argument of GridLayoutManager is not used for a plain vertical grid.
        super(null, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanSizeProvider != null ? spanSizeProvider.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
