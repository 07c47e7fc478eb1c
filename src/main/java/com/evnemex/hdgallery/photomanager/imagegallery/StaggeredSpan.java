package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * The views of one span of a {@link StaggeredGridLayoutManager}, with cached start and end lines.
 */
public final class StaggeredSpan {

  public final int spanIndex;

  private static final int INVALID_LINE = Integer.MIN_VALUE;

  public final ArrayList<View> views = new ArrayList<>();
  public int cachedStartLine = INVALID_LINE;
  public int cachedEndLine = INVALID_LINE;

  public int touchedCount = 0;

  public final StaggeredGridLayoutManager manager;

  public StaggeredSpan(StaggeredGridLayoutManager manager, int spanIndex) {
    this.manager = manager;
    this.spanIndex = spanIndex;
  }

  public final void cacheEndLine() {
    final View view = views.get(views.size() - 1);
    final SpanLayoutParams lp = (SpanLayoutParams) view.getLayoutParams();
    cachedEndLine = manager.OooOOo.OooO0O0(view);
  }

  /** Returns the starting line of this line. Might need to cache the line first */
  public final int getStartLine(int def) {
    if (cachedStartLine != INVALID_LINE) {
      return cachedStartLine;
    }
    if (views.size() == 0) {
      return def;
    }
    final View view = views.get(0);
    final SpanLayoutParams lp = (SpanLayoutParams) view.getLayoutParams();
    cachedStartLine = manager.OooOOo.OooO0o0(view);
    return cachedStartLine;
  }

  /** Returns the ending line of this line. Might need to cache the line first */
  public final int getEndLine(int def) {
    if (cachedEndLine != INVALID_LINE) {
      return cachedEndLine;
    }
    if (views.size() == 0) {
      return def;
    }
    cacheEndLine();
    return cachedEndLine;
  }

  /**
   * Walks the views from {@code fromIndex} towards {@code toIndex} and returns the adapter position
   * of the first one that overlaps the padded area without lying completely inside it, or -1.
   */
  public final int findPartiallyVisibleIndex(int fromIndex, int toIndex) {
    final int start = manager.OooOOo.OooOO0O();
    final int end = manager.OooOOo.OooO0oO();
    final int next = toIndex > fromIndex ? 1 : -1;
    for (int i = fromIndex; i != toIndex; i += next) {
      final View child = views.get(i);
      int childStart = manager.OooOOo.OooO0o0(child);
      int childEnd = manager.OooOOo.OooO0O0(child);

      boolean childStartInRange = childStart <= end;
      boolean childEndInRange = childEnd >= start;

      if (childStartInRange && childEndInRange) {
        if (childStart < start || childEnd > end) {
          return LayoutManager.getPosition(child);
        }
      }
    }
    return -1;
  }

  /**
   * Returns the first partially visible position, scanning the views from the last one backwards
   * when the manager's reverse flag is set and from the first one otherwise.
   */
  public final int findLastIndex() {
    return manager.OooOo0o
        ? findPartiallyVisibleIndex(views.size() - 1, -1)
        : findPartiallyVisibleIndex(0, views.size());
  }

  /**
   * Returns the first partially visible position, scanning the views from the first one when the
   * manager's reverse flag is set and from the last one backwards otherwise.
   */
  public final int findFirstIndex() {
    return manager.OooOo0o
        ? findPartiallyVisibleIndex(0, views.size())
        : findPartiallyVisibleIndex(views.size() - 1, -1);
  }

  /**
   * Clears the views and the cached lines so that they are recalculated
   */
  public final void clear() {
    views.clear();
    cachedStartLine = INVALID_LINE;
    cachedEndLine = INVALID_LINE;
    touchedCount = 0;
  }

  /**
   * Walks the views towards {@code viewPosition} (from the first view when {@code prevPosition} is
   * -1, else from the last one) and returns the last focusable view passed before reaching that
   * position or a view that is not focusable.
   */
  public final View findFocusableChild(int viewPosition, int prevPosition) {
    View match = null;
    final int size = views.size();
    if (prevPosition == -1) {
      for (int i = 0; i < size; i++) {
        final View child = views.get(i);
        if ((manager.OooOo0o && LayoutManager.getPosition(child) <= viewPosition)
            || (!(manager.OooOo0o) && LayoutManager.getPosition(child) >= viewPosition)) {
          break;
        }
        if (child.hasFocusable()) {
          match = child;
        } else {
          return match;
        }
      }
    } else {
      for (int i = size - 1; i >= 0; i--) {
        final View child = views.get(i);
        if ((manager.OooOo0o && LayoutManager.getPosition(child) >= viewPosition)
            || (!(manager.OooOo0o) && LayoutManager.getPosition(child) <= viewPosition)) {
          break;
        }
        if (child.hasFocusable()) {
          match = child;
        } else {
          return match;
        }
      }
    }
    return match;
  }
}
