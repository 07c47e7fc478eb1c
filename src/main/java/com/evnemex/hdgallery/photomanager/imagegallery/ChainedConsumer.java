/*
 * An IOConsumer whose accept passes the two stored objects and its argument to one of three static
 * helpers on IOConsumer and IOFunction, chosen by the integer kind. The two-argument constructor
 * fixes kind 1, with function as an IOFunction and consumer as an IOConsumer. The three-argument
 * constructor lets the caller pick the kind, so the stored objects must match the casts of that
 * branch.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;

public final class ChainedConsumer implements IOConsumer {
    public final int kind;
    public final Object consumer;
    public final Object function;

    public ChainedConsumer(int i, Object obj, Object obj2) {
        this.kind = i;
        this.consumer = obj;
        this.function = obj2;
    }

    public ChainedConsumer(IOFunction iOFunction, IOConsumer iOConsumer) {
        this.kind = 1;
        this.function = iOFunction;
        this.consumer = iOConsumer;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) throws IOException {
        // Every kind other than 0 and 1 takes the default branch, which casts consumer to
        // IOFunction and function to a plain Consumer, the reverse of case 1; objects of the wrong
        // type throw ClassCastException.
        switch (this.kind) {
            case 0:
                IOConsumer.OooO0OO((IOConsumer) this.consumer, (IOConsumer) this.function, obj);
                return;
            case 1:
                IOFunction.OooOOO((IOFunction) this.function, (IOConsumer) this.consumer, obj);
                return;
            default:
                IOFunction.OooO0o0((IOFunction) this.consumer, (Consumer) this.function, obj);
                return;
        }
    }
}
