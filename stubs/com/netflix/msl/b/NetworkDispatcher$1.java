/* Stands in for the maker's message-security library (MSL), which cannot be had: the factory of an entity authentication
   scheme without keys, which lets the data through only when the identity check accepts its identity and scheme. */
package com.netflix.msl.b;

import com.netflix.msl.MslEntityAuthException;

public final class NetworkDispatcher$1 extends AuthFailureError {
    private final com.netflix.msl.j.AuthFailureError identityCheck;

    public NetworkDispatcher$1(final com.netflix.msl.j.AuthFailureError identityCheck) {
        this.identityCheck = identityCheck;
    }

    @Override
    public com.netflix.msl.c.DefaultRetryPolicy cryptoContext(final Cache authData) throws MslEntityAuthException {
        identityCheck.AuthFailureError(authData.identity(), authData.scheme());
        return null;
    }
}
