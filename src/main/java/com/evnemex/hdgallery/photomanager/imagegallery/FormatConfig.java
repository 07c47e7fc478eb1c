/*
 * Immutable bundle of an id, a type code, two flags and several handler collaborators, acting as a
 * ModelProvider. createInstance turns it into a FormatInstance that receives the host, the scope
 * and this config, so each instance reads its handlers from here.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class FormatConfig implements ModelProvider {
    public final String id;
    public final int type;
    public final ValueHandler loader;
    public final ValueSource parser;
    public final boolean strict;
    public final ValueHandler tracker;
    public final ValueHandler buffer;
    public final boolean enabled;
    public final ValueHandler sampler;
    public final ValueHandler reader;
    public final ValueHandler writer;

    /**
     * The parameter order differs from the field order: the five handlers come before enabled and
     * strict, which are the last two arguments.
     */
    public FormatConfig (String id, int type, ValueHandler loader, ValueSource parser, ValueHandler tracker, ValueHandler buffer, ValueHandler sampler, ValueHandler reader, ValueHandler writer, boolean enabled, boolean strict) {
        this.id = id;
        this.type = type;
        this.loader = loader;
        this.parser = parser;
        this.tracker = tracker;
        this.buffer = buffer;
        this.sampler = sampler;
        this.reader = reader;
        this.writer = writer;
        this.enabled = enabled;
        this.strict = strict;
    }

    /**
     * Each call builds a new FormatInstance, and the request argument is not used.
     */
    @Override
    public final ModelInstance createInstance(Host host, Request request, Scope scope) {
        return new FormatInstance(host, scope, this);
    }
}
