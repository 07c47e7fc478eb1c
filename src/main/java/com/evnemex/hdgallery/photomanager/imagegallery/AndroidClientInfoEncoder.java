/*
 * Writes a client-details object as two named fields through a ValueWriter: first a fixed
 * ANDROID_FIREBASE client type, then the Android client info the details hold. One shared INSTANCE
 * and two static keys serve every call.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public final class AndroidClientInfoEncoder implements ViewCallbacksExtended {
    public static final AndroidClientInfoEncoder INSTANCE = new AndroidClientInfoEncoder();
    public static final FieldName CLIENT_TYPE_KEY = FieldName.of("clientType");
    public static final FieldName ANDROID_CLIENT_INFO_KEY =
            FieldName.of("androidClientInfo");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ClientDetails details = (ClientDetails) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        ClientDetailsImpl detailsImpl = (ClientDetailsImpl) details;
        // Throws NullPointerException here when the details are null, before anything is written.
        detailsImpl.getClass();
        ClientKind value = ClientKind.ANDROID_FIREBASE;
        valueWriter.add(CLIENT_TYPE_KEY, value);
        AndroidClientDetails clientInfo = detailsImpl.clientInfo;
        valueWriter.add(ANDROID_CLIENT_INFO_KEY, clientInfo);
    }
}
