package com.netflix.mediaclient.net;

import com.android.volley.VolleyError;

import java.io.IOException;

/**
 * An IOException that carries the VolleyError (an error status with its response) as its cause,
 * for readers that can only throw IOException.
 */
public final class WrappedVolleyIOException extends IOException {
    public WrappedVolleyIOException(VolleyError error) {
        super(error);
    }
}
