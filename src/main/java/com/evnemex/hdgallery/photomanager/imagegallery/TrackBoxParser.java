/*
 * Decodes the boxes under one MP4 track into a metadata directory chosen by a track type: 0 hint,
 * 1 null, 2 sound, 3 text, and anything else video. The constructor records the type and copies
 * creation time, modification time and language into the directory. parseBox reads only three box
 * kinds: the type's media header named by getHeaderType, stsd and stts. acceptsChild names exactly
 * those three, and isContainer names stbl and minf. Every parseBox path writes into this.directory
 * and returns this parser.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.util.ArrayList;

public final class TrackBoxParser extends AtomVisitor {
    public final int type;

    /**
     * trackType drives three switches, in createAtom, getHeaderType and parseBox, which must stay
     * aligned: each treats 0 to 3 as listed cases and any other value, negative ones included, as
     * video.
     */
    public TrackBoxParser(MediaExtras mediaExtras, TrackInfo sizes, int trackType) {
        // set before super(): the base constructor calls createAtom(), which reads the track type
        type = trackType;
        super(mediaExtras, 4);
        // Times and language are stored only when both creationTime and modificationTime are
        // non-null, so a track missing either time also loses its language. Each of these fields
        // must hold a Long, and language a String, or the cast throws ClassCastException.
        Long bytes = (Long) sizes.creationTime;
        if (bytes != null) { Long v = (Long) sizes.modificationTime; if (v != null) { MediaDirectory atom = this.directory; ((MetadataKeys) atom).setObject(101, StreamUtils.toDate(bytes)); atom = this.directory; ((MetadataKeys) atom).setObject(102, StreamUtils.toDate(v)); atom = this.directory; ((MetadataKeys) atom).setString(104, (String) sizes.language); } }
    }

    @Override
    public final MediaDirectory createAtom() {
        MediaDirectory aCommonMetadata;
        switch (type) {
            case 0: aCommonMetadata = new HintTrackDirectory(); aCommonMetadata.describer = new TagDescriber(22, aCommonMetadata); return aCommonMetadata;
            case 1: aCommonMetadata = new NullTrackDirectory(); aCommonMetadata.describer = new TagDescriber(23, aCommonMetadata); return aCommonMetadata;
            case 2: aCommonMetadata = new Mp4SoundDescriptor(); aCommonMetadata.describer = new TagDescriber(24, aCommonMetadata); return aCommonMetadata;
            case 3: aCommonMetadata = new TextTrackDirectory(); aCommonMetadata.describer = new TagDescriber(25, aCommonMetadata); return aCommonMetadata;
            default: VideoTrackDirectory aCommonMetadata3 = new VideoTrackDirectory(); aCommonMetadata3.describer = new TagDescriber(27, aCommonMetadata3); return aCommonMetadata3;
        }
    }

    @Override
    public final AtomVisitor parseBox(BoxHeader atom1, byte[] data, TrackInfo sizes) throws IOException {
        // A box delivered without a payload changes nothing and returns this parser.
        if (data == null) return this;
        // Each branch below reads from payload offset 0, first dropping the full-box version byte
        // and three flag bytes.
        ByteReader byteBuffer = new ByteReader(data, 0);
        if (atom1.type.equals(getHeaderType())) {
            switch (type) {
                case 0: {
                    byteBuffer.readUInt8();
                    byteBuffer.readBytes(3);
                    // Hint header: two unsigned 16-bit PDU sizes at offsets 4 and 6, then two
                    // unsigned 32-bit bitrates at 8 and 12. The bitrates are kept as long so that
                    // values above 2^31-1 stay positive.
                    int maxPduSize = byteBuffer.readUInt16();
                    int avgPduSize = byteBuffer.readUInt16();
                    long maxBitrate = byteBuffer.readUInt32();
                    long avgBitrate = byteBuffer.readUInt32();
                    HintTrackDirectory aMetadataKeys2 = (HintTrackDirectory) this.directory;
                    aMetadataKeys2.setInt(101, maxPduSize);
                    aMetadataKeys2.setInt(102, avgPduSize);
                    aMetadataKeys2.setLong(103, maxBitrate);
                    aMetadataKeys2.setLong(104, avgBitrate);
                    break;
                }
                case 2: {
                    byteBuffer.readUInt8();
                    byteBuffer.readBytes(3);
                    // Balance is signed 8.8 fixed point: the arithmetic shift gives the signed
                    // whole part, and the low byte over 256 gives the fraction. Worked: 0x0180
                    // gives 1 + 128/256 = 1.5, and 0xFF80 (-128) gives -1 + 0.5 = -0.5.
                    short balance = byteBuffer.readInt16();
                    byteBuffer.skip(2L);
                    ((Mp4SoundDescriptor) this.directory).setDouble(305, (balance & 0xff) / Math.pow(2.0, 8.0) + (balance >> 8));
                    break;
                }
                // Null and text headers carry nothing this parser records.
                case 1:
                case 3:
                    break;
                default: {
                    byteBuffer.readUInt8();
                    byteBuffer.readBytes(3);
                    // Video header: graphics mode at offset 4, then three unsigned 16-bit colour
                    // components at 6, 8 and 10, stored together as one int array.
                    int graphicsMode = byteBuffer.readUInt16();
                    int[] opColor = {byteBuffer.readUInt16(), byteBuffer.readUInt16(), byteBuffer.readUInt16()};
                    VideoTrackDirectory aMetadataKeys3 = (VideoTrackDirectory) this.directory;
                    aMetadataKeys3.setObject(212, opColor);
                    aMetadataKeys3.setInt(211, graphicsMode);
                    break;
                }
            }
        } else {
            String name = atom1.type;
            // Only the first sample entry is read. The 32-bit values at offsets 4 and 8 are
            // skipped, and the four-character format at offset 12 is mapped through CodecNames.
            // Hint, null and text tracks ignore stsd.
            if (name.equals("stsd")) {
                switch (type) {
                    case 0:
                    case 1:
                    case 3:
                        break;
                    case 2: {
                        byteBuffer.readUInt8();
                        byteBuffer.readBytes(3);
                        byteBuffer.readUInt32();
                        byteBuffer.readUInt32();
                        String fourCC = byteBuffer.readString(4);
                        byteBuffer.skip(6L);
                        byteBuffer.readUInt16();
                        byteBuffer.skip(8L);
                        // For sound, the format is followed by 6 skipped bytes, a 16-bit value at
                        // 22 and 8 more skipped bytes. The unsigned 16-bit value at offset 32 is
                        // stored under 302 and the signed one at 34 under 303.
                        int sampleRate = byteBuffer.readUInt16();
                        short channels = byteBuffer.readInt16();
                        byteBuffer.skip(2L);
                        byteBuffer.skip(2L);
                        byteBuffer.readUInt32();
                        Mp4SoundDescriptor aMetadataKeys4 = (Mp4SoundDescriptor) this.directory;
                        aMetadataKeys4.setString(301, CodecNames.lookup(301, fourCC));
                        aMetadataKeys4.setInt(302, sampleRate);
                        aMetadataKeys4.setInt(303, channels);
                        break;
                    }
                    default: {
                        byteBuffer.readUInt8();
                        byteBuffer.readBytes(3);
                        byteBuffer.readUInt32();
                        byteBuffer.readUInt32();
                        String aFourCC = byteBuffer.readString(4);
                        byteBuffer.skip(6L);
                        byteBuffer.readUInt16();
                        byteBuffer.readInt16();
                        byteBuffer.readInt16();
                        byteBuffer.readString(4);
                        byteBuffer.readInt32();
                        byteBuffer.readInt32();
                        // Video offsets: width at 40 and height at 42, 32-bit horizontal and
                        // vertical resolutions at 44 and 48, a 32-byte compressor name at 58 and
                        // depth at 90.
                        int width = byteBuffer.readUInt16();
                        int height = byteBuffer.readUInt16();
                        long horizres = byteBuffer.readUInt32();
                        long vertres = byteBuffer.readUInt32();
                        byteBuffer.skip(4L);
                        byteBuffer.readUInt16();
                        String compressorName = byteBuffer.readString(32);
                        int depth = byteBuffer.readUInt16();
                        byteBuffer.skip(2L);
                        VideoTrackDirectory aMetadataKeys5 = (VideoTrackDirectory) this.directory;
                        aMetadataKeys5.setString(210, CodecNames.lookup(210, aFourCC));
                        aMetadataKeys5.setInt(204, width);
                        aMetadataKeys5.setInt(205, height);
                        // trim removes every char up to and including space, NUL padding among
                        // them, so a blank or zero-filled name leaves 208 unset.
                        String tr = compressorName.trim();
                        if (!tr.isEmpty()) {
                            aMetadataKeys5.setObject(208, tr);
                        }
                        aMetadataKeys5.setInt(209, depth);
                        // 16.16 fixed-point resolution values
                        aMetadataKeys5.setDouble(206, (horizres & 0xffffL) / Math.pow(2.0, 16.0) + ((horizres & ~0xffffL) >> 16));
                        aMetadataKeys5.setDouble(207, (0xffffL & vertres) / Math.pow(2.0, 16.0) + ((~0xffffL & vertres) >> 16));
                        break;
                    }
                }
            } else if (name.equals("stts")) {
                // stts is used only for sound and video tracks.
                switch (type) {
                    case 0:
                    case 1:
                    case 3:
                        break;
                    case 2: {
                        // For sound, a TimeToSampleBox is built from the reader, but only the
                        // track duration from sizes is stored, as a double. A null duration throws
                        // NullPointerException on unboxing.
                        new TimeToSampleBox(byteBuffer, atom1);
                        Mp4SoundDescriptor aMetadataKeys6 = (Mp4SoundDescriptor) this.directory;
                        Long v1 = (Long) sizes.duration;
                        long value = v1;
                        aMetadataKeys6.setDouble(304, value);
                        break;
                    }
                    default: {
                        TimeToSampleBox rateList = new TimeToSampleBox(byteBuffer, atom1);
                        VideoTrackDirectory aMetadataKeys7 = (VideoTrackDirectory) this.directory;
                        // Sums the sample counts over every entry. The stored value is timescale
                        // divided by duration per sample, which equals samples times timescale
                        // over duration. Worked: 300 samples, timescale 600 and duration 6000 give
                        // 6000/300 = 20, then 600/20 = 30.0, computed in float.
                        float rate = 0.0f;
                        for (TimeToSampleEntry counter : (ArrayList<TimeToSampleEntry>) rateList.entries) {
                            rate += (float) counter.count;
                        }
                        // Duration and timescale must be non-null. With no entries the sum is 0,
                        // the inner division gives Infinity for a positive duration, and the
                        // stored value is 0.0.
                        aMetadataKeys7.setObject(214,
                                ((Long) sizes.timescale).longValue() / (((Long) sizes.duration).longValue() / rate));
                        break;
                    }
                }
            }
        }
        return this;
    }

    @Override
    public final boolean isContainer(BoxHeader atom) {
        return atom.type.equals("stbl") || atom.type.equals("minf");
    }

    @Override
    public final boolean acceptsChild(BoxHeader atom) {
        return atom.type.equals(getHeaderType()) || atom.type.equals("stsd") || atom.type.equals("stts");
    }

    private void skipBoxA(ByteReader reader, BoxHeader atom1) {}

    private void skipBoxB(ByteReader reader, BoxHeader atom1) {}

    private void skipBoxC(ByteReader reader, BoxHeader atom1) {}

    private void skipBoxD(ByteReader reader, BoxHeader atom1) {}

    private void skipBoxE(ByteReader reader, BoxHeader atom1) {}

    private void skipBoxF(ByteReader reader, BoxHeader atom1, TrackInfo sizes) {}

    private void skipBoxG(ByteReader reader, BoxHeader atom1, TrackInfo sizes) {}

    private void skipBoxH(ByteReader reader, BoxHeader atom1, TrackInfo sizes) {}

    /**
     * Gives the media header box name that parseBox compares against. Case 3 maps to text, and the
     * default vmhd pairs with the video directory built by createAtom.
     */
    public final String getHeaderType() {
        switch (type) {
            case 0: return "hmhd";
            case 1: return "nmhd";
            case 2: return "smhd";
            case 3: return "text";
            default: return "vmhd";
        }
    }
}
