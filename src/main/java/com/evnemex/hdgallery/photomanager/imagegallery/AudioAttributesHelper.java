/*
 * Static wrappers around the platform AudioAttributes.Builder: createBuilder starts a builder, the
 * with-methods set usage, content type or legacy stream type, and buildAttributes turns it into an
 * immutable AudioAttributes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static AudioAttributes.Builder createBuilder() {
        return new AudioAttributes.Builder();
    }

    public static AudioAttributes buildAttributes(AudioAttributes.Builder paramBuilder) {
        return paramBuilder.build();
    }

    /**
     * Each setter wrapper returns the builder the platform returns, so the calls can be chained.
     */
    public static AudioAttributes.Builder withContentType(AudioAttributes.Builder paramBuilder, int contentType) {
        return paramBuilder.setContentType(contentType);
    }

    public static AudioAttributes.Builder withLegacyStreamType(AudioAttributes.Builder paramBuilder, int streamType) {
        return paramBuilder.setLegacyStreamType(streamType);
    }


    public static AudioAttributes.Builder withUsage(AudioAttributes.Builder paramBuilder, int usage) {
        return paramBuilder.setUsage(usage);
    }
}
