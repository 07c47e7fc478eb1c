/*
 * Parcelable creator whose kind field chooses the record type for both array creation and
 * unparcelling. Kinds 0 to 4 hand the parcel to that type's Parcel constructor, kind 5 reads an
 * IntentRecord's two values directly, and any other kind decodes a SafeParcel field list into a
 * ScanStats.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object[] newArray(int size) {
        return switch (kind) {
            case 0 -> new Group[size];
            case 1 -> new SettingsRecord[size];
            case 2 -> new TagRecord[size];
            case 3 -> new KeyValue[size];
            case 4 -> new WrappedParcelable[size];
            case 5 -> new IntentHolder[size];
            default -> new ScanStats[size];
        };
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0: return new Group(in);
            case 1: return new SettingsRecord(in);
            case 2: return new TagRecord(in);
            case 3: return new KeyValue(in);
            case 4: return new WrappedParcelable(in);
            // The reads must match the writer's order: the PendingIntent first, then an int where
            // any nonzero value means true.
            case 5: return new IntentRecord(
                    (PendingIntent) in.readParcelable(IntentHolder.class.getClassLoader()),
                    in.readInt() != 0);
        }

        // Only kinds outside 0 to 5 reach this point; validateObjectHeader returns the parcel
        // position where this object's fields end.
        int endPosition = SafeParcelReader.validateObjectHeader(in);
        int id1 = 0, value1 = 0, value2 = 0, value4 = 0;
        long value5 = 0;
        
        // Fields may arrive in any order, and each header carries its field id; a field that never
        // appears keeps its zero default.
        while (in.dataPosition() < endPosition) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: id1 = SafeParcelReader.readInt(in, header); break;
                case 2: value1 = SafeParcelReader.readInt(in, header); break;
                case 3: value2 = SafeParcelReader.readInt(in, header); break;
                case 4: value5 = SafeParcelReader.readLong(in, header); break;
                case 5: value4 = SafeParcelReader.readInt(in, header); break;
                // Skipping unknown ids lets a parcel that carries extra fields still decode.
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, endPosition);
        // The long from field 4 is passed before the int from field 5.
        return new ScanStats(id1, value1, value2, value5, value4);
    }
}
