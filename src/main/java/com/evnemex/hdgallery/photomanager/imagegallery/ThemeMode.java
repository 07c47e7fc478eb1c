package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Theme of the vault screens: AUTO is light from 6:00 to 18:59 and dark otherwise.
 */
public enum ThemeMode {
    AUTO,
    LIGHT,
    DARK
}
