/*
 * Parses a list of fixed-layout entries from a DataReader positioned inside an atom. The
 * constructor reads an unsigned 32-bit count, then for each index builds one entry whose field
 * layout depends on entryType, reading some values into the entry and discarding others to stay
 * aligned. Everything happens in the constructor, so entries is complete once it returns.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.util.ArrayList;

public final class EntryListParser extends BaseAtomParser {
    public final ArrayList entries;
    public final int entryType;
    public final long entryCount;

    /**
     * A count of zero leaves entries empty; an IOException from the reader stops parsing and the
     * object is never built.
     */
    public EntryListParser(DataReader reader, Atom atom, int entryType) throws IOException {
        super(reader, atom);
        this.entryType = entryType;
        this.entryCount = reader.readUnsignedInt();
        this.entries = new ArrayList();
        for (long i = 0; i < entryCount; i++) {
            Object obj = null;
            switch (entryType) {
                case 0:
                    // Type 0 entries are followed by one unsigned int that is read and dropped.
                    SimpleEntry simpleEntry = new SimpleEntry(reader);
                    reader.readUnsignedInt();
                    obj = simpleEntry;
                    break;
                case 1:
                    // Type 1 keeps only the two unsigned shorts in the middle; counting the
                    // dropped values, it reads 20 bytes past what the PairEntry constructor
                    // consumes.
                    PairEntry pairEntry = new PairEntry(reader);
                    reader.readUnsignedShort();
                    reader.readUnsignedShort();
                    reader.readInt();
                    pairEntry.first = reader.readUnsignedShort();
                    pairEntry.second = reader.readUnsignedShort();
                    reader.readUnsignedShort();
                    reader.readUnsignedShort();
                    reader.readUnsignedInt();
                    obj = pairEntry;
                    break;
                case 2:
                    // Type 2 reads nothing, so a null is added for each such index.
                    break;
                case 3:
                    DetailedEntry detailedEntry = new DetailedEntry(reader);
                    detailedEntry.firstInt = reader.readInt();
                    detailedEntry.secondInt = reader.readInt();
                    detailedEntry.firstTriplet = new int[]{reader.readUnsignedShort(), reader.readUnsignedShort(), reader.readUnsignedShort()};
                    detailedEntry.longValue = reader.readLong();
                    reader.seek(8L);
                    detailedEntry.firstShort = reader.readUnsignedShort();
                    detailedEntry.secondShort = reader.readUnsignedShort();
                    reader.seek(1L);
                    reader.seek(2L);
                    detailedEntry.secondTriplet = new int[]{reader.readUnsignedShort(), reader.readUnsignedShort(), reader.readUnsignedShort()};
                    // The label length comes from the unsigned byte just read, so it ranges from 0
                    // to 255.
                    detailedEntry.label = reader.getString(reader.readUnsignedByte());
                    obj = detailedEntry;
                    break;
                case 4:
                    IntEntry intEntry = new IntEntry(reader);
                    reader.seek(4L);
                    intEntry.value = reader.readInt();
                    reader.readInt();
                    reader.readInt();
                    reader.readByte();
                    reader.seek(1L);
                    obj = intEntry;
                    break;
                // Any type above 4 or below 0 uses this layout, with the name and comment read as
                // fixed-length strings of 4 and 32.
                default:
                    NamedEntry namedEntry = new NamedEntry(reader);
                    reader.readUnsignedShort();
                    reader.readUnsignedShort();
                    namedEntry.name = reader.getString(4);
                    namedEntry.compressedSize = reader.readUnsignedInt();
                    namedEntry.uncompressedSize = reader.readUnsignedInt();
                    namedEntry.flags = reader.readUnsignedShort();
                    namedEntry.method = reader.readUnsignedShort();
                    namedEntry.crc = reader.readUnsignedInt();
                    namedEntry.time = reader.readUnsignedInt();
                    reader.readUnsignedInt();
                    reader.readUnsignedShort();
                    namedEntry.comment = reader.getString(32);
                    namedEntry.versionMadeBy = reader.readUnsignedShort();
                    namedEntry.versionNeeded = reader.readShort();
                    obj = namedEntry;
                    break;
            }
            ArrayList arrayList = this.entries;
            // The add runs for every index, null results included, so entries holds one item per
            // counted entry.
            arrayList.add(obj);
        }
    }
}
