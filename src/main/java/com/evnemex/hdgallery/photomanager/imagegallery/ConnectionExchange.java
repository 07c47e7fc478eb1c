package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;

/**
 * A single request/response exchange over a connection.
 */
public interface ConnectionExchange {

  public abstract long contentLength(CallInfo call);
  
  /**
     * Returns an output stream where the request body can be streamed.
     */
    public abstract DataSink newRequestBody(Request2 request, long contentLength);

    /**
     * Flush the request to the underlying socket.
     */
    public abstract void flushRequest() throws IOException;

    /**
     * Read the response headers.
     */
    public abstract ResponseHeaders readResponseHeaders(boolean expectContinue)
            throws IOException;

    public abstract void writeRequestHeaders(Request2 request) throws IOException ;

    public abstract Connection connection();
    
    public abstract void finishRequest() throws IOException;

    /**
     * Unlike the I/O methods, cancel declares no checked exception.
     */
    public abstract void cancel();
    
    Source openResponseBodySource(CallInfo call);

}
