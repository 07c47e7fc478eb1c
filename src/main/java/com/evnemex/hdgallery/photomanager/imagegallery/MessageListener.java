/*
 * Callback pair: onMessages receives message prefixes, onDone signals completion.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface MessageListener {
    void onDone();

    void onMessages(String... messagePrefixes);
}
