package com.netflix.msl.client;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.d.VolleyError;
import com.netflix.msl.d.valueOf;
import com.netflix.msl.io.EventSender;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.Data;

/**
 * <p>
 * Message context for client requests, created through its builder.
 * </p>
 */
@Data
public final class ClientRequestMessageContext
        implements valueOf {
    /**
     * Returns the encrypted flag, which is true unless the builder set it to false.
     */
    public boolean Request$ResourceLocationType() {
        return encrypted;
    }

    /**
     * Returns the integrityProtected flag, which is also true unless the builder set it to false.
     */
    public boolean Request() {
        return integrityProtected;
    }

    /**
     * @return if true then the request is not replayable.
     */
    public boolean getLogTag() {
        return nonReplayable;
    }

    /**
     * @return the debug context.
     */
    public com.netflix.msl.d.ParseError logV() {
        return debugContext;
    }

    /**
     * @return the user ID.
     */
    public String VolleyError() {
        return userId;
    }

    public com.netflix.msl.f.AuthFailureError NetworkError(valueOf.NetworkError purpose, final boolean peerMasterTokenOnly,
                                                         final boolean peerUserIdTokenOnly)
    {
        // User auth data is returned only when purpose is null and peerUserIdTokenOnly is true.
        // Every other combination yields null, and peerMasterTokenOnly has no effect.
        return ((purpose == null && peerUserIdTokenOnly)) ? userAuthData : null;
    }

    public Set<com.netflix.msl.e.JSONException> NetworkError() throws MslKeyExchangeException {
        final com.netflix.msl.e.JSONException keyExchangeData = keyRequestDataProvider.logVDump();
        // There is at most one key exchange entry. A null from the provider becomes an empty set,
        // never a set holding null.
        return (keyExchangeData != null) ? Collections.singleton(keyExchangeData) : Collections.emptySet();
    }

    public void AuthFailureError(final com.netflix.msl.d.NoConnectionError output) throws IOException {
        // Without a payload nothing is written and the stream stays open. With one, the stream is
        // closed after the write, so the caller must not write to it again.
        if (payload != null) {
            output.write(payload);
            output.close();
        }
    }

    public void JSONException(VolleyError entity, boolean privateMslLVE)
            throws MslException {
        return;
    }


    public void NetworkError(EventSender factory, InputStream in) {
        return;
    }

    public boolean NoConnectionError() {
        return sendEntityauthdataWithMasterToken;
    }

    public boolean ParseError() {
        return restrictEntityauthdataWithMasterTokenToRenewal;
    }

    @Override
    public boolean AuthFailureError() {
        return false;
    }

    @Override
    public com.netflix.msl.valueOf JSONException() {
        return null;
    }

    public Map<String, com.netflix.msl.c.Request$ResourceLocationType> valueOf() {
        return serviceTokenCryptoContexts;
    }

    /**
     * No default is applied, so this returns null when the builder left it unset.
     */
    @Nullable
	public String values() {
        return remoteEntityIdentity;
    }

    private final boolean encrypted, integrityProtected, nonReplayable;
    private final boolean sendEntityauthdataWithMasterToken;
    private final boolean restrictEntityauthdataWithMasterTokenToRenewal;
    private final String remoteEntityIdentity;
    private final com.netflix.msl.d.ParseError debugContext;
    private final String userId;
    private final com.netflix.msl.f.AuthFailureError userAuthData;
    private final byte[] payload;
    private final ParseError keyRequestDataProvider;
    private final Map<String, com.netflix.msl.c.Request$ResourceLocationType> serviceTokenCryptoContexts;


    /**
     * Private, so instances come only from the generated builder.
     */
    @Builder
    private ClientRequestMessageContext(final Boolean encrypted,
                        final Boolean integrityProtected,
                        final Boolean nonReplayable,
                        final String userId,
                        final com.netflix.msl.d.ParseError debugContext,
                        final com.netflix.msl.f.AuthFailureError userAuthData,
                        final byte[] payload,
                        final String remoteEntityIdentity,
                        final ParseError keyRequestDataProvider,
                        final Map<String, com.netflix.msl.c.Request$ResourceLocationType> serviceTokenCryptoContexts,
                        final boolean sendEntityauthdataWithMasterToken,
                        final boolean restrictEntityauthdataWithMasterTokenToRenewal) {
        // Boxed parameters let the builder tell "unset" from false: unset encrypted and
        // integrityProtected become true, and unset nonReplayable becomes false.
        this.encrypted = (encrypted != null) ? encrypted : true;
        this.integrityProtected = (integrityProtected != null) ? integrityProtected : true;
        this.nonReplayable = (nonReplayable != null) ? nonReplayable : false;
        this.userId = userId;
        this.debugContext = debugContext;
        this.userAuthData = userAuthData;
        this.payload = payload;
        this.remoteEntityIdentity = remoteEntityIdentity;
        this.keyRequestDataProvider = keyRequestDataProvider;
        this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
        this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
        // A null map becomes an empty one so valueOf() never returns null. A non-null map is
        // stored as given.
        this.serviceTokenCryptoContexts = (serviceTokenCryptoContexts == null) ?
                Collections.<String, com.netflix.msl.c.Request$ResourceLocationType>emptyMap() : serviceTokenCryptoContexts;
    }

}
