/*
 * Adapts an Apache Commons IO IOPredicate to java.util.function.Predicate, routing each test call
 * to one of five static helpers selected by kind.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOStream;

public final class PredicateSwitch implements Predicate {
    public final int kind;
    public final IOPredicate predicate;

    public PredicateSwitch(IOPredicate predicate, int i) {
        this.kind = i;
        this.predicate = predicate;
    }

    @Override
    public boolean test(Object o) {

        // Kinds 0 to 3 each have their own helper, 0 on IOPredicate and 1 to 3 on IOStream; any
        // other kind uses IOStream.OooO0Oo.
        switch (kind) {

            case 0:
                return IOPredicate.OooO00o(predicate, o);
            case 1:
                return IOStream.OooOOo0(predicate, o);
            case 2:
                return IOStream.OooOOo(predicate, o);
            case 3:
                return IOStream.OooOooO(predicate, o);
            default:
                return IOStream.OooO0Oo(predicate, o);
        }
    }
}
