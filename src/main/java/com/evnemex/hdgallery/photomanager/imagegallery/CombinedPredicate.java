/*
 * Wraps two Apache Commons IO predicates as one IOPredicate whose test passes both predicates,
 * plus the tested object, to a static IOPredicate helper chosen by mode.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import org.apache.commons.io.function.IOPredicate;

public final class CombinedPredicate implements IOPredicate {
    public final int mode;
    public final IOPredicate first;
    public final IOPredicate second;

    public CombinedPredicate(IOPredicate predicate, IOPredicate predicate2, int i) {
        this.mode = i;
        this.first = predicate;
        this.second = predicate2;
    }

    @Override
    public boolean test(Object o) {

        // Mode 0 goes to OooOo0O, and every other mode, negative values included, falls to
        // OooOO0o.
        switch (mode) {

            case 0:
                return IOPredicate.OooOo0O(first, second, o);
            default:
                return IOPredicate.OooOO0o(first, second, o);
        }
    }

}
