package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Holds the provider of the in-app update manager (kept in GpsExtractor.mapSource).
 */
public class MapSource {
    public final Object provider;

    public MapSource(MapSourceFactory factory) {
        this.provider = new AppUpdateProvider(factory.context);
    }
}
