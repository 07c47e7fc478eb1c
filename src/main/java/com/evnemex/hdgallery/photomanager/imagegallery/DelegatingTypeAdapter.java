/*
 * Forwards JSON reads and writes to whatever adapter is later stored in the public delegate field,
 * so an adapter can be handed out before the one it depends on exists; until delegate is set, both
 * directions throw IllegalStateException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class DelegatingTypeAdapter extends ValueAdapter {
   public ValueAdapter delegate;

   @Override
   public final Object read(JsonReader reader) {
      // The field is read once into a local so the null check and the call see the same adapter.
      ValueAdapter adapter = this.delegate;
      if (adapter != null) {
         return adapter.read(reader);
      } else {
         throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) {
      ValueAdapter adapter = this.delegate;
      if (adapter != null) {
         adapter.write(writer, value);
      } else {
         throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
      }
   }
}
