/*
 * Computes how many bytes one map entry takes on the wire: the key is sized as field 1 and the
 * value as field 2, each as a tag plus a payload whose size depends on the field type. The
 * constructor wraps the key type, value type and converter in a ConverterMap together with a fixed
 * 21, and computeEntrySize reads keyType and valueType back from that ConverterMap. The result
 * leaves out the entry's own tag and length prefix, which MapHelper.computeMapFieldSize adds.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class MapEntryCodec {
    public final ConverterMap codec;
    public MapEntryCodec(StringFieldType keyType, MessageFieldType valueType, ValueMessage converter) {
        this.codec = new ConverterMap(keyType, valueType, converter, 21);
    }
    // The key is written as field 1 and the value as field 2; the switch cases follow the field type's ordinal.
    public static int computeEntrySize(ConverterMap codec, Object key, Object value) {
        int size = 0;
        int computeKeySize;
        int keyTagSize = WireSizes.tagSize(1);
        GroupFieldType group = FieldType.GROUP;
        // The key's runtime class must match what its ordinal case casts it to; a mismatch throws
        // ClassCastException.
        StringFieldType keyType = (StringFieldType) codec.keyType;
        // For the GROUP type the tag size is counted twice, so a one-byte tag counts as two bytes.
        if ((Object) keyType == group) {
            keyTagSize *= 2;
        }
        switch (keyType.ordinal()) {
            // Ordinals 0, 1, 5, 6, 7, 14 and 15 have fixed payload widths of 8, 4, 8, 4, 1, 4 and
            // 8 bytes whatever the key's value.
            case 0: computeKeySize = 8;
                break;
            case 1: computeKeySize = 4;
                break;
            case 2: computeKeySize = WireSizes.varintSize((Long) key);
                break;
            case 3: computeKeySize = WireSizes.varintSize((Long) key);
                break;
            case 4: computeKeySize = WireSizes.varintSize(((Integer) key).intValue());
                break;
            case 5: computeKeySize = 8;
                break;
            case 6: computeKeySize = 4;
                break;
            case 7: computeKeySize = 1;
                break;
            // Text keys may arrive as a BytesValue or as a String, and each is sized by its own
            // WireSizes method.
            case 8: computeKeySize
                    = key instanceof BytesValue
                    ? WireSizes.bytesSize((BytesValue) key)
                    : WireSizes.stringSize((String) key);
                break;
            // A nested message here is sized without a length prefix, unlike case 10.
            case 9:
                MessageType nItemValue = (MessageType)key;
                computeKeySize = ((MessageBase) nItemValue).computeSize(null);
                break;
            case 10:
                MessageType nItemValue2 = (MessageType)key;
                int computeSize = ((MessageBase) nItemValue2).computeSize(null);
                // The body size plus the size of its varint length prefix; a 200-byte body counts
                // as 200 plus varint32Size(200).
                computeKeySize = computeSize + WireSizes.varint32Size(computeSize);
                break;
            case 11:
                if (key instanceof BytesValue) {
                    computeKeySize = WireSizes.bytesSize((BytesValue) key);
                } else {
                    // A raw byte array is sized the same way, its length plus the length prefix,
                    // so 5 bytes count as 5 plus varint32Size(5).
                    int length = ((byte[]) key).length;
                    computeKeySize = length + WireSizes.varint32Size(length);
                }
                break;
            case 12:
                computeKeySize = WireSizes.varint32Size((Integer) key);
                break;
            case 13:
                computeKeySize = WireSizes.varintSize(((Integer) key).intValue());
                break;
            case 14: computeKeySize = 4;
                break;
            case 15: computeKeySize = 8;
                break;
            case 16:
                int v = (Integer)key;
                // ZigZag mapping turns small negative numbers into small unsigned ones before
                // varint sizing: -1 becomes 1, 1 becomes 2 and -2 becomes 3.
                computeKeySize = WireSizes.varint32Size((v << 1) ^ (v >> 31));
                break;
            case 17:
                long id = (Long) key;
                // The same ZigZag mapping on 64 bits, shifting by 63 to spread the sign bit.
                computeKeySize = WireSizes.varintSize((id << 1) ^ (id >> 63));
                break;
            // Any ordinal above 17 ends here.
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // The key's tag bytes are folded into its size before the value is sized.
        computeKeySize += keyTagSize;
        int tagSize = WireSizes.tagSize(2);
        MessageFieldType valueType = (MessageFieldType) codec.valueType;
        if ((Object) valueType == group) {
            tagSize *= 2;
        }
        // The value switch mirrors the key switch case for case, including the fixed widths,
        // length prefixes and ZigZag cases.
        switch (valueType.ordinal()) {
            case 0: size = 8;
                break;
            case 1: size = 4;
                break;
            case 2: size = WireSizes.varintSize((Long) value);
                break;
            case 3: size = WireSizes.varintSize((Long) value);
                break;
            case 4: size = WireSizes.varintSize(((Integer) value).intValue());
                break;
            case 5: size = 8;
                break;
            case 6: size = 4;
                break;
            case 7: size = 1;
                break;
            case 8: size
                    = value instanceof BytesValue
                    ? WireSizes.bytesSize((BytesValue) value)
                    : WireSizes.stringSize((String) value);
                break;
            case 9:
                MessageType nItemValue = (MessageType)value;
                size = ((MessageBase) nItemValue).computeSize(null);
                break;
            case 10:
                MessageType nItemValue2 = (MessageType)value;
                int computeSize = ((MessageBase) nItemValue2).computeSize(null);
                size = computeSize + WireSizes.varint32Size(computeSize);
                break;
            case 11:
                if (value instanceof BytesValue) {
                    size = WireSizes.bytesSize((BytesValue) value);
                } else {
                    int length = ((byte[]) value).length;
                    size = length + WireSizes.varint32Size(length);
                }
                break;
            case 12:
                size = WireSizes.varint32Size((Integer) value);
                break;
            case 13:
                size = WireSizes.varintSize(((Integer) value).intValue());
                break;
            case 14: size = 4;
                break;
            case 15: size = 8;
                break;
            case 16:
                int v = (Integer) value;
                size = WireSizes.varint32Size((v << 1) ^ (v >> 31));
                break;
            case 17:
                long id = (Long) value;
                size = WireSizes.varintSize((id << 1) ^ (id >> 63));
                break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // For a 3-byte key with a 1-byte tag and a 10-byte value with a 1-byte tag this gives 4 +
        // 1 + 10 = 15.
        return computeKeySize+tagSize+size;
    }
}
