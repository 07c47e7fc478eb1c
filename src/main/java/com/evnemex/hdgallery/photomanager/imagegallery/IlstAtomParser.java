/*
 * Reads iTunes-style "ilst" metadata atoms into a MetadataSink. A header whose type is a key in
 * TYPE_CODES is remembered in type. A following "data" atom's payload, after its first 8 bytes, is
 * stored as a string under that type's integer code. The type field carries state between calls,
 * so headers must be parsed before their data atoms.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.EOFException;
import java.util.Map;

public final class IlstAtomParser extends AtomHandler {
    public String type;

    @Override
    public final boolean isKnownAtom(BoxHeader boxHeader) {
        return AtomTypes.TYPE_CODES.containsKey(boxHeader.type) || boxHeader.type.equals("ilst");
    }

    public IlstAtomParser(Context2 context2, int i) {
        super(context2, i);
    }

    @Override
    public final BoxParser parse(BoxHeader boxHeader, byte[] bArr, TaggedHolder taggedHolder) throws EOFException {
        if (bArr != null) {
            ByteReader byteReader = new ByteReader(bArr, 0);
            // A payload that is not a "data" atom, or that arrives with no remembered type, is
            // read as a 4-byte type name.
            if (!boxHeader.type.equals("data") || this.type == null) {
                this.type = new String(byteReader.readBytes(4));
            } else {
                byteReader.skip(8L);
                // For example, a 20-byte payload yields a 12-byte string.
                String str = new String(byteReader.readBytes(bArr.length - 8));
                MetadataSink metadataSink = (MetadataSink) this.sink;
                Map<String, Integer> map = AtomTypes.TYPE_CODES;
                metadataSink.setValue(map.get(this.type).intValue(), str);
            }
        } else if (AtomTypes.TYPE_CODES.containsKey(boxHeader.type)) {
            this.type = boxHeader.type;
        } else {
            // Clearing type means a later "data" payload is read as a type name rather than stored
            // as a value.
            this.type = null;
        }
        return this;
    }

    @Override
    public final boolean isDataAtom(BoxHeader boxHeader) {
        return boxHeader.type.equals("data");
    }
}
