package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

/** Utility methods for working with {@link View}. */
public abstract class ViewBounds {
  public static void setBounds(View view, int left, int top, int right, int bottom) {
    view.setLeftTopRightBottom(left, top, right, bottom);
  }

}
