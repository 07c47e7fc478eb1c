/*
 * Node holding a float value, two nine-float arrays and a growable array of ChangeListener
 * subscribers. Listeners are added without duplicates and called in insertion order. Both notify
 * methods drop every subscriber afterwards, so each subscription lasts for one notification. Nodes
 * sort by their order field.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Arrays;

public final class RenderNode implements Comparable {
    public int kind;
    public int order;
    public int slotIndex;
    public int state;
    public boolean hasValue;
    public float value;
    public boolean pending;
    public final float[] tempMatrix;
    public final float[] matrix;
    public ChangeListener[] listeners;
    public int listenerCount;
    public int pendingCount;

    {
        order = -1;
        slotIndex = -1;
        state = 0;
        hasValue = false;
        tempMatrix = new float[9];
        matrix = new float[9];
        listeners = new ChangeListener[16];
        listenerCount = 0;
        pendingCount = 0;
    }

    public RenderNode(int kind) {
        this.kind = kind;
    }

    /**
     * The identity check keeps one entry per listener; a full array doubles, so the 17th add grows
     * 16 slots to 32.
     */
    public final void addListener(ChangeListener listener) {
        for (int i = 0; i < listenerCount; i++) {
            if (listeners[i] == listener) return;
        }
        if (listenerCount >= listeners.length)
            listeners = Arrays.copyOf(listeners, listeners.length * 2);
        listeners[listenerCount++] = listener;
    }

    /**
     * Later entries shift left to keep insertion order; a listener that is not present leaves the
     * node unchanged.
     */
    public final void removeListener(ChangeListener listener) {
        for (int i = 0; i < listenerCount; i++) {
            if (listeners[i] == listener) {
                for (int j = i; j < listenerCount - 1; j++)
                    listeners[j] = listeners[j + 1];
                listenerCount--;
                return;
            }
        }
    }

    /**
     * Returns the node to its initial state, except that kind becomes 5, tempMatrix is not cleared
     * and the listener array keeps its grown length.
     */
    public final void reset() {
        this.kind = 5;
        this.state = 0;
        this.order = -1;
        this.slotIndex = -1;
        this.value = 0;
        this.hasValue = false;
        for (int i = 0; i < listenerCount; i++)
            this.listeners[i] = null;
        this.listenerCount = 0;
        this.pendingCount = 0;
        this.pending = false;
        Arrays.fill(this.matrix, 0f);
    }

    /**
     * The count is read before the loop, so listeners added during a callback are not called and
     * are dropped when the count is zeroed.
     */
    public final void setValueAndNotify(UpdateEvent event, float value) {
        this.value = value;
        this.hasValue = true;
        int n = listenerCount;
        slotIndex = -1;
        for (int i = 0; i < n; i++)
            listeners[i].onNodeUpdate(event, this, false);
        listenerCount = 0;
    }
    
    /**
     * Same one-shot rule as setValueAndNotify, but value, hasValue and slotIndex stay unchanged.
     */
    public final void dispatch(UpdateEvent event, ChangeListener processor) {
        int n = listenerCount;
        for (int i = 0; i < n; i++)
            listeners[i].onNodeEvent(event, processor, false);
        listenerCount = 0;
    }

    /**
     * Subtracts order values, so order 3 against 7 gives -4; a node still at the default -1 sorts
     * before any node with a nonnegative order.
     */
    @Override
    public final int compareTo(Object o) {
        RenderNode other = (RenderNode) o;
        return this.order - other.order;
    }

    @Override
    public final String toString() {
        return "" + order;
    }
}
