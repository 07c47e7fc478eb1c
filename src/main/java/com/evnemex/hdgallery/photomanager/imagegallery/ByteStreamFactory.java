/*
 * One object that fills two factory roles: as a Commons IO InputStreamConstructor it turns a
 * byte-array slice into an input stream, and as an InstanceFactory it builds an object from a
 * dependency container.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.firebase.datatransport.TransportRegistrar;

import java.io.InputStream;

import org.apache.commons.io.output.AbstractByteArrayOutputStream;
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream;

public final class ByteStreamFactory implements InstanceFactory, AbstractByteArrayOutputStream.InputStreamConstructor {
    @Override // org.apache.commons.io.output.AbstractByteArrayOutputStream.InputStreamConstructor
    public final InputStream construct(byte[] bArr, int i, int i2) {
        // The argument order changes on the way through: offset and length come first and the
        // array comes last.
        return UnsynchronizedByteArrayOutputStream.OooO0OO(i, i2, bArr);
    }

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.InstanceFactory
    public final Object create(DependencyContainer container) {
        // The container is cast to Request, so any other container type fails here with
        // ClassCastException.
        return TransportRegistrar.OooO00o((Request) container);
    }
}
