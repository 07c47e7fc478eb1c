package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Lock type of the vault; stored by name under the preference keyLockMode.
 */
public enum LockMode {
    PIN,
    PATTERN
}
