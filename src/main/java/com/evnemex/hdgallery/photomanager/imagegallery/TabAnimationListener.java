package com.evnemex.hdgallery.photomanager.imagegallery;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Moves a tab's icon while it is (de)selected: the animated value is the icon's top padding in
 * pixels. Modes 0-7 tell which TabStyler animation runs (even: style 0, odd: style 1); all move
 * the icon the same way.
 */
public final class TabAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView imageView;
    public final int mode;

    public TabAnimationListener(ImageView imageView, int mode) {
        this.imageView = imageView;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int top = (Integer) animation.getAnimatedValue();
        imageView.setPadding(imageView.getPaddingLeft(), top, imageView.getPaddingRight(), imageView.getPaddingBottom());
    }
}
