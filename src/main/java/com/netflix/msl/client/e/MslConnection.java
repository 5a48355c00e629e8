package com.netflix.msl.client.e;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * A connection opened by the MSL client.
 */
public interface MslConnection {
    /**
     * Release any resources used by this connection.
     */
    void disconnect();

    /**
     * Returns the response input stream.
     *
     * @return the response input stream.
     * @throws IOException on I/O errors.
     */
    InputStream getInputStream() throws IOException;

    /**
     * Returns the request output stream.
     *
     * @return the request output stream.
     * @throws IOException on I/O errors.
     */
    OutputStream getOutputStream() throws IOException;

    /**
     * Returns the response headers.
     *
     * @return the response headers.
     */
    Map<String, List<String>> getHeaders();
}
