package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;

/**
 * A reply that cannot be read as what the request expects.
 */
public class ParsingException extends VolleyError {
    public ParsingException(String message) {
        super(message);
    }
}
