/*
 * Holds one shared codec that maps string keys to message values.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class TypeDescriptors {
    public static final MapEntryCodec typeMapping = new MapEntryCodec(ProtoTypes.STRING, ProtoTypes.MESSAGE, ValueMessage.getDefaultInstance());
}
