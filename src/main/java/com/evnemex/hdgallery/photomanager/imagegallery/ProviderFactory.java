/*
 * Keeps a name, two typed values and two flags, and passes itself into each ProviderInstance it
 * creates, so every instance reads the same settings.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ProviderFactory implements ModelProvider {
    public final String name;
    public final ValueSource typeA;
    public final ValueTypeB typeB;
    public final boolean flagA;
    public final boolean flagB;

    public ProviderFactory(
            String str, ValueSource typeA, ValueTypeB typeB, boolean z, boolean z2) {
        this.name = str;
        this.typeA = typeA;
        this.typeB = typeB;
        this.flagA = z;
        this.flagB = z2;
    }

    @Override
    public final ModelContent createProvider(RenderHost host, RenderSource source, RenderLayer layer) {
        // The source argument is dropped; only host, layer and this factory reach the instance.
        return new ProviderInstance(host, layer, this);
    }
}
