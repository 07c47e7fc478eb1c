/*
 * Implements a Gson-style adapter that can skip values in either direction and otherwise forwards
 * to a delegate found lazily in the context's factory list on first use. The delegate is cached in
 * delegateAdapter, which read and write share, so whichever of them runs first does the lookup for
 * both.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class LazyTypeAdapter extends ValueAdapter {
    public final BoundFactory factory;
    public final boolean skipDeserialize;
    public final boolean skipSerialize;
    public final ooO00oo0 context;
    public final TypeToken typeToken;
    /**
     * Null until the first read or write that is not skipped.
     */
    public ValueAdapter delegateAdapter;


    public LazyTypeAdapter(BoundFactory factory, boolean skipDeserialize, boolean skipSerialize, ooO00oo0 context, TypeToken typeToken) {
        this.factory = factory;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.context = context;
        this.typeToken = typeToken;
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {

        // A skipped value is consumed from the reader so the stream stays aligned with the next
        // token, and the result is null.
        if (skipDeserialize) {
            jsonReader.skipValue();
            return null;
        }

        ValueAdapter adapter = delegateAdapter;
        if (adapter == null) {
            ooO00oo0 gson = context;
            Object factory = this.factory;

            List<AdapterFactory> list = gson.OooO0o0;
            // When this factory is not in the list, OooO0Oo is the marker to search past; if
            // neither is in the list, no candidate is tried and the lookup throws.
            if (!list.contains(factory)) {
                factory = gson.OooO0Oo;
            }

            // the delegate is the first factory after this one that handles the type
            boolean skipPast = false;
            // For example, with the list [A, this, B, C], A is passed over, B is asked and returns
            // null, and C's adapter is cached and used.
            for (AdapterFactory candidate : list) {
                if (!skipPast) {
                    if (candidate == factory) {
                        skipPast = true;
                    }
                } else {
                    ValueAdapter candidateAdapter = candidate.create(gson, typeToken);
                    if (candidateAdapter != null) {
                        delegateAdapter = candidateAdapter;
                        adapter = candidateAdapter;
                        break;
                    }
                }
            }
            // No later factory gave an adapter, so nothing is cached and the next call repeats the
            // lookup.
            if (adapter == null) {
                throw new IllegalArgumentException("GSON cannot serialize " + typeToken);
            }
        }
        return adapter.read(jsonReader);
    }

    @Override
    public void write(JsonWriter jsonWriter, Object o) throws IOException {

        // A value skipped on write is written as JSON null rather than omitted.
        if (skipSerialize) {
            jsonWriter.nullValue();
            return;
        }

        // This is the same lookup as in read, and a delegate cached by either method is reused by
        // the other.
        ValueAdapter adapter = delegateAdapter;
        if (adapter == null) {
            ooO00oo0 gson = context;
            Object factory = this.factory;

            List<AdapterFactory> list = gson.OooO0o0;
            if (!list.contains(factory)) {
                factory = gson.OooO0Oo;
            }

            boolean skipPast = false;
            for (AdapterFactory candidate : list) {
                if (!skipPast) {
                    if (candidate == factory) {
                        skipPast = true;
                    }

                } else {

                    ValueAdapter candidateAdapter = candidate.create(gson, typeToken);

                    if (candidateAdapter != null) {
                        delegateAdapter = candidateAdapter;
                        adapter = candidateAdapter;
                        break;
                    }
                }
            }
            if (adapter == null) {
                throw new IllegalArgumentException("GSON cannot serialize " + typeToken);
            }
        }
        adapter.write(jsonWriter, o);
    }
}
