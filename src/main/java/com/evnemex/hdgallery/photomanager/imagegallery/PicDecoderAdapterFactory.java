/*
 * Builds converters from a JsonEngine: each create call looks up the engine's adapter for the
 * requested type and wraps it, as a GsonAdapter in the one-argument form and as a
 * BundleImageSource in the form whose annotations and client arguments go unused.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class PicDecoderAdapterFactory extends AdapterFactory {
   public final JsonEngine gson;

   public PicDecoderAdapterFactory(JsonEngine gson) {
      this.gson = gson;
   }

   @Override
   public final CallAdapterFactory create(Type type) {
      TypeToken token = TypeToken.get(type);
      JsonEngine engine = this.gson;
      ValueAdapter adapter = engine.adapterFor(token);
      return new GsonAdapter(engine, adapter);
   }

   @Override
   public final CallAdapterFactory create(Type type, Annotation[] annotations, ApiClient client) {
      TypeToken token = TypeToken.get(type);
      JsonEngine engine = this.gson;
      ValueAdapter adapter = engine.adapterFor(token);
      return new BundleImageSource(engine, adapter);
   }
}
