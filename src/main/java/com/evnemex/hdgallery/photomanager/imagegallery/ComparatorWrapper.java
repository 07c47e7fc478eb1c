/*
 * A Comparator that either delegates to one of four static IOComparator and IOStream helpers with
 * target as an IOComparator (kinds 0 to 3), or, for any other kind, orders items by a Scorer's
 * scores.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Comparator;

import org.apache.commons.io.function.IOComparator;
import org.apache.commons.io.function.IOStream;

public final class ComparatorWrapper implements Comparator {
    public final int kind;
    public final Object target;

    public ComparatorWrapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return IOComparator.OooO00o((IOComparator) this.target, obj, obj2);
            case 1:
                return IOStream.OooOOOo((IOComparator) this.target, obj, obj2);
            case 2:
                return IOStream.OooOoO((IOComparator) this.target, obj, obj2);
            case 3:
                return IOStream.OooOooo((IOComparator) this.target, obj, obj2);
            default:
                Scorer scorer = (Scorer) this.target;
                // The second score minus the first sorts higher scores first: with score(obj)=5
                // and score(obj2)=2 the result is 2-5=-3, so obj comes before obj2.
                return scorer.score(obj2) - scorer.score(obj);
        }
    }
}
