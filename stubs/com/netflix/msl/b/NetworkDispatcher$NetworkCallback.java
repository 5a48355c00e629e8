/* Stands in for the maker's message-security library (MSL), which cannot be had: the factory of entity authentication by
   keys shared with the server, taken from a key store by the entity's identity. */
package com.netflix.msl.b;

import com.netflix.msl.MslEntityAuthException;

public final class NetworkDispatcher$NetworkCallback extends AuthFailureError {
    private final INetworkDispatcher keyStore;

    /** @param encoder the message encoder; the entity authentication data is written by the message layer. */
    public NetworkDispatcher$NetworkCallback(final INetworkDispatcher keyStore, final com.netflix.msl.io.CacheDispatcher encoder) {
        this.keyStore = keyStore;
    }

    @Override
    public com.netflix.msl.c.DefaultRetryPolicy cryptoContext(final Cache authData) throws MslEntityAuthException {
        final com.netflix.msl.c.DefaultRetryPolicy keys = keyStore.cryptoContext(authData.identity());
        if (keys == null) {
            throw new MslEntityAuthException(com.netflix.msl.Cache.ENTITYAUTH_DATA_INVALID, "no keys for " + authData.identity());
        }
        return keys;
    }
}
