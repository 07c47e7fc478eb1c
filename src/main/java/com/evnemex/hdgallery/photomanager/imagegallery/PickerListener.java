package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Owner of a ruler value picker. The picker's scroll view reads the owner back (an
 * Adjustment_Frag) to apply each value the ruler passes.
 */
public interface PickerListener {
}
