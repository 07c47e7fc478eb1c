/*
 * A MapSource whose getMap returns whatever MapFactory.create gives on each call.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Map;

public final class MapHolder extends MapSource {

    @Override
    public final Map getMap() {
        return MapFactory.create();
    }
}
