/*
 * Abstract raw iterator whose remove always throws; subclasses supply hasNext and next.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Iterator;

public abstract class ObjectIterator implements Iterator {
   @Override
   public final void remove() {
      throw new UnsupportedOperationException();
   }
}
