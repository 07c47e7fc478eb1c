/*
 * Reads HEIF metadata from an ISO base-media box stream. The base parser calls parseBox for
 * property boxes and parseMediaData for container boxes. parseBox stores image size, rotation and
 * bits-per-channel in the shared property store and passes colour profiles to MetadataParser. It
 * also keeps the item-info box (iinf) and item-location box (iloc) in fields. When the mdat box
 * arrives, parseMediaData needs both fields already filled: it moves the stream to each item's
 * extent and hands Exif items to the Exif parser. The iinf and iloc boxes must therefore be parsed
 * before mdat, or no Exif is read.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

public final class HeifBoxParser extends BoxParser {
   /**
    * Box types the base parser descends into instead of parsing as one unit.
    */
   public static final HashSet containerBoxTypes;
   public static final HashSet exifTypes;
   /**
    * Only these types reach parseBox; any other box is left to the base parser.
    */
   public static final HashSet propertyBoxTypes;
   /**
    * Map from item id to its info entry, filled by the iinf branch and read by parseMediaData.
    */
   public ItemInfoBox itemInfoBox;
   /**
    * Holds the sorted extents built by the iloc branch.
    */
   public ItemLocationBox itemLocationBox;

   static {
      propertyBoxTypes = new HashSet<>(Arrays.asList("ipro", "pitm", "iinf", "iloc", "ispe", "auxC", "irot", "colr", "pixi"));
      containerBoxTypes = new HashSet<>(Arrays.asList("iprp", "ipco", "mdat"));
      exifTypes = new HashSet<>(Collections.singletonList("Exif"));
   }

   public HeifBoxParser(MetadataStore metadata, int index) {
      super(metadata, index);
   }

   @Override
   public final ItemProperties createProperties() {
      return new ItemProperties();
   }

   @Override
   public final boolean isContainerBox(BoxHeader header) {
      return containerBoxTypes.contains(header.type);
   }

   @Override
   public final boolean isPropertyBox(BoxHeader header) {
      return propertyBoxTypes.contains(header.type);
   }

   @Override
   public final BoxParser parseBox(BoxHeader header, byte[] data) throws IOException {
      ByteReader reader = new ByteReader(data, 0);
      String type = header.type;
      if(type.equals("ipro")) {
         // Full-box prefix: one version byte and three flag bytes, both discarded here.
         reader.readUnsignedByte();
         reader.getBytes(3);
         int protectionCount = reader.readUnsignedShort();
         ArrayList protections = new ArrayList(protectionCount);

         for(int i = 1; i <= protectionCount; ++i) {
            protections.add(new ItemProtectionEntry(header));
         }
      } else {
         type = header.type;
         if(type.equals("pitm")) {
            // Primary item id: 16 bits in version 0 and 32 bits otherwise. The value is read but
            // not kept.
            short version = reader.readUnsignedByte();
            reader.getBytes(3);
            if(version == 0) {
               reader.readUnsignedShort();
            } else {
               reader.readUnsignedInt();
            }
         } else if(type.equals("iinf")) {
            // The entry count is 16-bit for version 0 and 32-bit otherwise; each entry is its own
            // box nested in iinf.
            ItemInfoBox infoBox = new ItemInfoBox(reader, header);
            if(infoBox.version == 0) {
               infoBox.entryCount = reader.readUnsignedShort();
            } else {
               infoBox.entryCount = reader.readUnsignedInt();
            }

            infoBox.entries = new HashMap();

            for(int i = 1; i <= infoBox.entryCount; ++i) {
               BoxHeader entryHeader = new BoxHeader(reader);
               // Each entry's body, its size minus the 8-byte header, is copied into its own
               // reader. The outer reader therefore moves to the next entry whatever the entry
               // parsing consumes.
               ByteReader entryReader = new ByteReader(reader.getBytes((int)entryHeader.size - 8), 0);
               ItemInfoEntry entry = new ItemInfoEntry(entryReader, entryHeader);
               int entryVersion = entry.version;
               if(entryVersion == 0 || entryVersion == 1) {
                  entry.itemId = entryReader.readUnsignedShort();
                  entryReader.readUnsignedShort();
                  long size = entryHeader.size;
                  int position = entryReader.position;
                  long headerSize = 8;
                  Charset charset = Charsets.defaultCharset;
                  // Bytes left in the entry are size minus position minus 8, since position counts
                  // from after the 8-byte header. For example, a 40-byte entry at position 4 has
                  // 28 bytes left.
                  entryReader.readString((int)(size - position - headerSize), charset);
                  entryReader.readString((int)(entryHeader.size - entryReader.position - headerSize), charset);
                  size = entryHeader.size;
                  position = entryReader.position;
                  if(size - position - headerSize > 0L) {
                     entryReader.readString((int)(size - position - headerSize), charset);
                  }
               }

               if(entry.version == 1 && entryHeader.size - 28L >= 4L) {
                  entryReader.getString(4);
               }

               entryVersion = entry.version;
               // Versions 2 and 3 differ only in id width (16 versus 32 bits). Only these versions
               // set itemType, which parseMediaData checks against exifTypes.
               if(entryVersion >= 2) {
                  if(entryVersion == 2) {
                     entry.itemId = entryReader.readUnsignedShort();
                  } else if(entryVersion == 3) {
                     entry.itemId = entryReader.readUnsignedInt();
                  }

                  entryReader.readUnsignedShort();
                  String itemType = entryReader.getString(4);
                  entry.itemType = itemType;
                  long size = entryHeader.size;
                  int position = entryReader.position;
                  long headerSize = 8;
                  Charset charset = Charsets.defaultCharset;
                  entryReader.readString((int)(size - position - headerSize), charset);
                  if(itemType.equals("mime")) {
                     entryReader.readString((int)(entryHeader.size - entryReader.position - headerSize), charset);
                     size = entryHeader.size;
                     position = entryReader.position;
                     if(size - position - headerSize > 0L) {
                        entryReader.readString((int)(size - position - headerSize), charset);
                     }
                  } else if(itemType.equals("uri ")) {
                     entryReader.getString((int)(entryHeader.size - entryReader.position - headerSize));
                  }
               }

               // Keyed by item id, so a later entry with the same id replaces the earlier one.
               infoBox.entries.put(Long.valueOf(entry.itemId), entry);
            }

            this.itemInfoBox = infoBox;
         } else if(type.equals("iloc")) {
            ItemLocationBox locationBox = new ItemLocationBox(reader, header);
            IndexedComparator extentOrder = new IndexedComparator(11);
            locationBox.extents = new TreeSet(extentOrder);
            short sizes = reader.readUnsignedByte();
            // The high nibble is the offset width and the low nibble the length width; for a byte
            // of 68, (68 & 240) >> 4 = 4 and 68 & 15 = 4.
            locationBox.offsetSize = (sizes & 240) >> 4;
            locationBox.lengthSize = sizes & 15;
            short baseSizes = reader.readUnsignedByte();
            locationBox.baseOffsetSize = (baseSizes & 240) >> 4;
            int version = locationBox.version;
            if(version == 1 || version == 2) {
               // Only versions 1 and 2 carry an index width; for version 0 indexSize keeps its
               // default.
               locationBox.indexSize = baseSizes & 15;
            }

            if(version < 2) {
               locationBox.itemCount = reader.readUnsignedShort();
            } else if(version == 2) {
               locationBox.itemCount = reader.readUnsignedInt();
            }

            // itemId and baseOffset on the box are overwritten for each item, so each extent
            // copies them when it is created.
            for(int i = 0; i < locationBox.itemCount; ++i) {
               int itemVersion = locationBox.version;
               if(itemVersion < 2) {
                  locationBox.itemId = reader.readUnsignedShort();
               } else if(itemVersion == 2) {
                  locationBox.itemId = reader.readUnsignedInt();
               }

               itemVersion = locationBox.version;
               if(itemVersion == 1 || itemVersion == 2) {
                  reader.readUnsignedShort();
               }

               reader.readUnsignedShort();
               int baseOffsetSize = locationBox.baseOffsetSize;
               // A base offset width of 4 or 8 is read from the data; any other width means a base
               // of 0.
               if(baseOffsetSize == 4) {
                  locationBox.baseOffset = reader.readInt();
               } else if(baseOffsetSize == 8) {
                  locationBox.baseOffset = reader.readLong();
               } else {
                  locationBox.baseOffset = 0L;
               }

               locationBox.extentCount = reader.readUnsignedShort();

               for(int j = 0; j < locationBox.extentCount; ++j) {
                  int extentVersion = locationBox.version;
                  // && binds tighter than ||, so version 1 always reads an index value, while
                  // version 2 reads one only when indexSize is above 0. The value is discarded.
                  if(extentVersion == 1 || extentVersion == 2 && locationBox.indexSize > 0) {
                     ItemLocationBox.readSized(locationBox.indexSize, reader);
                  }

                  long extentOffset = ItemLocationBox.readSized(locationBox.offsetSize, reader);
                  long extentLength = ItemLocationBox.readSized(locationBox.lengthSize, reader);
                  TreeSet extents = locationBox.extents;
                  long itemId = locationBox.itemId;
                  // Absolute file offset: for example, an extent offset of 200 on a base offset of
                  // 1000 becomes 1200.
                  long offset = extentOffset + locationBox.baseOffset;
                  ItemExtent extent = new ItemExtent();
                  extent.itemId = itemId;
                  extent.offset = offset;
                  extent.length = extentLength;
                  // The TreeSet keeps extents in the comparator's order and does not add one the
                  // comparator treats as equal to an existing extent.
                  extents.add(extent);
               }
            }

            this.itemLocationBox = locationBox;
         } else {
            boolean isSpatialExtents = type.equals("ispe");
            PropertyStore store = (ItemProperties)this.properties;
            if(isSpatialExtents) {
               reader.readUnsignedByte();
               reader.getBytes(3);
               long width = reader.readUnsignedInt();
               long height = reader.readUnsignedInt();
               // Width and height are written only if neither is set yet, so the first ispe box
               // seen wins.
               if(!store.has(4) && !store.has(5)) {
                  store.setLong(4, width);
                  store.setLong(5, height);
               }
            } else {
               boolean isAuxiliary = type.equals("auxC");
               long boxSize = header.size;
               if(isAuxiliary) {
                  reader.readUnsignedByte();
                  reader.getBytes(3);

                  // 12 bytes are taken off for the 8-byte header and 4-byte version/flags. A
                  // 40-byte box allows up to 28 characters, and reading stops early after a zero
                  // byte.
                  int length = (int)boxSize - 12;
                  StringBuilder auxType = new StringBuilder();

                  for(int i = 0; i < length; ++i) {
                     auxType.append((char)reader.readByte());
                     if(auxType.charAt(auxType.length() - 1) == 0) {
                        break;
                     }
                  }

                  auxType.toString();
                  return this;
               }

               if(type.equals("irot")) {
                  // Only the low two bits are kept, giving 0 to 3. Like ispe, the first value
                  // stored wins.
                  int rotation = reader.readUnsignedByte() & 3;
                  if(!store.has(6)) {
                     store.setInt(6, rotation);
                  }
               } else if(type.equals("colr")) {
                  // A four-character colour type selects the layout. The nclx fields are skipped;
                  // rICC and prof are both parsed as a colour profile into the metadata store.
                  String colourType = reader.getString(4);
                  if(colourType.equals("nclx")) {
                     reader.readUnsignedShort();
                     reader.readUnsignedShort();
                     reader.readUnsignedShort();
                     reader.readUnsignedByte();
                  } else {
                     boolean isRestrictedIcc = colourType.equals("rICC");
                     MetadataStore metadata = (MetadataStore)this.context;
                     if(isRestrictedIcc) {
                        // The profile spans the box minus 12 bytes: 8 of header and 4 of colour
                        // type.
                        MetadataParser.parseProfile(new ByteSource(reader.getBytes((int)(boxSize - 12L)), 0), metadata);
                     } else if(colourType.equals("prof")) {
                        MetadataParser.parseProfile(new ByteSource(reader.getBytes((int)(boxSize - 12L)), 0), metadata);
                     }
                  }
               } else if(type.equals("pixi")) {
                  reader.readUnsignedByte();
                  reader.getBytes(3);

                  // One unsigned byte gives the channel count, then one byte per channel. A count
                  // of 0 yields an empty array.
                  short channelCount = reader.readUnsignedByte();
                  int[] bitsPerChannel = new int[channelCount];

                  for(int i = 0; i < channelCount; ++i) {
                     bitsPerChannel[i] = reader.readUnsignedByte();
                  }

                  if(!store.has(7)) {
                     store.setIntArray(7, bitsPerChannel);
                  }
               }
            }
         }
      }

      return this;
   }

   @Override
   public final void parseMediaData(BoxHeader header, StreamReader stream) throws IOException {
      if(header.type.equals("mdat") && this.itemInfoBox != null) {
         ItemLocationBox locationBox = this.itemLocationBox;
         if(locationBox != null) {
            for(ItemExtent extent : (TreeSet<ItemExtent>)locationBox.extents) {
               ItemInfoBox infoBox = this.itemInfoBox;
               long itemId = extent.itemId;
               ItemInfoEntry entry = (ItemInfoEntry)infoBox.entries.get(itemId);
               long position = stream.position;
               // The gap is measured from the stream's current position. At position 500, an
               // extent at 1200 skips 700 bytes; a gap of zero or less skips nothing.
               long gap = extent.offset - position;
               if(gap > 0L) {
                  stream.skip(gap);
               }

               if(entry != null && exifTypes.contains(entry.itemType)) {
                  long length = extent.length;
                  // Skips a length that is negative, that does not fit the int cast below, or that
                  // exceeds a known positive mdat size. The stream stays at the extent's start.
                  if(length < 0L || length > Integer.MAX_VALUE || header.size > 0L && length > header.size) {
                     continue;
                  }

                  byte[] itemData = stream.readBytes((int)length);
                  ByteReader reader = new ByteReader(itemData, 0);
                  if(entry.itemType.equals("Exif")) {
                     // the item starts with the offset of the TIFF header
                     long tiffOffset = reader.readUnsignedInt();
                     // The leading 4-byte value must not point past the remaining bytes. In a
                     // 100-byte item, after reading 4 bytes, any value up to 96 passes.
                     if(tiffOffset > itemData.length - reader.position) {
                        continue;
                     }

                     reader.seek(tiffOffset);
                     // Every byte from the reader's new position to the end of the item is handed
                     // to the Exif parser as a stream.
                     ByteArrayInputStream input = new ByteArrayInputStream(reader.getBytes(itemData.length - reader.position));
                     MetadataParser.parseExif(new ExifInputStream(input), (MetadataStore)this.context, 0, null);
                  }
               }
            }
         }
      }
   }
}
