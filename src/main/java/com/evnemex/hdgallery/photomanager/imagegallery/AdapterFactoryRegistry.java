/*
 * Supplies the converter factories a registry uses: a fixed pair built from the configuration,
 * then one fallback factory. The constructor passes its int straight to the superclass.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AdapterFactoryRegistry extends AbstractAdapterRegistry {
    @Override
    public final List createAdapters(Configuration configuration) {
        // The primitive factory comes ahead of the body factory, and Arrays.asList returns a
        // fixed-size list.
        return Arrays.asList(new ConverterFactory2[]{new PrimitiveConverterFactory(), new BodyConverterFactory(configuration)});
    }

    @Override
    public final List createFallbackAdapters() {
        // Kind 1 makes ConverterFactory handle only Optional types.
        return Collections.singletonList(new ConverterFactory(1));
    }

    public AdapterFactoryRegistry(int i) {
        super(i);
    }
}
