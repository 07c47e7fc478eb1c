/*
 * Interceptor that hands back the very payload reference it receives.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class IdentityInterceptor implements PayloadInterceptor {
    @Override
    public final Payload intercept(Payload payload) {
        return payload;
    }
}
