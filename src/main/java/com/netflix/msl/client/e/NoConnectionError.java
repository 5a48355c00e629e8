package com.netflix.msl.client.e;

import com.netflix.msl.io.EventSender;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An {@link EventSender} that opens connections through the MSL connection
 * factory and keeps track of the opened connections.
 */
public final class NoConnectionError implements EventSender {
    /** Response factory. */
    private final com.netflix.msl.client.c.MslClientCallbacks factory;
    /** Listener. */
    private final values listener;

    /** URL. */
    private final URL url;
    /** Headers. */
    private final Map<String, String> headers;
    /** Tag. */
    private final Object tag;
    /** Annotations. */
    private final List<Object> annotations;

    /** Open responses. */
    private final List<com.netflix.msl.client.e.MslConnection> connections = new ArrayList<com.netflix.msl.client.e.MslConnection>();
    /** Connections by input stream hash code. */
    private final Map<Integer, com.netflix.msl.client.e.MslConnection> responses = new HashMap<Integer, com.netflix.msl.client.e.MslConnection>();

    /**
     * Create a new HTTP URL connection for the specified URL, headers, tag,
     * and annotations with a listener to receive the response headers.
     *
     * @param factory request factory.
     * @param listener response listener or {@code null} for none.
     * @param url target URL.
     * @param headers HTTP headers (can be {@code null}).
     * @param tag logging tag.
     * @param annotations logging annotations.
     * @throws IllegalArgumentException if the URL is {@code null}.
     */
    public NoConnectionError(final com.netflix.msl.client.c.MslClientCallbacks factory, final values listener,
                             final URL url, final Map<String, String> headers, final Object tag, final List<Object> annotations) {
        if (url == null) { throw new IllegalArgumentException("URL is null!"); }
        this.factory = factory;
        this.url = url;
        this.headers = headers;
        this.tag = tag;
        this.annotations = annotations;
        this.listener = listener;
    }

    /**
     * Create a new HTTP URL connection for the specified URL and annotations
     * with a listener to receive the response headers and no headers or
     * logging tag.
     *
     * @param factory response factory.
     * @param listener response listener or {@code null} for none.
     * @param url target URL.
     * @param annotations logging annotations.
     */
    public NoConnectionError(final com.netflix.msl.client.c.MslClientCallbacks factory, final values listener, final URL url,
                             final List<Object> annotations) {
        this(factory, listener, url, null, annotations);
    }

    /**
     * Create a new HTTP URL connection for the specified URL, headers, and
     * annotations with a listener to receive response headers and no
     * logging tag.
     *
     * @param factory response factory.
     * @param listener response listener or {@code null} for none.
     * @param url target URL.
     * @param headers HTTP headers (can be {@code null}).
     * @param annotations logging annotations.
     */
    public NoConnectionError(final com.netflix.msl.client.c.MslClientCallbacks factory, final values listener,
                             final URL url, final Map<String, String> headers, final List<Object> annotations) {
        this(factory, listener, url, headers, null, annotations);
    }


    /**
     * Returns the HTTP headers for the response indicated by the provided input
     * stream hash code.
     *
     * @param hashCode input stream hash code.
     * @return the HTTP headers for the response, or an empty map if no
     *         response is known for the hash code.
     */
    public final Map<String, List<String>> valueOf(final int hashCode) {
        final com.netflix.msl.client.e.MslConnection connection;
        synchronized (responses) {
            connection = responses.get(hashCode);
        }
        if (connection == null) {
            return new HashMap<String, List<String>>();
        }

        // Invoke the response handler if present.
        final Map<String, List<String>> headers = connection.getHeaders();
        if (listener != null) {
            listener.values(headers);
        }

        logHeaders(headers);

        return headers;
    }

    /**
     * Visits the response header values.
     *
     * @param headers response headers.
     */
    private static void logHeaders(final Map<String, List<String>> headers) {
        if (headers == null) { return; }
        if (headers.size() == 0) { return; }

        for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
            final String name = entry.getKey();
            com.netflix.msl.client.i.JSONException.JSONException(entry.getValue());
        }
    }

    /**
     *  Release all connections.
     */
    public final void AuthFailureError() {
        synchronized (connections) {
            for (final com.netflix.msl.client.e.MslConnection connection : connections) {
                connection.disconnect();
            }
        }
    }

    @Override
    public final EventSender.JSONException values() throws IOException {
        final com.netflix.msl.client.e.MslConnection connection = factory.getEndpoints().values(url.toString(), headers, tag, annotations);
        synchronized (connections) {
            connections.add(connection);
        }
        return new EventSender.JSONException() {
            InputStream stream = null;
            @Override
            public InputStream AuthFailureError() throws IOException {
                if (stream == null) {
                    stream = new BufferedInputStream(connection.getInputStream());
                    synchronized (responses) {
                        responses.put(stream.hashCode(), connection);
                    }
                }

                return stream;
            }

            @Override
            public OutputStream values() throws IOException {
                return connection.getOutputStream();
            }
        };
    }

    @Override
    public final void JSONException(int by) {

    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("MslUrlHttpURLConnectionImpl{");
        sb.append("mUrl=").append(url);
        sb.append(", mTag=").append(tag);
        sb.append(", mAnnotations=").append(annotations);
        sb.append('}');
        return sb.toString();
    }
}
