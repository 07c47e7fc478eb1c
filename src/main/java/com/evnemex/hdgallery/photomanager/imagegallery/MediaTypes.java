package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Item type names as EditPhoto_Act passes them to the crop fragment, and back to the type number.
 */
public final class MediaTypes {

    private MediaTypes() {
    }

    /** "NORMAL" 1, "PRIVACY" 2, "STAR" 3, "ADS" 4, "HEADER" 5, "TRASH" 6; any other name (or null) 0. */
    public static int itemSetFromName(String name) {
        if (name == null) {
            return 0;
        }
        switch (name) {
            case "NORMAL":
                return 1;
            case "PRIVACY":
                return 2;
            case "STAR":
                return 3;
            case "ADS":
                return 4;
            case "HEADER":
                return 5;
            case "TRASH":
                return 6;
            default:
                return 0;
        }
    }
}
