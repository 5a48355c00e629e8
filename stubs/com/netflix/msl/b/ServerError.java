/* Stands in for the maker's message-security library (MSL), which cannot be had: the type of a named key. */
package com.netflix.msl.b;

public final class ServerError {
    public static final ServerError AuthFailureError = new ServerError("RSA");
    public static final ServerError NetworkError = new ServerError("ECC");

    private final String name;

    private ServerError(final String name) {
        this.name = name;
    }

    /** @return the type's name. */
    public String valueOf() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
