/* Stands in for the maker's message-security library (MSL), which cannot be had: key request data, sent in a message header
   as {"scheme": name, "keydata": {"publickey": base64 X.509 form}} to get session keys and a master token; it holds an
   ephemeral EC key pair on P-256 whose private half never leaves it. */
package com.netflix.msl.d;

import com.netflix.msl.Cache;
import com.netflix.msl.MslKeyExchangeException;

import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.KeyAgreement;

public final class AuthFailureError {
    private final BuildConfig scheme;
    private final KeyPair keyPair;

    public AuthFailureError(final BuildConfig scheme) {
        this.scheme = scheme;
        try {
            final KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            this.keyPair = generator.generateKeyPair();
        } catch (final GeneralSecurityException e) {
            throw new IllegalStateException("no EC key pair", e);
        }
    }

    public BuildConfig scheme() {
        return scheme;
    }

    public JSONObject toJson() throws org.json.JSONException {
        return new JSONObject()
                .put("scheme", scheme.name())
                .put("keydata", new JSONObject().put("publickey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded())));
    }

    /** @return the secret shared with the holder of the peer's key pair. */
    public byte[] agree(final byte[] peerPublicKey) throws MslKeyExchangeException {
        try {
            final PublicKey peer = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(peerPublicKey));
            final KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(keyPair.getPrivate());
            agreement.doPhase(peer, true);
            return agreement.generateSecret();
        } catch (final GeneralSecurityException | IllegalStateException e) {
            throw new MslKeyExchangeException(Cache.KEYX_FAILED, "key agreement", e);
        }
    }
}
