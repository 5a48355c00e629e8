/* Stands in for the maker's message-security library (MSL), which cannot be had: a key exchange failure. */
package com.netflix.msl;

public class MslKeyExchangeException extends MslException {
    public MslKeyExchangeException(final Cache error, final String detail) {
        super(error, detail);
    }

    public MslKeyExchangeException(final Cache error, final String detail, final Throwable cause) {
        super(error, detail, cause);
    }
}
