/*
 * Names the WebP metadata tags: image height 1, width 2, alpha flag 3 and animation flag 4.
 * getName reports "WebP" and getTagNameMap returns the shared static map.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;

public final class WebpMetadataDirectory extends BaseComponent {

    public static final int TAG_IMAGE_HEIGHT = 1;
    public static final int TAG_IMAGE_WIDTH = 2;


    public static final int TAG_HAS_ALPHA = 3;
    public static final int TAG_IS_ANIMATION = 4;

    /**
     * Filled once in the static block and shared by every instance.
     */
    public static final HashMap<Integer, String> tagNames = new HashMap<>();

    static {
        tagNames.put(TAG_IMAGE_HEIGHT, "Image Height");
        tagNames.put(TAG_IMAGE_WIDTH, "Image Width");


        tagNames.put(TAG_HAS_ALPHA, "Has Alpha");
        tagNames.put(TAG_IS_ANIMATION, "Is Animation");
    }


    @Override
    public final String getName() {
        return "WebP";
    }

    @Override
    public final HashMap<Integer, String> getTagNameMap() {
        return tagNames;
    }
}
