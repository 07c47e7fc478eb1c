/*
 * Stores bytes in a singly linked chain of nodes, each backed by a pooled ByteSegment. The code
 * treats a node's positionUs as the absolute start of its range and startTimeMs as the absolute
 * end. head, readPoint and writeTail all begin at one node. reserveWritable gives the tail a
 * segment and appends the next node. trimTo releases nodes from the front and returns their
 * segments to the BufferPool.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.nio.ByteBuffer;

public final class ChunkedBuffer {
    public final BufferPool allocator;
    public final int chunkSize;
    public final ByteScratch scratch;
    public PlaybackClock head;
    public PlaybackClock readPoint;
    public PlaybackClock writeTail;
    public long totalWritten;

    public ChunkedBuffer(BufferPool bufferPool) {
        this.allocator = bufferPool;
        this.chunkSize = bufferPool.chunkSize;
        this.scratch = new ByteScratch(32);
        PlaybackClock startNode = new PlaybackClock(0, chunkSize);
        this.head = startNode;
        this.readPoint = startNode;
        this.writeTail = startNode;
    }

    /**
     * Skips nodes that end at or before j, then copies i bytes across node boundaries and returns
     * the node where copying stopped. For example, with nodes [0,100) and [100,200), j=90 and
     * i=20, it copies 10 bytes from offset 90 of the first segment, moves on at 100, then copies
     * 10 bytes from offset 0 of the second.
     */
    public static PlaybackClock copyToBuffer(PlaybackClock  node, long j, ByteBuffer byteBuffer, int i) {
        while (j >= node.startTimeMs) {
            node = (PlaybackClock) node.next;
        }
        while (i > 0) {
            int min = Math.min(i, (int) (node.startTimeMs - j));
            ByteSegment delivery = (ByteSegment) node.clock;
            byteBuffer.put(delivery.data, (int) (j - node.positionUs) + delivery.offset, min);
            i -= min;
            j += min;
            if (j == node.startTimeMs) {
                node = (PlaybackClock) node.next;
            }
        }
        return node;
    }

    /**
     * Same walk as copyToBuffer, but it writes into bArr from index 0; i - i2 is the count already
     * copied.
     */
    public static PlaybackClock copyToArray(PlaybackClock  node, long j, byte[] bArr, int i) {
        while (j >= node.startTimeMs) {
            node = (PlaybackClock) node.next;
        }
        int i2 = i;
        while (i2 > 0) {
            int min = Math.min(i2, (int) (node.startTimeMs - j));
            ByteSegment delivery = (ByteSegment) node.clock;
            System.arraycopy(delivery.data, (int) (j - node.positionUs) + delivery.offset, bArr, i - i2, min);
            i2 -= min;
            j += min;
            if (j == node.startTimeMs) {
                node = (PlaybackClock) node.next;
            }
        }
        return node;
    }

    // Returns every chunk that ends at or before the given position to the pool.
    public final void trimTo(long j) {
        // A position of -1 means there is nothing to release.
        if (j == -1) {
            return;
        }
        while (j >= head.startTimeMs) {
            BufferPool poolVar = allocator;
            ByteSegment delivery = (ByteSegment) head.clock;
            synchronized (poolVar) {
                ByteSegment[] holder = poolVar.singleSegment;
                holder[0] = delivery;
                poolVar.recycle(holder);
            }
            PlaybackClock oldHead = head;
            // Clearing clock and next on the detached node keeps it from holding the segment or
            // the rest of the chain.
            oldHead.clock = null;
            PlaybackClock nextHead = (PlaybackClock) oldHead.next;
            oldHead.next = null;
            head = nextHead;
        }
        // Releasing nodes may leave readPoint behind the new head, so it is moved up to the head.
        if (readPoint.positionUs < head.positionUs) {
            readPoint = head;
        }
    }

    /**
     * Returns how many of i bytes fit in the tail node before its end. For example, with a tail
     * ending at 100 and totalWritten 70, a request for 50 gives 30. The tail itself is not
     * advanced here.
     */
    public final int reserveWritable(int i) {
        if (!writeTail.started) {
            BufferPool poolVar = allocator;
            ByteSegment segment;
            synchronized (poolVar) {
                poolVar.allocatedCount++;
                int i2 = poolVar.freeCount;
                if (i2 > 0) {
                    ByteSegment[] freeSegments = poolVar.freeSegments;
                    poolVar.freeCount = i2 - 1;
                    segment = freeSegments[poolVar.freeCount];
                    // getClass() throws if the popped slot is null.
                    segment.getClass();
                    ByteSegment[] freeSlots = poolVar.freeSegments;
                    // The popped slot is nulled so the free stack no longer refers to a segment
                    // now in use.
                    freeSlots[poolVar.freeCount] = null;
                } else {
                    segment = new ByteSegment(new byte[poolVar.chunkSize], 0);
                }
            }
            // The new node starts where the current tail ends, so the ranges stay contiguous.
            PlaybackClock newClock = new PlaybackClock(writeTail.startTimeMs, chunkSize);
            PlaybackClock old = writeTail;
            old.clock = segment;
            old.next = newClock;
            old.started = true;
        }
        return Math.min(i, (int) (writeTail.startTimeMs - totalWritten));
    }
}
