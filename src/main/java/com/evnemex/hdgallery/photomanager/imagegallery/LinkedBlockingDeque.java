/*
 * A blocking queue of doubly linked ConverterMap nodes, each holding an item plus prev and next
 * links. Public operations take the single ReentrantLock before touching head, tail or count;
 * linkLast, unlinkFirst and unlink take no lock themselves and rely on the caller holding it.
 * Inserts signal notEmpty to wake one consumer, and removals signal notFull to wake one producer.
 * add, put and the timed offer append at the tail, while poll, take, remove, peek and element work
 * at the head, which gives first-in first-out order.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class LinkedBlockingDeque extends AbstractQueue implements BlockingQueue, Queue, Serializable {
    /**
     * Set only by the constructor, to Integer.MAX_VALUE, so the full-queue paths in linkLast and
     * offer need that many elements before they trigger.
     */
    public final int capacity;
    /**
     * Kept equal to the number of linked nodes; it changes only under the lock, together with the
     * links.
     */
    public transient int count;
    public transient ConverterMap head;
    public final ReentrantLock lock;
    /**
     * Signalled once per insert and awaited by take and the timed poll. notFull is its
     * counterpart: awaited by put and the timed offer, and signalled by every removal and by
     * clear.
     */
    public final Condition notEmpty;
    public final Condition notFull;
    public transient ConverterMap tail;

    public LinkedBlockingDeque() {
        ReentrantLock reentrantLock = new ReentrantLock();
        this.lock = reentrantLock;
        this.notEmpty = reentrantLock.newCondition();
        this.notFull = reentrantLock.newCondition();
        this.capacity = Integer.MAX_VALUE;
    }

    public final boolean add(Object e) {
        // getClass on a null element throws NullPointerException, so nulls never enter and a null
        // from unlinkFirst can mean the deque is empty.
        e.getClass();
        ConverterMap node = new ConverterMap(e, 20);
        ReentrantLock lock = this.lock;
        lock.lock();
        boolean added;
        try {
            added = linkLast(node);
        } finally {
            lock.unlock();
        }
        // The result is checked after unlocking, so the exception is thrown with the lock
        // released; add never waits for room, unlike put.
        if (!added) {
            throw new IllegalStateException("Deque full");
        }
        return true;
    }

    public final void clear() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            ConverterMap converterMap = this.head;
            while (converterMap != null) {
                converterMap.item = null;
                ConverterMap converterMap2 = (ConverterMap) converterMap.next;
                converterMap.prev = null;
                converterMap.next = null;
                converterMap = converterMap2;
            }
            this.head = null;
            this.tail = null;
            this.count = 0;
            // signalAll is used because every slot is now free, so all producers blocked in put or
            // the timed offer may proceed.
            this.notFull.signalAll();
            lock.unlock();
        } catch (Throwable th) {
            lock.unlock();
            throw th;
        }
    }

    public final boolean contains(Object obj) {
        if (obj == null) {
            return false;
        }
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            for (ConverterMap converterMap = this.head; converterMap != null; converterMap = (ConverterMap) converterMap.next) {
                if (obj.equals(converterMap.item)) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    public final int drainTo(Collection collection) {
        return drainTo(collection, Integer.MAX_VALUE);
    }

    /**
     * The caller must hold the lock. When count has reached capacity, it returns false and changes
     * nothing; otherwise the node becomes the new tail, and also the head if the deque was empty.
     */
    public final boolean linkLast(ConverterMap converterMap) {
        int i = this.count;
        if (i >= this.capacity) {
            return false;
        }
        ConverterMap converterMap2 = this.tail;
        converterMap.prev = converterMap2;
        this.tail = converterMap;
        if (this.head == null) {
            this.head = converterMap;
        } else {
            converterMap2.next = converterMap;
        }
        this.count = i + 1;
        this.notEmpty.signal();
        return true;
    }

    public final void put(Object e) throws InterruptedException {
        e.getClass();
        ConverterMap node = new ConverterMap(e, 20);
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // The same node is retried after each wake-up; await releases the lock while waiting
            // and takes it back before linkLast runs again.
            while (!linkLast(node)) {
                this.notFull.await();
            }
        } finally {
            lock.unlock();
        }
    }

    public final Object poll(long j, TimeUnit timeUnit) throws InterruptedException {
        long nanos = timeUnit.toNanos(j);
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lockInterruptibly();
        try {
            while (true) {
                Object unlinkFirst = unlinkFirst();
                if (unlinkFirst != null) {
                    return unlinkFirst;
                }
                // awaitNanos returns the time still left, so all wake-ups share one budget. With a
                // 100 ms timeout and an empty wake-up after 30 ms, about 70,000,000 ns remain for
                // the next wait. A zero or negative timeout returns null at once if nothing is
                // queued.
                if (nanos <= 0) {
                    return null;
                }
                nanos = this.notEmpty.awaitNanos(nanos);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public final Object take() throws InterruptedException {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            while (true) {
                Object unlinkFirst = unlinkFirst();
                if (unlinkFirst != null) {
                    return unlinkFirst;
                }
                this.notEmpty.await();
            }
        } finally {
            lock.unlock();
        }
    }

    public final boolean remove(Object obj) {
        if (obj == null) {
            return false;
        }
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            for (ConverterMap converterMap = this.head; converterMap != null; converterMap = (ConverterMap) converterMap.next) {
                if (obj.equals(converterMap.item)) {
                    // Only the first equal item is removed, even if duplicates follow.
                    unlink(converterMap);
                    return true;
                }
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    public final int remainingCapacity() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Example: with the default capacity and 3 elements, this returns Integer.MAX_VALUE -
            // 3.
            return this.capacity - this.count;
        } finally {
            lock.unlock();
        }
    }

    public final int size() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return this.count;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Prints items from head to tail as "[a, b]", or "[]" when empty.
     */
    public final String toString() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            ConverterMap converterMap = this.head;
            if (converterMap == null) {
                return "[]";
            }
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            while (true) {
                Object obj = converterMap.item;
                // An element that is the deque itself prints as a placeholder, which avoids
                // endless recursion into this toString.
                if (obj == this) {
                    obj = "(this Collection)";
                }
                sb.append(obj);
                converterMap = (ConverterMap) converterMap.next;
                if (converterMap != null) {
                    sb.append(',');
                    sb.append(' ');
                } else {
                    sb.append(']');
                    return sb.toString();
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public final boolean offer(Object e, long timeout, TimeUnit unit) throws InterruptedException {
        e.getClass();
        ConverterMap node = new ConverterMap(e, 20);
        long nanos = unit.toNanos(timeout);
        ReentrantLock lock = this.lock;
        lock.lockInterruptibly();
        try {
            while (!linkLast(node)) {
                // Returns false once the timeout is used up and there is still no room; the
                // remaining time is tracked as in the timed poll.
                if (nanos <= 0) {
                    return false;
                }
                nanos = this.notFull.awaitNanos(nanos);
            }
            return true;
        } finally {
            lock.unlock();
        }
    }

    /**
     * The caller must hold the lock. With no prev, the node is the head and unlinkFirst handles
     * it. With no next, it is the tail and is detached through this.tail. Otherwise its neighbours
     * are joined around it. Each path lowers count and signals notFull.
     */
    public final void unlink(ConverterMap converterMap) {
        ConverterMap converterMap2 = (ConverterMap) converterMap.prev;
        ConverterMap converterMap3 = (ConverterMap) converterMap.next;
        if (converterMap2 == null) {
            unlinkFirst();
        } else if (converterMap3 == null) {
            ConverterMap converterMap4 = this.tail;
            if (converterMap4 != null) {
                ConverterMap converterMap5 = (ConverterMap) converterMap4.prev;
                converterMap4.item = null;
                converterMap4.prev = converterMap4;
                this.tail = converterMap5;
                if (converterMap5 == null) {
                    this.head = null;
                } else {
                    converterMap5.next = null;
                }
                this.count--;
                this.notFull.signal();
            }
        } else {
            converterMap2.next = converterMap3;
            converterMap3.prev = converterMap2;
            converterMap.item = null;
            this.count--;
            this.notFull.signal();
        }
    }

    /**
     * The caller must hold the lock. Returns null when empty; otherwise it takes the head's item,
     * moves head to the next node, and clears tail as well when that was the last node.
     */
    public final Object unlinkFirst() {
        ConverterMap converterMap = this.head;
        if (converterMap == null) {
            return null;
        }
        ConverterMap converterMap2 = (ConverterMap) converterMap.next;
        Object obj = converterMap.item;
        converterMap.item = null;
        converterMap.next = converterMap;
        this.head = converterMap2;
        if (converterMap2 == null) {
            this.tail = null;
        } else {
            converterMap2.prev = null;
        }
        this.count--;
        this.notFull.signal();
        return obj;
    }

    public final Object element() {
        ReentrantLock lock = this.lock;
        lock.lock();
        Object item;
        try {
            ConverterMap converterMap = this.head;
            if (converterMap != null) {
                item = converterMap.item;
            } else {
                item = null;
            }
        } finally {
            lock.unlock();
        }
        // The emptiness check happens after unlocking; since nulls are never stored, a null item
        // means there was no head.
        if (item == null) {
            throw new NoSuchElementException();
        }
        return item;
    }

    public final Object[] toArray() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            Object[] objArr = new Object[this.count];
            ConverterMap converterMap = this.head;
            for (int i = 0; converterMap != null; i++) {
                objArr[i] = converterMap.item;
                converterMap = (ConverterMap) converterMap.next;
            }
            return objArr;
        } finally {
            lock.unlock();
        }
    }

    public final Object[] toArray(Object[] objArr) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (objArr.length < this.count) {
                objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), this.count);
            }
            ConverterMap converterMap = this.head;
            int i = 0;
            while (converterMap != null) {
                objArr[i] = converterMap.item;
                converterMap = (ConverterMap) converterMap.next;
                i++;
            }
            // Example: a length-5 array with 3 elements gets them at indexes 0 to 2 and null at
            // index 3, with index 4 untouched. A length-2 array is replaced by a new array of the
            // same component type, sized to count.
            int length = objArr.length;
            if (length > i) {
                objArr[i] = null;
            }
            return objArr;
        } finally {
            lock.unlock();
        }
    }

    public final Object peek() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            ConverterMap converterMap = this.head;
            if (converterMap == null) {
                return null;
            }
            return converterMap.item;
        } finally {
            lock.unlock();
        }
    }

    public final Iterator iterator() {
        return new DequeIterator(this);
    }

    public final Object poll() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            return unlinkFirst();
        } finally {
            lock.unlock();
        }
    }

    public final int drainTo(Collection collection, int i) {
        // A null collection fails at getClass, and draining into the deque itself is refused with
        // IllegalArgumentException.
        collection.getClass();
        if (collection != this) {
            ReentrantLock lock = this.lock;
            lock.lock();
            try {
                // Example: a limit of 5 with 3 queued moves 3 and returns 3. Each item is added to
                // the target before it is unlinked, so if add throws, that item stays here.
                int min = Math.min(i, this.count);
                int i3 = 0;
                while (i3 < min) {
                    collection.add(this.head.item);
                    unlinkFirst();
                    i3++;
                }
                return min;
            } finally {
                lock.unlock();
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    // Unlike add/put, this inserts at the head, so poll returns the newest element first.
    public final boolean offer(Object obj) {
        obj.getClass();
        ConverterMap node = new ConverterMap(obj, 20);
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            int i = this.count;
            if (i >= this.capacity) {
                return false;
            }
            ConverterMap converterMap = this.head;
            node.next = converterMap;
            this.head = node;
            // A null tail means the deque was empty, so the new node is both head and tail.
            if (this.tail == null) {
                this.tail = node;
            } else {
                converterMap.prev = node;
            }
            this.count = i + 1;
            this.notEmpty.signal();
            return true;
        } finally {
            lock.unlock();
        }
    }

    public final Object remove() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            Object unlinkFirst = unlinkFirst();
            if (unlinkFirst != null) {
                return unlinkFirst;
            }
            // Unlike poll, an empty deque here raises NoSuchElementException instead of returning
            // null.
            throw new NoSuchElementException();
        } finally {
            lock.unlock();
        }
    }
}
