/*
 * Parses media information header atoms of a QuickTime-style movie into metadata sinks, with one
 * class covering several kinds chosen by boxType. The constructor hands the tag to AtomHandler and
 * may record two long values; createBoxBody builds the sink for the kind, getAtomType names the
 * atom handled, and parseAtom, parseAtomWithContext and parseAlternateAtom read from a ByteReader
 * and store values under numeric keys. Each parse method casts target to the sink class that
 * createBoxBody returns for the same kind, so the kind chosen at construction must stay consistent
 * across all of these calls.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

public final class MediaInfoHeaderBox extends AtomHandler {
    public final int boxType;

    /**
     * Stores data.primary and data.secondary under two keys, each encoded by
     * StreamUtils.encodeLong, only when both are non-null; if either is missing neither is
     * written. The 5 passed to super is the same for every kind.
     */
    public MediaInfoHeaderBox(MediaExtras tag, TaggedHolder data, int i) {
        super(tag, 5);
        this.boxType = i;
        Long l = (Long) data.primary;
        if (l != null && ((Long) data.secondary) != null) {
            ((MetadataSink) this.target).put(20481, StreamUtils.encodeLong(l));
            ((MetadataSink) this.target).put(20482, StreamUtils.encodeLong((Long) data.secondary));
        }
    }

    private final void skipLegacyBox(ByteReader source, Atom peer) {
    }

    private final void skipReservedBox(ByteReader source, Atom peer) {
    }

    private final void skipMediaRecord(ByteReader source, Atom peer, TaggedHolder family) {
    }

    private final void skipHeaderFields(ByteReader source, Atom peer) {
    }

    private final void skipTrailer(ByteReader source, Atom peer, TaggedHolder family) {
    }

    private final void skipSampleEntry(ByteReader source, Atom peer, TaggedHolder family) {
    }

    private final void skipDataEntry(ByteReader source, Atom peer, TaggedHolder family) {
    }

    /**
     * Kinds 1 to 4 each get their own sink class; boxType 5 and any value outside 0 to 4 fall to
     * the default and get a VideoMetadataSink. Each sink gets a SinkCallback carrying the kind
     * number and a reference back to that sink.
     */
    @Override
    public final MetadataSink createBoxBody() {
        switch (this.boxType) {
            case 0:
                if (this.target != null) {
                    throw new ClassCastException();
                }
                return null;
            case 1:
                SoundMetadataSink soundSink = new SoundMetadataSink();
                soundSink.callback = new SinkCallback(1, soundSink);
                return soundSink;
            case 2:
                TimecodeMetadataSink timecodeSink = new TimecodeMetadataSink();
                timecodeSink.callback = new SinkCallback(2, timecodeSink);
                return timecodeSink;
            case 3:
                TrackHeaderSink trackHeaderSink = new TrackHeaderSink();
                trackHeaderSink.callback = new SinkCallback(3, trackHeaderSink);
                return trackHeaderSink;
            case 4:
                TextMetadataSink textSink = new TextMetadataSink();
                textSink.callback = new SinkCallback(4, textSink);
                return textSink;
            default:
                VideoMetadataSink videoSink = new VideoMetadataSink();
                videoSink.callback = new SinkCallback(5, videoSink);
                return videoSink;
        }
    }

    /**
     * Kinds 0 and 2 report no atom type; any boxType above 4 reports vmhd, matching the default
     * branch of createBoxBody.
     */
    @Override
    public final String getAtomType() {
        switch (this.boxType) {
            case 0:
                return null;
            case 1:
                return "smhd";
            case 2:
                return null;
            case 3:
                return "gmhd";
            case 4:
                return "tcmi";
            default:
                return "vmhd";
        }
    }

    @Override
    public final void parseAtom(ByteReader raf, Atom parent) throws IOException {
        switch (this.boxType) {
            case 0:
                return;
            case 1:
                // Kind 1, kind 4 and the default all begin the same way: a length value and then
                // three bytes are consumed before any field is read, and dropping either step
                // shifts every later read.
                raf.readLength();
                raf.skipBytes(3);
                // Worked example: a stored 384 (0x0180) becomes 384 / 16 = 24.0 when stored under
                // key 773; the two bytes after it are skipped unread.
                int fixedPoint = raf.readShort();
                raf.skip(2L);
                // 16-bit value with a 4-bit fraction
                ((SoundMetadataSink) this.target).setNumber(773, fixedPoint / Math.pow(2.0d, 4.0d));
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                raf.readLength();
                raf.skipBytes(3);
                // Font id, face and size are three consecutive shorts, after which two bytes are
                // skipped.
                short textFont = raf.readShort();
                short textFace = raf.readShort();
                short textSize = raf.readShort();
                raf.skip(2L);
                // Each color is three ints, background read before foreground; array initializers
                // evaluate left to right, so the stream order is kept.
                int[] backgroundColor = {raf.readInt(), raf.readInt(), raf.readInt()};
                int[] foregroundColor = {raf.readInt(), raf.readInt(), raf.readInt()};
                // readString is given a length read from the stream just before it.
                String fontName = raf.readString(raf.readLength());
                BaseComponent textMetadataSink = (TextMetadataSink) this.target;
                textMetadataSink.setInt(5, textFont);
                // Only single face values are named; a combined value such as 3 (1 + 2), or 0,
                // matches no branch and leaves key 6 unset.
                if (textFace == 1) {
                    textMetadataSink.setValue(6, "Bold");
                } else if (textFace == 2) {
                    textMetadataSink.setValue(6, "Italic");
                } else if (textFace == 4) {
                    textMetadataSink.setValue(6, "Underline");
                } else if (textFace == 8) {
                    textMetadataSink.setValue(6, "Outline");
                } else if (textFace == 16) {
                    textMetadataSink.setValue(6, "Shadow");
                } else if (textFace == 32) {
                    textMetadataSink.setValue(6, "Condense");
                } else if (textFace == 64) {
                    textMetadataSink.setValue(6, "Extend");
                }
                textMetadataSink.setInt(7, textSize);
                textMetadataSink.setValue(8, backgroundColor);
                textMetadataSink.setValue(9, foregroundColor);
                textMetadataSink.setValue(10, fontName);
                return;
            default:
                raf.readLength();
                raf.skipBytes(3);
                // One int is read and stored under key 11, then three ints stored as an array
                // under key 12; the stores happen in the reverse order of the reads.
                int textOptionFlag = raf.readInt();
                int[] matrix = {raf.readInt(), raf.readInt(), raf.readInt()};
                BaseComponent textMetadataSink2 = (VideoMetadataSink) this.target;
                textMetadataSink2.setValue(12, matrix);
                textMetadataSink2.setInt(11, textOptionFlag);
                return;
        }
    }

    /**
     * Uses only context.tertiary, which must be a Long; kinds 0, 2, 3 and 4 ignore the call.
     */
    @Override
    public final void parseAtomWithContext(ByteReader raf, Atom parent, TaggedHolder context) throws IOException {
        switch (this.boxType) {
            case 0:
                return;
            case 1:
                ((SoundMetadataSink) this.target).setNumber(772, ((Long) context.tertiary).longValue());
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            default:
                // Stores context.tertiary divided by the timescale of the first descriptor of a
                // SampleTable read from raf and parent; 90000 with a timescale of 600 gives 150.0.
                // The long is cast to float before dividing, so the fraction is kept.
                SampleTable sampleTable = new SampleTable(raf, parent);
                ((VideoMetadataSink) this.target).setValue(14, (float) ((Long) context.tertiary).longValue() / ((SampleDescription) sampleTable.descriptors.get(0)).timescale);
                return;
        }
    }

    /**
     * Each kind builds an EntryListParser with its own kind number and reads only the first entry,
     * casting it to that kind's entry class.
     */
    @Override
    public final void parseAlternateAtom(ByteReader raf, Atom parent) throws IOException {
        switch (this.boxType) {
            case 0:
                new EntryListParser(raf, parent, 0);
                if (this.target != null) {
                    throw new ClassCastException();
                }
                return;
            case 1:
                EntryListParser parser = new EntryListParser(raf, parent, 1);
                BaseComponent textMetadataSink = (SoundMetadataSink) this.target;
                LanguageEntry textFieldDescriptor = (LanguageEntry) parser.entries.get(0);
                // The label passes through MediaTextCodec.encode with the same key it is stored
                // under.
                textMetadataSink.setText(769, MediaTextCodec.encode(769, (String) textFieldDescriptor.label));
                textMetadataSink.setInt(770, textFieldDescriptor.code);
                textMetadataSink.setInt(771, textFieldDescriptor.flags);
                return;
            case 2:
                EntryListParser timecodeParser = new EntryListParser(raf, parent, 2);
                TimecodeMetadataSink timecodeMetadataSink = (TimecodeMetadataSink) this.target;
                timecodeParser.entries.get(0).getClass();
                throw new ClassCastException();
            case 3:
                EntryListParser parser2 = new EntryListParser(raf, parent, 3);
                BaseComponent textMetadataSink2 = (TrackHeaderSink) this.target;
                TextStyle textFieldDescriptor3 = (TextStyle) parser2.entries.get(0);
                // Each flag bit becomes its own entry: flags 136 (0x88) make key 2 true (bit 8),
                // key 5 Horizontal (bit 128), key 6 Normal, and every other boolean key false.
                textMetadataSink2.setBoolean(1, (textFieldDescriptor3.flags & 2) == 2);
                int i = textFieldDescriptor3.flags;
                textMetadataSink2.setBoolean(2, (i & 8) == 8);
                textMetadataSink2.setBoolean(3, (i & 32) == 32);
                textMetadataSink2.setBoolean(4, (i & 64) == 64);
                textMetadataSink2.setValue(5, (i & 128) == 128 ? "Horizontal" : "Vertical");
                textMetadataSink2.setValue(6, (textFieldDescriptor3.flags & 256) == 256 ? "Reverse" : "Normal");
                textMetadataSink2.setBoolean(7, (textFieldDescriptor3.flags & 512) == 512);
                textMetadataSink2.setBoolean(8, (textFieldDescriptor3.flags & 4096) == 4096);
                textMetadataSink2.setBoolean(9, (textFieldDescriptor3.flags & 8192) == 8192);
                textMetadataSink2.setBoolean(10, (textFieldDescriptor3.flags & 16384) == 16384);
                int i2 = textFieldDescriptor3.justification;
                // Justification -1, 0 and 1 map to Right, Left and Center; any other value leaves
                // key 11 unset.
                if (i2 == -1) {
                    textMetadataSink2.setValue(11, "Right");
                } else if (i2 == 0) {
                    textMetadataSink2.setValue(11, "Left");
                } else if (i2 == 1) {
                    textMetadataSink2.setValue(11, "Center");
                }
                textMetadataSink2.setValue(12, textFieldDescriptor3.backColor);
                textMetadataSink2.setFloat(13, textFieldDescriptor3.fontSize);
                textMetadataSink2.setInt(14, textFieldDescriptor3.lineSpacing);
                // Font style uses the same single-value naming as the face in parseAtom, so
                // combined styles leave key 15 unset.
                int i3 = textFieldDescriptor3.fontStyle;
                if (i3 == 1) {
                    textMetadataSink2.setValue(15, "Bold");
                } else if (i3 == 2) {
                    textMetadataSink2.setValue(15, "Italic");
                } else if (i3 == 4) {
                    textMetadataSink2.setValue(15, "Underline");
                } else if (i3 == 8) {
                    textMetadataSink2.setValue(15, "Outline");
                } else if (i3 == 16) {
                    textMetadataSink2.setValue(15, "Shadow");
                } else if (i3 == 32) {
                    textMetadataSink2.setValue(15, "Condense");
                } else if (i3 == 64) {
                    textMetadataSink2.setValue(15, "Extend");
                }
                textMetadataSink2.setValue(16, textFieldDescriptor3.fontName);
                textMetadataSink2.setText(17, textFieldDescriptor3.boxColor);
                return;
            case 4:
                EntryListParser parser4 = new EntryListParser(raf, parent, 4);
                BaseComponent textMetadataSink4 = (TextMetadataSink) this.target;
                TextDisplayEntry displayEntry = (TextDisplayEntry) parser4.entries.get(0);
                // Display-flag bits 1, 2, 4 and 8 set keys 1 to 4; higher bits are not read.
                textMetadataSink4.setBoolean(1, (displayEntry.displayFlags & 1) == 1);
                int displayFlags = displayEntry.displayFlags;
                textMetadataSink4.setBoolean(2, (displayFlags & 2) == 2);
                textMetadataSink4.setBoolean(3, (displayFlags & 4) == 4);
                textMetadataSink4.setBoolean(4, (displayFlags & 8) == 8);
                return;
            default:
                EntryListParser parser3 = new EntryListParser(raf, parent, 5);
                BaseComponent textMetadataSink3 = (VideoMetadataSink) this.target;
                // Name and label go through MediaTextCodec.encode keyed by the same keys they are
                // stored under, 1 and 10.
                FileHeader header = (FileHeader) parser3.entries.get(0);
                textMetadataSink3.setText(1, MediaTextCodec.encode(1, header.name));
                textMetadataSink3.setText(10, MediaTextCodec.encode(10, (String) header.label));
                textMetadataSink3.setFloat(2, header.compressedSize);
                textMetadataSink3.setFloat(3, header.uncompressedSize);
                textMetadataSink3.setInt(4, header.flags);
                textMetadataSink3.setInt(5, header.method);
                // The comment is trimmed and stored under key 8 only when something remains, so a
                // blank comment leaves the key absent.
                String trimmedComment = header.comment.trim();
                if (!trimmedComment.isEmpty()) {
                    textMetadataSink3.setValue(8, trimmedComment);
                }
                textMetadataSink3.setInt(9, header.versionMadeBy);
                textMetadataSink3.setInt(13, header.versionNeeded);
                long crc = header.crc;
                // The bits above the low 16 form a whole part, and the low 16 bits divided by 16
                // are added: 0x00480008 gives 72 + 8 / 16 = 72.5. Key 7 applies the same split to
                // time.
                textMetadataSink3.setNumber(6, (((-65536) & crc) >> 16) + ((65535 & crc) / Math.pow(2.0d, 4.0d)));
                long time = header.time;
                textMetadataSink3.setNumber(7, (((-65536) & time) >> 16) + ((65535 & time) / Math.pow(2.0d, 4.0d)));
                return;
        }
    }
}
