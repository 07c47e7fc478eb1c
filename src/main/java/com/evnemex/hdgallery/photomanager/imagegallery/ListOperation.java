/*
 * Describes one list change as a kind code plus two ints, with value equality, hashing and a short
 * debug label.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ListOperation {
    public int type; // 1 add, 2 remove, 4 update, 8 move
    // For a move, start and count hold the two positions
    public int start;
    public int count;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListOperation)) return false;
        ListOperation other = (ListOperation) o;
        if (type != other.type) return false;
        boolean eq = false;
        // Case 8 has no break and falls into the empty default, so eq stays false for every other
        // kind.
        switch(type) {
            case 8:
                // A move between neighbouring positions equals the reversed move.
                eq = (Math.abs(count-start)==1
                    && count == other.start
                    && start == other.count);
            default:
        }
        // A move from 3 to 4 equals a move from 4 to 3, while any other operation needs the same
        // kind, start and count.
        return eq || (count == other.count && start == other.start);
    }

    @Override
    public final int hashCode() {
        int hash = type;
        hash = hash*31 + start;
        return hash*31 + count;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(Integer.toHexString(System.identityHashCode(this))).append("[");
        // Kinds outside 1, 2, 4 and 8 print as "??".
        StringBuilder append = builder.append(type != 1 ? type != 2 ? type != 4 ? type != 8 ? "??" : "mv" : "up" : "rm" : "add");
        append.append(",s:").append(start).append("c:");
        return GalleryUtils.appendIntAndString(builder, count, ",p:null]");
    }

}
