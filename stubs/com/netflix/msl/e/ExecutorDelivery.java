/* Stands in for the maker's message-security library (MSL), which cannot be had: the stream a message context writes the
   payload to; the message layer protects and sends what it holds. */
package com.netflix.msl.e;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ExecutorDelivery extends OutputStream {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private boolean closed;

    @Override
    public void write(final int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(final byte[] data, final int offset, final int length) throws IOException {
        if (closed) {
            throw new IOException("payload stream closed");
        }
        buffer.write(data, offset, length);
    }

    @Override
    public void close() {
        closed = true;
    }

    public byte[] toByteArray() {
        return buffer.toByteArray();
    }
}
