/*
 * An immutable pair of a cache key and a boolean, where equality needs both parts equal; this
 * makes it usable as a hash-map key.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class KeyFlagPair {

    public final CacheKey key;

    public final boolean flag;

    public KeyFlagPair(CacheKey key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof KeyFlagPair)) {
            return false;
        }
        KeyFlagPair keyFlagPair = (KeyFlagPair) o;
        return keyFlagPair.key.equals(this.key) && keyFlagPair.flag == this.flag;
    }

    @Override
    public final int hashCode() {
        // XORs the key's hash with 1000003, multiplies by 1000003, then XORs in Boolean's hash,
        // which is 1231 for true and 1237 for false.
        return (((key.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(flag).hashCode());
    }
}
