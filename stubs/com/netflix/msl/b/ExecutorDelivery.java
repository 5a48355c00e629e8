/* Stands in for the maker's message-security library (MSL), which cannot be had: the factory of master-token-protected
   entity authentication (b.ExecutorDelivery$ResponseDeliveryRunnable) for one master token.
   No anonymous class may be written here: ExecutorDelivery$1 is another class of this package. */
package com.netflix.msl.b;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;

public final class ExecutorDelivery extends AuthFailureError {
    private final com.netflix.msl.f.CacheDispatcher masterToken;

    public ExecutorDelivery(final com.netflix.msl.f.CacheDispatcher masterToken) {
        this.masterToken = masterToken;
    }

    @Override
    public com.netflix.msl.c.DefaultRetryPolicy cryptoContext(final Cache authData) throws MslEntityAuthException, MslCryptoException {
        if (!(authData instanceof ExecutorDelivery$ResponseDeliveryRunnable)
                || masterToken == null
                || !masterToken.equals(((ExecutorDelivery$ResponseDeliveryRunnable) authData).masterToken())) {
            throw new MslEntityAuthException(com.netflix.msl.Cache.ENTITYAUTH_DATA_INVALID, "not protected by " + masterToken);
        }
        return ((ExecutorDelivery$ResponseDeliveryRunnable) authData).cryptoContext();
    }
}
