/*
 * Finds the scheme of an image URI string by a case-insensitive prefix match, and converts between
 * full URIs and bare paths.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Locale;

public enum UriScheme {
    HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE(
            "drawable"), UNKNOWN("");

    public final String scheme;
    public final String schemePrefix;

    UriScheme(String scheme) {
        this.scheme = scheme;
        schemePrefix = scheme + "://";
    }

    public static UriScheme ofUri(String uri) {
        if (uri != null) {
            // Constants are tried in declaration order, and the first match wins; a null or
            // unmatched URI gives UNKNOWN.
            for (UriScheme value : values()) {
                if (value.belongsTo(uri)) {
                    return value;
                }
            }
        }
        return UNKNOWN;
    }

    private boolean belongsTo(String uri) {
        return uri.toLowerCase(Locale.US).startsWith(schemePrefix);
    }

    public String decode(String uri) {
        if (!belongsTo(uri)) {
            throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri,
                    scheme));
        }
        return uri.substring(schemePrefix.length());
    }

    public String wrap(String path) {
        return AppUtils.concat(new StringBuilder(), schemePrefix, path);
    }
}
