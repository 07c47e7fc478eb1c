/*
 * Contract for a readable source that is opened with a DataRequest, reports to transfer listeners,
 * exposes its Uri and response headers, and is closed after use.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface DataSource3 extends ReadableData {
    long open(DataRequest request) throws DataAccessException, SourceOpenException, UnsupportedEncodingException;

    void addTransferListener(TransferListener listener);

    /**
     * Implementations without headers can keep this empty map.
     */
    default Map responseHeaders() {
        return Collections.emptyMap();
    }

    Uri getUri();

    void close() throws DataAccessException;
}
