/*
 * Enum-like constant whose name and code are passed to EnumBase.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ItemSet extends EnumBase {

    public ItemSet(String param1, int param2) {
        super(param1, param2);
    }

}
