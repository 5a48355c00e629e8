/*
 * Wraps one HttpURLConnection for a request-then-response exchange. The constructor sets a chunked
 * body and adds extra headers, and the caller writes through getOutputStream. It then reads
 * through the stream from getInputStream, which opens the response lazily on the first read. A
 * status of 400 or above becomes a WrappedVolleyIOException around a ServerError that holds a
 * NetworkError from readResponse. The url and tag appear only in log messages.
 */
package com.netflix.mediaclient.net;

import com.netflix.android.volley.ServerError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class SimpleUrlConnection implements com.netflix.msl.client.e.MslConnection {
    private final String url;
    private final Object tag;

    /**
     * Created in the constructor, but not connected until the output stream, headers or input
     * stream are first requested.
     */
    private HttpURLConnection connection;
    /**
     * Response body stream; null until a read opens it, then shared by all wrappers from
     * getInputStream and by readResponse.
     */
    private InputStream inputStream;

    public SimpleUrlConnection(String url, Map<String, String> additionalHeaders, Object tag) throws IOException {
        this.url = url;
        this.tag = tag;

        connection = (HttpURLConnection) new URL(url).openConnection();
        // Sends the body in 1024-byte chunks, so no total length is needed up front.
        connection.setChunkedStreamingMode(1024);
        // Enables writing a request body through getOutputStream.
        connection.setDoOutput(true);

        // A null map adds no headers; addRequestProperty appends, so repeated keys keep every
        // value.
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
        // Each call returns a new wrapper: the error state is per wrapper, but an opened stream
        // stays on the connection and is reused.
        return new InputStream() {

            // Once set, every later read on this wrapper rethrows this same exception.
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
                        com.netflix.mediaclient.e.values.debug("nf_SimpleUrlConnectionr", "getInputStream::init: url=%s tag=%s responseCode=%d", url, tag, connection.getResponseCode());
                    } catch (IOException e) {
                        com.netflix.mediaclient.e.values.errorWithThrowable("nf_SimpleUrlConnectionr", e, "getInputStream::init: failed, url=%s tag=%s responseCode=%d", url, tag, connection.getResponseCode());
                        // Statuses from 400 upward become a ServerError carrying the status, so a
                        // 500 reaches the caller as a WrappedVolleyIOException holding 500. Any
                        // other failure keeps its own IOException.
                        if (connection.getResponseCode() >= 400) {
                            // inputStream is still null here, so the NetworkError carries the
                            // status code but a null body and no headers.
                            pendingError = new WrappedVolleyIOException(new ServerError(readResponse(SimpleUrlConnection.this)));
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
     * Builds a NetworkError from the status code and, when the response stream was opened, the
     * full body and headers; the last constructor argument is always false. Reading here drains
     * the stream to its end.
     */
    static com.netflix.nfgsdk.internal.graphql.data.d.NetworkError readResponse(SimpleUrlConnection SimpleUrlConnection) throws IOException {
        int responseCode = SimpleUrlConnection.connection.getResponseCode();
        Map<String, String> responseHeaders = new TreeMap<>();
        byte[] responseData;

        // No opened stream means a null body and an empty header map.
        if (SimpleUrlConnection.inputStream == null) {
            responseData = null;
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads up to 1024 bytes at a time until -1; a 3000-byte body can come as 1024, 1024
            // and 952.
            for (int bytesRead = SimpleUrlConnection.inputStream.read(buffer, 0, buffer.length);
                 bytesRead != -1;
                 bytesRead = SimpleUrlConnection.inputStream.read(buffer, 0, buffer.length)) {
                bos.write(buffer, 0, bytesRead);
            }
            bos.flush();
            // Keeps one value per header, the last: values x then y under one key end as y. Keys
            // are sorted case-sensitively.
            for (Map.Entry<String, List<String>> entry : SimpleUrlConnection.connection.getHeaderFields().entrySet()) {
                for (String value : entry.getValue()) {
                    responseHeaders.put(entry.getKey(), value);
                }
            }
            responseData = bos.toByteArray();
        }
        return new com.netflix.nfgsdk.internal.graphql.data.d.NetworkError(responseCode,
                responseData,
                responseHeaders,
                false);
    }
}
