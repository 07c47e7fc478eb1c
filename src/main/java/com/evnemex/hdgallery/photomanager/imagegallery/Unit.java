/*
 * Singleton whose toString returns "kotlin.Unit"; Zip64ExtraParser returns INSTANCE as its
 * no-value result.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
