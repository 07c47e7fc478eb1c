/*
 * Holds one language's display name, code and flag drawable, plus a mutable selected flag that row
 * clicks toggle.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * One row of the language list.
 */
public final class LanguageItem {
    public final String name;
    public final String code;
    public final int flagResId;
    public boolean selected;

    public LanguageItem(String name, String code, int flagResId) {
        this.name = name;
        this.code = code;
        this.flagResId = flagResId;
    }
}
