package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

/**
 * A request failure that already knows the status code to report.
 */
public class StatusCodeError extends VolleyError {
    private final StatusCode statusCode;

    public StatusCodeError(StatusCode statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }
}
