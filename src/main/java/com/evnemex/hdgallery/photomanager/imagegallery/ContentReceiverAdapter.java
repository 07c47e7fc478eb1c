/*
 * Adapts the platform content listener to a TextContentReceiver: each received ContentInfo is
 * wrapped, handed to the delegate, and the delegate's answer is mapped back to a ContentInfo.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

public final class ContentReceiverAdapter implements OnReceiveContentListener {
    public final ContentReceiverCallback delegate;

    public ContentReceiverAdapter(ContentReceiverCallback delegate2) {
        this.delegate = delegate2;
    }

    @Override // android.view.OnReceiveContentListener
    public final ContentInfo onReceiveContent(View view, ContentInfo payload) {
        StringWrapper bridgePayload = new StringWrapper(new TypedWrapper(payload));
        // The delegate must be a TextContentReceiver; any other callback fails here with a
        // ClassCastException.
        StringWrapper bridgeResult = ((TextContentReceiver) this.delegate).onReceiveContent(view, bridgePayload);
        if (bridgeResult == null) {
            return null;
        }
        if (bridgeResult == bridgePayload) {
            return payload;
        }
        // A changed result is unwrapped, and requireNonNull makes a wrapper with no ContentInfo
        // throw instead of returning null.
        ContentInfo result = bridgeResult.value.getContentInfo();
        Objects.requireNonNull(result);
        return (ContentInfo) result;
    }
}
