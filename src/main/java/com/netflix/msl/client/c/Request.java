package com.netflix.msl.client.c;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * The MSL client's endpoints and the factory of its HTTP connections.
 */
public interface Request {
    /** @return the MSL endpoint. */
    URL JSONException();

    URL AuthFailureError(String path);

    String valueOf(String path);

    /** @return true when the network is connected or connecting. */
    boolean AuthFailureError();

    /** Opens a connection to the URL with the headers, logging tag and annotations. */
    com.netflix.msl.client.e.MslConnection values(String url, Map<String, String> headers, Object tag, List<Object> annotations)
            throws IOException;

    /** @return the path of the logging endpoint. */
    String NetworkError();

    /** @return the path of the API endpoint. */
    String values();
}
