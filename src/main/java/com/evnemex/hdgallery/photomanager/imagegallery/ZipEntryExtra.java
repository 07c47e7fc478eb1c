/*
 * Record subclass adding a mutable extra length and passing its option straight to BaseRecord.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public class ZipEntryExtra extends BaseRecord {

    public long extraLength;

    public ZipEntryExtra(int option) {
        super(option);
    }
}
