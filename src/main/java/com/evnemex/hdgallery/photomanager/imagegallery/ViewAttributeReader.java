/*
 * Reads transform and size attributes from an XML attribute set into public fields. Each index the
 * TypedArray reports is mapped through a static table to a case number, and the matching field is
 * overwritten. Each read uses the field's current value as its default, so absent attributes leave
 * their fields unchanged and repeated calls layer values rather than reset them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class ViewAttributeReader {
    /**
     * Fields start at Java defaults, so scaleX and scaleY are 0 unless the attributes or the
     * caller set them.
     */
    public float elevation;
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public float translationZ;
    public float maxHeight;
    public float maxWidth;
    public int transitionType;
    public boolean hasMaxHeight;
    /**
     * Maps an attribute's index in ViewStyleable.ATTRS to the switch case that stores it. For
     * example, index 6 leads to case 1 (rotation), and index 0 leads to case 6 (translationX).
     */
    public static final SparseIntArray attrIndexMap;

    static {
        attrIndexMap = new SparseIntArray();
        attrIndexMap.append(6, 1);
        attrIndexMap.append(7, 2);
        attrIndexMap.append(8, 3);
        attrIndexMap.append(4, 4);
        attrIndexMap.append(5, 5);
        attrIndexMap.append(0, 6);
        attrIndexMap.append(1, 7);
        attrIndexMap.append(2, 8);
        attrIndexMap.append(3, 9);
        attrIndexMap.append(9, 10);
        attrIndexMap.append(10, 11);
        attrIndexMap.append(11, 12);
    }

    public final void readAttributes(final Context context, final AttributeSet set) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set,
                ViewStyleable.ATTRS);
        // getIndexCount and getIndex walk only the attributes actually given, not every entry of
        // ViewStyleable.ATTRS.
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            // An index missing from the table yields 0 from get, which matches no case, so that
            // attribute is ignored.
            switch (attrIndexMap.get(index)) {
                case 1: {
                    this.rotation = obtainStyledAttributes.getFloat(index, this.rotation);
                    break;
                }
                case 2: {
                    this.rotationX = obtainStyledAttributes.getFloat(index, this.rotationX);
                    break;
                }
                case 3: {
                    this.rotationY = obtainStyledAttributes.getFloat(index, this.rotationY);
                    break;
                }
                case 4: {
                    this.scaleX = obtainStyledAttributes.getFloat(index, this.scaleX);
                    break;
                }
                case 5: {
                    this.scaleY = obtainStyledAttributes.getFloat(index, this.scaleY);
                    break;
                }
                case 6: {
                    // getDimension converts units to pixels, so 8dp on a display with density 2
                    // becomes 16.
                    this.translationX = obtainStyledAttributes.getDimension(index, this.translationX);
                    break;
                }
                case 7: {
                    this.translationY = obtainStyledAttributes.getDimension(index, this.translationY);
                    break;
                }
                case 8: {
                    this.elevation = obtainStyledAttributes.getDimension(index, this.elevation);
                    break;
                }
                case 9: {
                    this.translationZ = obtainStyledAttributes.getDimension(index, this.translationZ);
                    break;
                }
                case 10: {
                    this.maxWidth = obtainStyledAttributes.getDimension(index, this.maxWidth);
                    break;
                }
                case 11: {
                    // Only maxHeight records that it was given, so a maxWidth of 0 cannot be told
                    // apart from an absent attribute.
                    this.hasMaxHeight = true;
                    this.maxHeight = obtainStyledAttributes.getDimension(index, this.maxHeight);
                    break;
                }
                case 12: {
                    this.transitionType = TypedArrayReader.readInt(obtainStyledAttributes, index, this.transitionType);
                    break;
                }
            }
        }
        // Returns the array for reuse. This must come after the last read, because the array
        // cannot be used once it is recycled.
        obtainStyledAttributes.recycle();
    }
}
