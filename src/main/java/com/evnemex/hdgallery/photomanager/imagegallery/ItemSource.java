/*
 * Contract for an item source that is opened, parses an InputImage into a list of items, and is
 * then closed.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;

public interface ItemSource {
    void close();

    ArrayList parseItems(InputImage image) throws ScanException;

    void open() throws ScanException;
}
