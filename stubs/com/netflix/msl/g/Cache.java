/* Stands in for the maker's message-security library (MSL), which cannot be had: user authentication by a user ID token.
   authdata is {"mastertoken", "useridtoken", "identity", "signature"}: the signature over the identity's UTF-8 bytes is
   made with the master token's session keys, which shows that the sender holds them. */
package com.netflix.msl.g;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Cache extends CacheDispatcher {
    private final com.netflix.msl.j.CacheDispatcher context;
    private final com.netflix.msl.f.CacheDispatcher masterToken;
    private final com.netflix.msl.f.DefaultRetryPolicy userIdToken;
    private final String identity;
    private final com.netflix.msl.c.DefaultRetryPolicy cryptoContext;

    /**
     * @param context the context whose store holds the master token's session keys.
     * @param cryptoContext the master token's session keys, or null to take them from the context's store.
     */
    public Cache(final com.netflix.msl.j.CacheDispatcher context, final com.netflix.msl.f.CacheDispatcher masterToken,
                 final com.netflix.msl.f.DefaultRetryPolicy userIdToken, final String identity,
                 final com.netflix.msl.c.DefaultRetryPolicy cryptoContext) {
        super(valueOf.USER_ID_TOKEN);
        this.context = context;
        this.masterToken = masterToken;
        this.userIdToken = userIdToken;
        this.identity = identity;
        this.cryptoContext = cryptoContext;
    }

    @Override
    protected JSONObject authdata() throws MslException, org.json.JSONException {
        com.netflix.msl.c.DefaultRetryPolicy keys = cryptoContext;
        if (keys == null && context != null) {
            keys = context.store().valueOf(masterToken);
        }
        if (keys == null) {
            throw new MslCryptoException(com.netflix.msl.Cache.MASTERTOKEN_KEYS_MISSING, String.valueOf(masterToken));
        }
        final byte[] signature = keys.sign(String.valueOf(identity).getBytes(StandardCharsets.UTF_8));
        return new JSONObject()
                .put("mastertoken", masterToken.toJson())
                .put("useridtoken", userIdToken.toJson())
                .put("identity", identity)
                .put("signature", Base64.getEncoder().encodeToString(signature));
    }
}
