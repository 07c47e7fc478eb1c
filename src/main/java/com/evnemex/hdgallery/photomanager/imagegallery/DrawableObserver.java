/*
 * Ties a drawable to a registration created from observer.source: the constructor registers it
 * with the tracker and subscribes itself, and each completed action invalidates the drawable so it
 * redraws.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.List;

public final class DrawableObserver implements ActionCallback, ItemsChangedListener {
  public final AnimatedDrawable drawable;
  public final Registration registration;
  public Snapshot snapshot;

  public DrawableObserver(AnimatedDrawable drawable, Tracker invalidator, CallInfo observer) {
    this.drawable = drawable;
    this.registration = observer.source.createRegistration();
    invalidator.register(this.registration);
    this.registration.addListener(this);
  }

  @Override // com.evnemex.hdgallery.photomanager.imagegallery.ActionCallback
  public final void onActionComplete() {
    this.drawable.invalidateSelf();
  }

  @Override // com.evnemex.hdgallery.photomanager.imagegallery.ItemsChangedListener
  public final void onItemsChanged(List location, List newSize) {}

  public static int floorMod(int x, int y) {
    int r = x / y;
    // Floors the quotient when signs differ and division is inexact: floorMod(-7, 3) gets r = -2,
    // decremented to -3, returning -7 + 9 = 2.
    if ((y ^ x) < 0 && r * y != x) {
      r--;
    }
    return x - (r * y);
  }
}
