/*
 * Selects some formats from a track group and records their positions within it. Equality and
 * hashing use the group's identity and those positions. The static dispatchTotals sums an array
 * and hands each listener the total paired with its own entry.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;
import java.util.Arrays;

public final class TrackGroupSelection {
    public int cachedHash;
    public final int[] indices;
    public final int length;
    public final TrackGroupInfo trackGroup;
    public final TrackFormat[] tracks;

    public TrackGroupSelection(TrackGroupInfo tracks, int... trackIndices) {
        // At least one index is required; an index outside the group's formats throws
        // ArrayIndexOutOfBoundsException in the copy loop.
        Checks.checkArgument(trackIndices.length > 0);
        // getClass() throws NullPointerException at once when the group is null.
        tracks.getClass();
        this.trackGroup = tracks;
        int length2 = trackIndices.length;
        this.length = length2;
        this.tracks = new TrackFormat[length2];
        TrackFormat[] formats = tracks.formats;
        int i = 0;
        while (i < trackIndices.length) {
            this.tracks[i] = formats[trackIndices[i]];
            i++;
        }
        // After sorting, the formats follow the comparator's order, not the caller's, and indices
        // below follows that sorted order.
        Arrays.sort(this.tracks, new TrackFormatComparator(0));
        this.indices = new int[this.length];
        int i2 = 0;
        while (true) {
            int i3 = this.length;
            if (i2 >= i3) {
                long[] times = new long[i3];
                return;
            }
            // Position of the sorted track within the group, or -1 when absent
            int index = -1;
            // Formats are matched by reference, and the first match wins, so a repeated index
            // records the same position twice.
            for (int j = 0; j < formats.length; j++) {
                if (this.tracks[i2] == formats[j]) {
                    index = j;
                    break;
                }
            }
            this.indices[i2] = index;
            i2++;
        }
    }

    public static void dispatchTotals(ArrayList list, long[] values) {
        long total = 0;
        for (int i = 0; i < values.length; i++) {
            total += values[i];
        }
        // values needs at least as many entries as the list, and null listeners are skipped; with
        // values {3, 5}, the two listeners get (8, 3) and (8, 5).
        for (int i2 = 0; i2 < list.size(); i2++) {
            TotalsListener listener = (TotalsListener) list.get(i2);
            if (listener != null) {
                listener.onTotals(new LongPair2(total, values[i2]));
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupSelection other = (TrackGroupSelection) obj;
        // Groups are compared by reference, and hashCode likewise uses the group's identity hash.
        if (this.trackGroup != other.trackGroup || !Arrays.equals(this.indices, other.indices)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A hash that computes to 0 is recomputed on every call.
        if (this.cachedHash == 0) {
            this.cachedHash = Arrays.hashCode(this.indices) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.cachedHash;
    }
}
