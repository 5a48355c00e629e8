/*
 * Wraps one HttpURLConnection. The constructor prepares a chunked request with extra headers, and
 * the caller writes the body through getOutputStream. The caller then reads from getInputStream,
 * which opens the response only on the first read. A status of 400 or above surfaces from that
 * read as a WrappedVolleyIOException around a Volley ServerError built by readResponse. The url
 * and tag are kept only for log messages.
 */
package com.netflix.mediaclient.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class LegacyConnection implements com.netflix.msl.client.e.MslConnection {
    private final String url;
    private final Object tag;

    /**
     * Created in the constructor, but not connected until the output stream, headers or input
     * stream are first requested.
     */
    private HttpURLConnection connection;
    /**
     * Response body stream; stays null until a read opens it, and is shared by every wrapper
     * getInputStream returns and by readResponse.
     */
    private InputStream inputStream;

    public LegacyConnection(String url, Map<String, String> additionalHeaders, Object tag) throws IOException {
        this.url = url;
        this.tag = tag;

        connection = (HttpURLConnection) new URL(url).openConnection();
        // Sends the body in 1024-byte chunks, so its length need not be known before writing
        // starts.
        connection.setChunkedStreamingMode(1024);
        // Allows a request body to be written through getOutputStream.
        connection.setDoOutput(true);

        // A null map adds no headers; addRequestProperty appends, so repeated keys keep all their
        // values.
        if (additionalHeaders != null) {
            for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // Write the body here before the first read, because once the response has been requested
        // the connection no longer accepts a body.
        return connection.getOutputStream();
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        // Asking for headers sends the request and waits for the response if that has not happened
        // yet.
        return connection.getHeaderFields();
    }


    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public InputStream getInputStream() {
        // Each call returns a new wrapper with its own error state, while the opened stream is
        // stored on the connection and reused.
        return new InputStream() {

            // Once set, ensureOpen throws this same exception on every later read of this wrapper.
            private IOException pendingError;

            @Override
            public int read() throws IOException {
                ensureOpen();
                return inputStream.read();
            }

            @Override
            public int read(byte[] buffer, int offset, int count) throws IOException {
                ensureOpen();
                return  inputStream.read(buffer, offset, count);
            }

            // Opens the response stream on first use; an error response is kept and rethrown on every later call.
            private void ensureOpen() throws IOException {
                if (inputStream == null && pendingError == null) {
                    try {
                        // Sends the request and blocks for the response; HttpURLConnection throws
                        // here for error statuses.
                        inputStream = connection.getInputStream();
                        com.netflix.mediaclient.b.Log.v("nf_SimpleUrlConnectionr", "getInputStream::init: url=%s tag=%s responseCode=%d", url, tag, connection.getResponseCode());
                    } catch (IOException e) {
                        com.netflix.mediaclient.b.Log.v("nf_SimpleUrlConnectionr", e, "getInputStream::init: failed, url=%s tag=%s responseCode=%d", url, tag, connection.getResponseCode());
                        // Statuses of 400 and up become a ServerError carrying the status, so a
                        // 404 reaches the caller as a WrappedVolleyIOException holding 404. Other
                        // failures keep the original IOException.
                        if (connection.getResponseCode() >= 400) {
                            // inputStream is still null at this point, so the ServerError gets the
                            // status code with a null body and no headers.
                            pendingError = new WrappedVolleyIOException(new ServerError(readResponse(LegacyConnection.this)));
                        } else {
                            pendingError = e;
                        }
                    }
                }
                if (pendingError != null) {
                    throw pendingError;
                }
            }
        };
    }

    /**
     * Builds a Volley NetworkResponse from the status code and, if the response stream was opened,
     * its whole body and headers; notModified is always false. Draining the stream here leaves
     * nothing for later reads.
     */
    static NetworkResponse readResponse(LegacyConnection LegacyConnection) throws IOException {
        int responseCode = LegacyConnection.connection.getResponseCode();
        Map<String, String> responseHeaders = new TreeMap<>();
        byte[] responseData;
        boolean notModified = false;

        // No stream opened, so the body is null and the header map stays empty.
        if (LegacyConnection.inputStream == null) {
            responseData = null;
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies up to 1024 bytes per read until read returns -1; for example, a 2500-byte
            // body can arrive as 1024, 1024 and 452.
            for (int bytesRead = LegacyConnection.inputStream.read(buffer, 0, buffer.length);
                 bytesRead != -1;
                 bytesRead = LegacyConnection.inputStream.read(buffer, 0, buffer.length)) {
                bos.write(buffer, 0, bytesRead);
            }
            bos.flush();
            // Multi-valued headers collapse to their last value: a key with values a then b ends
            // as b. Keys sort in case-sensitive order.
            for (Map.Entry<String, List<String>> entry : LegacyConnection.connection.getHeaderFields().entrySet()) {
                for (String value : entry.getValue()) {
                    responseHeaders.put(entry.getKey(), value);
                }
            }
            responseData = bos.toByteArray();
        }
        return new NetworkResponse(responseCode,
                responseData,
                responseHeaders,
                notModified);
    }
}
