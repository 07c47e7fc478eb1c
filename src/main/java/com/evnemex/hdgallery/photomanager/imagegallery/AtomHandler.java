/*
 * An abstract visitor that hands an atom's payload to subclass hooks, choosing the hook by
 * comparing the atom's type string. parse wraps the byte array in a ByteReader starting at offset
 * 0. A type equal to getAtomType() goes to parseAtom, and the other type checks go to
 * parseAlternateAtom or parseAtomWithContext. parse always returns this, so the same visitor keeps
 * handling later atoms.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public abstract class AtomHandler extends AtomVisitor {
    public abstract String getAtomType();

    public abstract void parseAtom(ByteReader byteReader, Atom atom) throws IOException;

    public abstract void parseAtomWithContext(ByteReader byteReader, Atom atom, TaggedHolder taggedHolder) throws IOException;

    public abstract void parseAlternateAtom(ByteReader byteReader, Atom atom) throws IOException;

    public AtomHandler(MediaExtras mediaExtras, int i) {
        super(mediaExtras, i);
    }

    @Override
    public MetadataSink createMetadata() {
        AtomTypes atomTypes = new AtomTypes();
        // The new sink's handler is a SinkCallback that holds a reference back to that same sink.
        atomTypes.handler = new SinkCallback(0, atomTypes);
        return atomTypes;
    }

    @Override
    public AtomVisitor parse(Atom atom, byte[] bArr, TaggedHolder taggedHolder) throws IOException {
        // A null payload skips every hook, but the visitor is still returned.
        if (bArr != null) {
            ByteReader byteReader = new ByteReader(bArr, 0);
            String str = atom.type;
            if (str.equals(getAtomType())) {
                parseAtom(byteReader, atom);
            } else if (str.equals("")) {
                parseAlternateAtom(byteReader, atom);
            } else if (str.equals("")) {
                parseAtomWithContext(byteReader, atom, taggedHolder);
            }
        }
        return this;
    }

    @Override
    public boolean acceptsAtom(Atom atom) {
        String str = atom.type;
        // Uses the same type checks as parse, so any atom accepted here reaches one of the three
        // hooks in parse.
        return str.equals(getAtomType()) || str.equals("") || str.equals("");
    }

    @Override
    public boolean acceptsAlternateAtom(Atom atom) {
        String str = atom.type;
        return str.equals("") || str.equals("minf") || str.equals("") || str.equals("");
    }
}
