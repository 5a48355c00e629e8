/* Stands in for the maker's message-security library (MSL), which cannot be had: the remote end a message goes to, which opens connections. */
package com.netflix.msl.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface EventSender extends Request$Method {
    /** A connection: the request is written to its output, the response read from its input. */
    interface JSONException {
        InputStream AuthFailureError() throws IOException;

        OutputStream values() throws IOException;
    }

    /** @return a new connection. */
    JSONException values() throws IOException;

    /** Sets the connection timeout in milliseconds. */
    void JSONException(int timeoutMs);
}
