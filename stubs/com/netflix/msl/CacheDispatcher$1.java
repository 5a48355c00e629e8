/* Stands in for the maker's message-security library (MSL), which cannot be had: the key exchange factory of the WIDEVINE
   scheme (d.CacheDispatcher.Cache$Entry). On a device that exchange runs in the DRM, reached through the client's callbacks
   handed to the constructor; no DRM runs on this JVM, so this stand-in agrees the session keys with the server by an
   ephemeral ECDH exchange on P-256 (d.AuthFailureError) and leaves the callbacks unused. The key response's keydata is
   {"publickey": base64 X.509 form of the server's EC public key}; the shared secret's SHA-384 gives the AES-128 key
   (bytes 0-15) and the HMAC-SHA256 key (bytes 16-47) of the session. */
package com.netflix.msl;

import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

public final class CacheDispatcher$1 {
    public CacheDispatcher$1(final Object drmCallbacks) {
    }

    /** @return the session keys agreed by the key request and the server's key response. */
    public com.netflix.msl.c.DefaultRetryPolicy processResponse(final com.netflix.msl.d.AuthFailureError request,
                                                                final JSONObject keydata) throws MslKeyExchangeException {
        final byte[] peerKey;
        try {
            peerKey = Base64.getDecoder().decode(keydata.getString("publickey"));
        } catch (final org.json.JSONException | IllegalArgumentException e) {
            throw new MslKeyExchangeException(Cache.KEYX_FAILED, "key response: " + e.getMessage(), e);
        }
        final byte[] keys;
        try {
            keys = MessageDigest.getInstance("SHA-384").digest(request.agree(peerKey));
        } catch (final GeneralSecurityException e) {
            throw new MslKeyExchangeException(Cache.KEYX_FAILED, "key derivation", e);
        }
        return new com.netflix.msl.c.DefaultRetryPolicy(Arrays.copyOfRange(keys, 0, 16), Arrays.copyOfRange(keys, 16, 48));
    }
}
