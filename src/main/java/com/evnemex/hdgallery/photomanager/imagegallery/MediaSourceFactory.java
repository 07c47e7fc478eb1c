/*
 * Builds a MediaSource for a Uri by wrapping the Uri in a SourceInfo and pairing it with the
 * loader and parser fixed at construction, this factory's ChunkBuffer, the default lookup and the
 * buffer size. The tracker, ChunkBuffer and buffer size are created once per factory, so every
 * MediaSource made by one factory shares the same ChunkBuffer instance.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class MediaSourceFactory implements SourceFactory {
    public final int bufferSize;
    public final MediaLoader loader;
    public final MediaParser parser;
    public final ChunkBuffer buffer;
    public final SampleTracker tracker;

    public MediaSourceFactory (MediaLoader loader, MediaParser parser) {
        this.loader = loader;
        this.parser = parser;
        this.tracker = new SampleTracker();
        this.buffer = new ChunkBuffer(14);
        this.bufferSize = 1048576;
    }

    public final MediaSource createMediaSource(Uri uri) {
        Collections.emptyList();
        Collections.emptyMap();
        List nullableSubtitleMimeTypes = Collections.emptyList();
        List emptyList = Collections.emptyList();

        // A null uri gives a null manifest and a null string, but the string check two lines below
        // then throws, so uri must be non-null.
        DashManifest dashManifest = uri != null ? new DashManifest(uri, null, null, nullableSubtitleMimeTypes, emptyList) : null;
        String str = uri != null ? uri.toString() : null;
        // getClass() acts only as a null check: a null uri throws NullPointerException here.
        str.getClass();

        // The window starts at Long.MIN_VALUE; the timing takes Long.MIN_VALUE + 1 for its three
        // long values and -Float.MAX_VALUE for its two float values.
        SourceInfo sourceInfo = new SourceInfo(str, new TimeWindow(Long.MIN_VALUE), dashManifest, new Timing(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F, -3.4028235E38F), new TrackMetadata());

        sourceInfo.window.getClass();
        sourceInfo.window.getClass();
        MediaLoader mediaLoader = this.loader;
        MediaParser mediaParser = this.parser;
        this.tracker.getClass();
        sourceInfo.window.getClass();
        sourceInfo.window.getClass();
        Lookup lookup = LookupHolder.defaultLookup;
        ChunkBuffer chunkBuffer = this.buffer;
        int i = this.bufferSize;
        MediaSource downloadProcessState = new MediaSource(sourceInfo, mediaLoader, mediaParser, lookup, chunkBuffer, i);
        return downloadProcessState;
    }

    /**
     * Delegates to the main constructor, supplying a new MediaParser as the parser.
     */
    public MediaSourceFactory(ConverterMap dataSourceFactory) {
        this(dataSourceFactory, new MediaParser());
    }
}
