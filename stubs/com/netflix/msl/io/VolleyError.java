/* Stands in for the maker's message-security library (MSL), which cannot be had: a constant that the client's helper hands out; nothing reads it. */
package com.netflix.msl.io;

public final class VolleyError {
    public static final VolleyError AuthFailureError = new VolleyError();

    private VolleyError() {
    }
}
