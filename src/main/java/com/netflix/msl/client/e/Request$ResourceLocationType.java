package com.netflix.msl.client.e;

import com.netflix.mediaclient.util.ApiCall;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * MSL message requester.
 */
public final class Request$ResourceLocationType extends AuthFailureError {
    /**
     * Create a new MSL message requester.
     *
     * @param client MSL client.
     */
    public Request$ResourceLocationType(final com.netflix.msl.client.MslClient client) {
        super(client);
    }


    /**
     * Send a PING request to the MSL endpoint.
     *
     * @throws java.io.IOException    network communication error.
     * @throws MslException MSL messaging exception.
     * @throws MslErrorException MSL error.
     */
    public final void JSONException(final com.netflix.msl.g.valueOf scheme,
                              final String keyRequestData, final com.netflix.msl.f.AuthFailureError entityAuthData) throws IOException, MslException, MslErrorException {
        // Create the GET message.
        final ApiCall apiCall = new
                ApiCall(client.getAppCallbacks().getEndpoints().values(), "GET", null, "", null);
        final String message = com.netflix.msl.client.i.JSONException.JSONException(apiCall.path, apiCall.method, apiCall.headers, apiCall.query, apiCall.payload);

        // Get the MSL response.
        final String url = client.getAppCallbacks().getEndpoints().JSONException().toExternalForm();
        final byte[] data = message.getBytes(StandardCharsets.UTF_8);
        final com.netflix.msl.client.values
                values = AuthFailureError.NetworkError(NetworkError(url, data, scheme, keyRequestData, entityAuthData, false, "PING", Collections.emptyList()).AuthFailureError);
        final byte[] json = values.JSONException();
        final String text = new String(json, StandardCharsets.UTF_8);
    }
}
