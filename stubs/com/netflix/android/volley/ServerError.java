package com.netflix.android.volley;

import com.netflix.nfgsdk.internal.graphql.data.d.NetworkError;

/**
 * Stand-in for the Volley fork's ServerError (an error status with its response): Volley's own
 * ServerError over the fork's response, handed on as Volley's NetworkResponse.
 */
public class ServerError extends com.android.volley.ServerError {
    public ServerError(NetworkError response) {
        super(new com.android.volley.NetworkResponse(response.statusCode, response.data, response.headers, response.fromCache));
    }
}
