/*
 * Wraps a KeyWrapper chosen by platform level. On API 28 and later the constructor builds a
 * KeyWrapperApi28 and passes the same three arguments to KeyHelper.validateKey; on earlier levels
 * it builds a plain KeyWrapper. Equality and hash code both delegate to impl.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Build;

public final class ApiKeyWrapper {
    public KeyWrapper impl;

    /**
     * This constructor leaves impl null, so equals and hashCode throw NullPointerException until
     * impl is assigned.
     */
    public ApiKeyWrapper() {
    }

    public ApiKeyWrapper(String str, int i, int i2) {
        KeyWrapper keyWrapper;
        if (Build.VERSION.SDK_INT >= 28) {
            keyWrapper = new KeyWrapperApi28(str, i, i2);
            KeyHelper.validateKey(i, i2, str);
        } else {
            keyWrapper = new KeyWrapper(str, i, i2);
        }
        this.impl = keyWrapper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiKeyWrapper)) {
            return false;
        }
        ApiKeyWrapper apiKeyWrapper = (ApiKeyWrapper) obj;
        return this.impl.equals(apiKeyWrapper.impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }
}
