/*
 * Four shared PoolOption constants, one for each pairing of no pool or SizedPool.DEFAULT with the
 * flag false or true. The static block fills the two that depend on DEFAULT.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class PresetOptions {
    public static final PoolOption EMPTY = new PoolOption((SizedPool) null, false);
    public static final PoolOption EMPTY_FLAGGED = new PoolOption((SizedPool) null, true);
    public static final PoolOption SET;
    public static final PoolOption SET_FLAGGED;

    static {
        SizedPool pool = SizedPool.DEFAULT;
        SET = new PoolOption(pool, false);
        SET_FLAGGED = new PoolOption(pool, true);
    }
}
