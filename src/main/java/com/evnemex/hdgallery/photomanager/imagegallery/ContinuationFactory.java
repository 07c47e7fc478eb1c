/*
 * KeyedFactory that turns each DefaultDetectorOptions key into a new DetectorInstance bound to the
 * owning ComponentRegistry.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ContinuationFactory extends KeyedFactory {
   public final ComponentRegistry owner;

   public ContinuationFactory(ComponentRegistry owner) {
      this.owner = owner;
   }

   @Override
   public final Object create(Object key) {
      // A key of any other class fails here with ClassCastException.
      DefaultDetectorOptions options = (DefaultDetectorOptions)key;
      return new DetectorInstance(this.owner, options);
   }
}
