/* Stands in for the maker's message-security library (MSL), which cannot be had: entity authentication data protected by a
   master token the entity already holds (used to move to a new identity). authdata is {"mastertoken", "authdata":
   base64 of the inner entity authentication data's JSON encrypted with the master token's session keys, "signature":
   base64 of their signature over those encrypted bytes}. */
package com.netflix.msl.b;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class ExecutorDelivery$ResponseDeliveryRunnable extends Cache {
    private final com.netflix.msl.j.CacheDispatcher context;
    private final com.netflix.msl.f.CacheDispatcher masterToken;
    private final Cache inner;
    private final com.netflix.msl.c.DefaultRetryPolicy cryptoContext;

    /**
     * @param context the context whose store holds the master token's session keys.
     * @param cryptoContext the master token's session keys, or null to take them from the context's store.
     */
    public ExecutorDelivery$ResponseDeliveryRunnable(final com.netflix.msl.j.CacheDispatcher context,
                                                     final com.netflix.msl.f.CacheDispatcher masterToken, final Cache inner,
                                                     final com.netflix.msl.c.DefaultRetryPolicy cryptoContext) {
        super(ExecutorDelivery$1.AuthFailureError, inner.identity());
        this.context = context;
        this.masterToken = masterToken;
        this.inner = inner;
        this.cryptoContext = cryptoContext;
    }

    public com.netflix.msl.f.CacheDispatcher masterToken() {
        return masterToken;
    }

    /** @return the master token's session keys. */
    public com.netflix.msl.c.DefaultRetryPolicy cryptoContext() throws MslCryptoException {
        com.netflix.msl.c.DefaultRetryPolicy keys = cryptoContext;
        if (keys == null && context != null) {
            keys = context.store().valueOf(masterToken);
        }
        if (keys == null) {
            throw new MslCryptoException(com.netflix.msl.Cache.MASTERTOKEN_KEYS_MISSING, String.valueOf(masterToken));
        }
        return keys;
    }

    @Override
    protected JSONObject authdata() throws MslException, org.json.JSONException {
        final com.netflix.msl.c.DefaultRetryPolicy keys = cryptoContext();
        final byte[] ciphertext = keys.encrypt(inner.toJson().toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject()
                .put("mastertoken", masterToken.toJson())
                .put("authdata", Base64.getEncoder().encodeToString(ciphertext))
                .put("signature", Base64.getEncoder().encodeToString(keys.sign(ciphertext)));
    }
}
