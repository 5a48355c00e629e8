/* Stands in for the maker's message-security library (MSL), which cannot be had: an entity authentication failure. */
package com.netflix.msl;

public class MslEntityAuthException extends MslException {
    public MslEntityAuthException(final Cache error, final String detail) {
        super(error, detail);
    }

    public MslEntityAuthException(final Cache error, final String detail, final Throwable cause) {
        super(error, detail, cause);
    }
}
