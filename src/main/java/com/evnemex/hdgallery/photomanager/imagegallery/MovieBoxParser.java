package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MovieBoxParser extends AtomVisitor {

    public AlbumRepository handlerBox;

    @Override
    public final MetadataSink createState() {
        return new MetadataSink();
    }

    @Override
    public final AtomVisitor parseAtom(Atom atom, byte[] data, TaggedHolder boxReader) throws IOException {
        BaseComponent metadataSink = (MetadataSink) this.state;
        if (data != null) {
            ByteReader reader = new ByteReader(data, 0);
            if (atom.type.equals("mvhd")) {
                reader.readUnsignedByte();
                reader.getBytes(3);
                long creationTime = reader.readUnsignedInt();
                long modTime = reader.readUnsignedInt();
                long timeScale = reader.readUnsignedInt();
                long duration = reader.readUnsignedInt();
                int rate = reader.readInt();
                short volume = reader.readShort();
                reader.skip(10L);
                reader.readInt();
                reader.readInt();
                reader.readInt();
                reader.readInt();
                reader.readInt();
                reader.readInt();
                reader.readInt();
                reader.readInt();
                reader.readInt();
                long previewTime = reader.readUnsignedInt();
                long previewDuration = reader.readUnsignedInt();
                long posterTime = reader.readUnsignedInt();
                long selectionTime = reader.readUnsignedInt();
                long selectionDuration = reader.readUnsignedInt();
                long currentTime = reader.readUnsignedInt();
                long nextTrackId = reader.readUnsignedInt();
                metadataSink.putValue(256, TimestampConverter.fromSeconds(creationTime));
                metadataSink.putValue(257, TimestampConverter.fromSeconds(modTime));
                metadataSink.putLong(259, duration);
                metadataSink.putLong(258, timeScale);
                metadataSink.putValue(260, new Rational(duration, timeScale));
                // Fixed-point values: low bits as fraction, high bits as integer part
                metadataSink.putDouble(261, (rate & 0xffff) / 65536.0 + ((~0xffff & rate) >> 16));
                metadataSink.putDouble(262, (volume & 0xff) / 256.0 + ((0xff00 & volume) >> 8));
                metadataSink.putLong(263, nextTrackId);
                metadataSink.putLong(264, previewTime);
                metadataSink.putLong(265, previewDuration);
                metadataSink.putLong(266, posterTime);
                metadataSink.putLong(267, selectionTime);
                metadataSink.putLong(268, selectionDuration);
                metadataSink.putLong(269, currentTime);
            } else if (atom.type.equals("ftyp")) {
                String majorBrand = reader.readString(4);
                long minorVersion = reader.readUnsignedInt();
                ArrayList compatibleBrands = new ArrayList((int) Math.max(0L, Math.min((atom.size / 16) >> 2, (long) (data.length / 4))));
                for (int offset = 16; ((long) offset) < atom.size; offset += 4) {
                    compatibleBrands.add(reader.readString(4));
                }
                metadataSink.putValue(4096, majorBrand);
                metadataSink.putLong(4097, minorVersion);
                metadataSink.putValue(4098, (String[]) compatibleBrands.toArray(new String[compatibleBrands.size()]));
            } else if (atom.type.equals("hdlr")) {
                reader.readUnsignedByte();
                reader.getBytes(3);
                reader.readString(4);
                String handlerBoxType = reader.readString(4);
                reader.skip(4L);
                reader.skip(4L);
                reader.skip(4L);
                reader.readString(reader.readUnsignedByte());
                AlbumRepository keyValueContainer = this.handlerBox;
                keyValueContainer.getClass();
                if (handlerBoxType.equals("mdir")) {
                    return new IlstAtomParser((Context2) this.context, 5);
                }
                if (handlerBoxType.equals("mdta")) {
                    MetadataKeyParser metadataKeyDirectory = new MetadataKeyParser((Context2) this.context, 5);
                    ArrayList arrayList21 = new ArrayList();
                    metadataKeyDirectory.nextIndex = 0;
                    metadataKeyDirectory.keys = arrayList21;
                    return metadataKeyDirectory;
                } else if (handlerBoxType.equals("soun")) {
                    return new MediaInfoHeaderBox((Context2) this.context, boxReader, 1);
                } else {
                    if (handlerBoxType.equals("vide")) {
                        return new MediaInfoHeaderBox((Context2) this.context, boxReader, 5);
                    }
                    if (handlerBoxType.equals("tmcd")) {
                        return new MediaInfoHeaderBox((Context2) this.context, boxReader, 4);
                    }
                    if (handlerBoxType.equals("text")) {
                        return new MediaInfoHeaderBox((Context2) this.context, boxReader, 3);
                    }
                    if (handlerBoxType.equals("sbtl")) {
                        return new MediaInfoHeaderBox((Context2) this.context, boxReader, 2);
                    }
                    if (handlerBoxType.equals("musi")) {
                        return new MediaInfoHeaderBox((Context2) this.context, boxReader, 0);
                    }
                    return (MovieBoxParser) keyValueContainer.target;
                }
            } else if (atom.type.equals("mdhd")) {
                reader.readUnsignedByte();
                reader.getBytes(3);
                boxReader.primary = reader.readUnsignedInt();
                boxReader.secondary = reader.readUnsignedInt();
                boxReader.tertiary = reader.readUnsignedInt();
                reader.readUnsignedInt();
                reader.readUnsignedShort();
                reader.readUnsignedShort();
            } else if (atom.type.equals("CNTH")) {
                long processedBytes = reader.readUnsignedInt();
                if (processedBytes == 0) {
                    processedBytes = reader.readUnsignedInt();
                }
                String fourccTag = reader.readString(4);
                String tagDescription = null;
                if (processedBytes == 1) {
                    processedBytes = reader.readLong();
                } else if (processedBytes == 0) {
                    processedBytes = -1;
                }
                exifBlock:
                if (fourccTag.compareTo("CNDA") == 0 && processedBytes >= 0 && processedBytes <= data.length) {
                    byte[] exifData = reader.getBytes((int) processedBytes);
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(exifData);
                    HashSet jpegSegmentTypes = new HashSet();
                    Iterator<SegmentType> it = Collections.singletonList(SegmentType.APP1).iterator();
                    while (it.hasNext()) {
                        jpegSegmentTypes.add(it.next());
                    }
                    TypedWrapper segmentData;
                    try {
                        segmentData = MapSource.readMetadata(new StreamReader(inputStream), jpegSegmentTypes);
                    } catch (MetadataException e) {
                        // unreadable segment data leaves the description unset
                        break exifBlock;
                    }
                    Context2 metadata = new Context2(0);
                    Iterator<SegmentType> it2 = Collections.singletonList(SegmentType.APP1).iterator();
                    while (it2.hasNext()) {
                        byte marker = it2.next().marker;
                        List<byte[]> segments = (List) ((HashMap) segmentData.value).get(marker);
                        if (segments == null) {
                            segments = new ArrayList<byte[]>();
                        }
                        for (byte[] segmentBytes : segments) {
                            if (segmentBytes.length >= 6 && new String(segmentBytes, 0, 6).equals("Exif\u0000\u0000")) {
                                MetadataParser.parse(new ByteArraySlice(segmentBytes, 0), metadata, 6, null);
                            }
                        }
                    }
                    BaseComponent directory = metadata.getDirectory(ExifDirectory.class);
                    if (directory != null) {
                        Iterator<Tag> it3 = Collections.unmodifiableCollection(directory.tags).iterator();
                        while (it3.hasNext()) {
                            Tag tag = it3.next();
                            if (tag.tagId == 306) {
                                tagDescription = tag.descriptor.provider.getDescription(tag.tagId);
                            }
                        }
                    }
                }
                metadataSink.putString(8192, tagDescription);
            } else if (atom.type.equals("XMP_")) {
                Object instance = XmpParser.instance;
                XmpParser.parse(data, 0, data.length, (Context2) this.context);
            } else if (atom.type.equals("tkhd")) {
                short versionFlags = reader.readUnsignedByte();
                reader.getBytes(3);
                int[] m = new int[9];
                if (versionFlags == 1) {
                    reader.skip(48L);
                } else {
                    reader.skip(36L);
                }
                for (int i = 0; i < 9; i++) {
                    m[i] = reader.readInt();
                }
                long longValue = (long) reader.readInt();
                long height = (long) reader.readInt();
                if (!(longValue == 0 || height == 0 || metadataSink.getValue(512) != null)) {
                    metadataSink.putDouble(270, Math.toDegrees(Math.atan2((double) (m[1] + m[4]), (double) (m[0] + m[3]))) - 45.0d);
                }
            }
        } else if (atom.type.equals("cmov")) {
            metadataSink.error("Compressed QuickTime movies not supported");
        }
        return this;
    }

    @Override
    public final boolean canParseAtom(Atom atom) {
        return atom.type.equals("ftyp") || atom.type.equals("mvhd") || atom.type.equals("hdlr") || atom.type.equals("mdhd") || atom.type.equals("CNTH") || atom.type.equals("XMP_") || atom.type.equals("tkhd");
    }

    @Override
    public final boolean isContainerAtom(Atom atom) {
        return atom.type.equals("trak") || atom.type.equals("udta") || atom.type.equals("meta") || atom.type.equals("moov") || atom.type.equals("mdia");
    }

    public MovieBoxParser(Context2 context, int globalOffset) {
        super(context, globalOffset);
    }
}
