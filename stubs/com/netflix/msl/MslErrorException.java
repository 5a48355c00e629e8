/* Stands in for the maker's message-security library (MSL), which cannot be had: the peer answered with an error header. */
package com.netflix.msl;

/**
 * Not an MslException: callers catch the two apart.
 */
public class MslErrorException extends Exception {
    private final com.netflix.msl.d.NetworkError errorHeader;

    public MslErrorException(final com.netflix.msl.d.NetworkError errorHeader) {
        super("MSL error " + errorHeader.values() + ": " + errorHeader.Request());
        this.errorHeader = errorHeader;
    }

    public final com.netflix.msl.d.NetworkError errorHeader() {
        return errorHeader;
    }
}
