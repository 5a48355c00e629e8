/* Stands in for the maker's message-security library (MSL), which cannot be had: a received message: its error header, if
   the server refused the request, else its payload to read. */
package com.netflix.msl.d;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class Request$ResourceLocationType extends InputStream {
    private final NetworkError errorHeader;
    private final ByteArrayInputStream payload;
    private final int sourceHashCode;

    Request$ResourceLocationType(final NetworkError errorHeader, final byte[] payload, final int sourceHashCode) {
        this.errorHeader = errorHeader;
        this.payload = new ByteArrayInputStream(payload);
        this.sourceHashCode = sourceHashCode;
    }

    /** @return the error header, or null when the server accepted the request. */
    public NetworkError NetworkError() {
        return errorHeader;
    }

    /** @return the hash code of the connection's input stream that the message was read from. */
    public int Request$ResourceLocationType() {
        return sourceHashCode;
    }

    @Override
    public int read() {
        return payload.read();
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int length) {
        return payload.read(buffer, offset, length);
    }

    @Override
    public int available() {
        return payload.available();
    }
}
