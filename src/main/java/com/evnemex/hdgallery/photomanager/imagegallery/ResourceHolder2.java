/*
 * Holds an item slot, a cache and a helper, and each constructor fills them in its own way.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

public final class ResourceHolder2 {
    public volatile Object items;
    public final Object cache;
    public volatile Object helper;

    public ResourceHolder2(CallbackRegistry registry) {
        EmptyMarker marker = new EmptyMarker();
        Clock2 clock2 = new Clock2(25);
        this.items = marker;
        this.cache = new ArrayList<>();
        this.helper = clock2;
        // The callback is registered only after all three fields are assigned.
        registry.register(new ResourceHolderCallback(this));
    }

    public ResourceHolder2(EmojiCompatHolder emojiCompatHolder) {
        // This form sets only cache; items and helper stay null.
        this.cache = emojiCompatHolder;
    }
}
