/*
 * Splits packetized stream data into payload chunks with a four-state machine: 0 discards input, 1
 * collects a fixed 9-byte header, 2 collects the variable header with its optional timestamp, and
 * 3 forwards payload bytes to the callback. A header may arrive split over many consume calls;
 * readBytesInto keeps the partial count in bytesRead, which every state change resets to 0. init
 * must run before consume, because consume requires the timestamp mapper. seek returns to state 0
 * and clears timestamp syncing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ElementaryStreamReader implements PayloadReader {
    public final BitReader headerBuffer = new BitReader(new byte[10], 10);
    public int bytesRead;
    public boolean alignmentFlag;
    public boolean isLastFrame;
    public final PhotoProcessCallback output;
    public int payloadRemaining;
    public boolean hasTimestamp;
    public long pendingTimestamp;
    public int sectionLength;
    public int state = 0;
    public TimestampMapper timestampAdjuster;
    public boolean timestampSynced;

    public ElementaryStreamReader(PhotoProcessCallback photoProcessCallback) {
        this.output = photoProcessCallback;
    }

    @Override
    public final void init(TimestampMapper timestampMapper, OutputSink outputSink, TrackIdSource trackIdSource) {
        this.timestampAdjuster = timestampMapper;
        this.output.onStateChanged(outputSink, trackIdSource);
    }

    @Override
    public final void seek() {
        this.state = 0;
        this.bytesRead = 0;
        this.timestampSynced = false;
        this.output.onFinished();
    }

    @Override
    public final void consume(int i, ByteScratch byteScratch) throws StreamParseException {
        ContinuationsKt.checkNotNull(this.timestampAdjuster);
        // Bit 0 of the flags marks the start of a new unit. A payload still being forwarded (state
        // 3) is ended through onCancelled, then parsing restarts at the header.
        if ((i & 1) != 0) {
            switch (this.state) {
                case 0:
                case 1:
                case 2:
                    break;
                case 3:
                    this.output.onCancelled();
                    break;
                default:
                    throw new IllegalStateException();
            }
            this.state = 1;
            this.bytesRead = 0;
        }
        while (byteScratch.bytesLeft() > 0) {
            int i3 = this.state;
            if (i3 == 0) {
                // State 0: nothing can be parsed until the next unit start, so all remaining bytes
                // are dropped.
                byteScratch.skipBytes(byteScratch.bytesLeft());
            } else if (i3 == 1) {
                // Fixed 9-byte packet header
                if (readBytesInto(byteScratch, this.headerBuffer.data, 9)) {
                    this.headerBuffer.setPosition(0);
                    int nextState;
                    // The first 24 bits must equal 1; any other value drops the packet by
                    // switching to state 0.
                    if (this.headerBuffer.readBits(24) != 1) {
                        this.payloadRemaining = -1;
                        nextState = 0;
                    } else {
                        this.headerBuffer.skipBits(8);
                        // The 16-bit packet length follows 8 skipped bits. A length of 0 means the
                        // payload size is not known, so payloadRemaining is set to -1.
                        int packetLength = this.headerBuffer.readBits(16);
                        this.headerBuffer.skipBits(5);
                        this.alignmentFlag = this.headerBuffer.readBit();
                        this.headerBuffer.skipBits(2);
                        this.hasTimestamp = this.headerBuffer.readBit();
                        this.isLastFrame = this.headerBuffer.readBit();
                        this.headerBuffer.skipBits(6);
                        int headerLength = this.sectionLength = this.headerBuffer.readBits(8);
                        if (packetLength == 0) {
                            this.payloadRemaining = -1;
                        } else {
                            // Payload size is the length minus 3 flag and length bytes minus the
                            // variable header. For example, length 100 with header length 5 gives
                            // 92 bytes. A negative result is treated as an unknown size.
                            packetLength -= 3;
                            if ((this.payloadRemaining = packetLength - headerLength) < 0) {
                                this.payloadRemaining = -1;
                            }
                        }
                        nextState = 2;
                    }
                    this.state = nextState;
                    this.bytesRead = 0;
                }
            } else if (i3 == 2) {
                // Variable-length header holding the optional timestamps
                if (readBytesInto(byteScratch, this.headerBuffer.data, Math.min(10, this.sectionLength)) && readBytesInto(byteScratch, null, this.sectionLength)) {
                    this.headerBuffer.setPosition(0);
                    // This value reaches onProgress when the header carries no timestamp.
                    this.pendingTimestamp = -9223372036854775807L;
                    int alignmentBits = 4;
                    if (this.hasTimestamp) {
                        this.headerBuffer.skipBits(4);
                        // The timestamp is 33 bits read as 3, 15 and 15, after 4 skipped bits,
                        // with one skipped bit after each part.
                        long timestampHigh = ((long) this.headerBuffer.readBits(3)) << 30;
                        this.headerBuffer.skipBits(1);
                        long timestampMid = timestampHigh | (((long) this.headerBuffer.readBits(15)) << 15);
                        this.headerBuffer.skipBits(1);
                        long timestamp = timestampMid | ((long) this.headerBuffer.readBits(15));
                        this.headerBuffer.skipBits(1);
                        // A second timestamp is read only when its flag is set and syncing has not
                        // happened yet. It goes to the mapper before the first one, its result
                        // unused, and this happens once until seek.
                        if (!this.timestampSynced && this.isLastFrame) {
                            this.headerBuffer.skipBits(4);
                            long secondHigh = ((long) this.headerBuffer.readBits(3)) << 30;
                            this.headerBuffer.skipBits(1);
                            long secondMid = secondHigh | (((long) this.headerBuffer.readBits(15)) << 15);
                            this.headerBuffer.skipBits(1);
                            long secondTimestamp = secondMid | ((long) this.headerBuffer.readBits(15));
                            this.headerBuffer.skipBits(1);
                            this.timestampAdjuster.adjustTimestamp(secondTimestamp);
                            this.timestampSynced = true;
                        }
                        this.pendingTimestamp = this.timestampAdjuster.adjustTimestamp(timestamp);
                    }
                    if (!this.alignmentFlag) {
                        alignmentBits = 0;
                    }
                    // The alignment flag adds 4 to the flags passed to onProgress; the caller's
                    // bit 0 is kept.
                    i |= alignmentBits;
                    this.output.onProgress(i, this.pendingTimestamp);
                    this.state = 3;
                    this.bytesRead = 0;
                }
            } else if (i3 == 3) {
                int available = byteScratch.bytesLeft();
                int i4 = this.payloadRemaining;
                int i2;
                // With an unknown size every byte goes to the callback. Otherwise bytes past the
                // packet end are fenced off with a limit: with 120 available and 92 remaining, the
                // excess is 28 and the limit allows 92.
                if (i4 == -1) {
                    i2 = 0;
                } else {
                    i2 = available - i4;
                }
                if (i2 > 0) {
                    available -= i2;
                    byteScratch.setLimit(byteScratch.position + available);
                }
                this.output.onResult(byteScratch);
                int i5 = this.payloadRemaining;
                if (i5 != -1) {
                    int i6 = i5 - available;
                    this.payloadRemaining = i6;
                    // Once a sized payload has been fully sent, the unit is ended and the next
                    // header is expected.
                    if (i6 == 0) {
                        this.output.onCancelled();
                        this.state = 1;
                        this.bytesRead = 0;
                    }
                }
            } else {
                throw new IllegalStateException();
            }
        }
    }

    /**
     * Copies bytes into bArr, or skips them when bArr is null, until i bytes in total have been
     * taken for the current state, counting from bytesRead. Returns true once the total is
     * reached, including when it already was, and false if input ran out first.
     */
    public final boolean readBytesInto(ByteScratch byteScratch, byte[] bArr, int i) {
        boolean z;
        int min = Math.min(byteScratch.bytesLeft(), i - this.bytesRead);
        if (min <= 0) {
            return true;
        }
        if (bArr == null) {
            byteScratch.skipBytes(min);
        } else {
            byteScratch.readBytes(this.bytesRead, min, bArr);
        }
        int i2 = this.bytesRead + min;
        this.bytesRead = i2;
        if (i2 == i) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
