/* Stands in for the maker's message-security library (MSL), which cannot be had: a failure of the message layer, with its error. */
package com.netflix.msl;

public class MslException extends Exception {
    private final Cache error;

    public MslException(final Cache error, final String detail) {
        this(error, detail, null);
    }

    public MslException(final Cache error, final String detail, final Throwable cause) {
        super(error + (detail == null ? "" : ": " + detail), cause);
        this.error = error;
    }

    public final Cache error() {
        return error;
    }
}
