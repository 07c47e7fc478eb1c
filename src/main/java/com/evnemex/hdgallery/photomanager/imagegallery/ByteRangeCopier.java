package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ByteRangeCopier {
    /**
     * Both int arguments come before the array.
     */
    byte[] copyRange(int i, int j, byte[] bytes);
}
