/*
 * Continuation for CoroutineOwner.readData that keeps a Lock, a flag, a counter and three values
 * across a pause. On resume it re-enters readData with the owner, false and itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;

public final class ContinuationImpl7 extends BaseContinuation {
    public final CoroutineOwner owner;
    public Object result;
    /**
     * Receives the resume mark in invokeSuspend, and label is left unchanged there.
     */
    public int count;
    public Lock state;
    public int label;
    public boolean flag;
    public Object first;
    public Object second;
    public Serializable third;

    public ContinuationImpl7(CoroutineOwner coroutineOwner, BaseContinuation continuation) {
        super(continuation);
        this.owner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed.
        this.count |= Integer.MIN_VALUE;
        return CoroutineOwner.readData(this.owner, false, this);
    }
}
