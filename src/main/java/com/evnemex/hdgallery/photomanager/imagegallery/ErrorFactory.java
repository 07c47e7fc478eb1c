package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * String joins used when building file names and messages.
 */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Position (from 0) of a stored option code that counts from 1.
     */
    public static int ordinalOf(int code) {
        return code - 1;
    }

    public static String withSuffix(String str, String suffix) {
        return str + suffix;
    }
}
