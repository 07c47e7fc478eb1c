/*
 * Receives a message posted into a WebView through a port, together with its origin and a
 * main-frame flag.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;
import android.webkit.WebView;

public interface PostMessageListener {
    void onPostMessage(WebView webView, MessagePort messagePort, Uri origin, boolean isMainFrame, oooO0ooo webMessage);
}
