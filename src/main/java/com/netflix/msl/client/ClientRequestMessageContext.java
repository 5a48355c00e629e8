/*
 * Holds the fixed settings for one client request, set once through a Lombok-generated builder,
 * and returns them through the Cache$Entry interface methods. The constructor fills in defaults
 * for unset values, and all fields are final after that. Most methods return a stored field
 * unchanged. getUserIdToken always returns null, shouldRenewMasterToken always returns false, and
 * processStream and dispatch do nothing. Two methods compute their result on each call:
 * getAuthFailureErrors asks keyRequestDataProvider, and writePayload writes and then closes the
 * output, but only when a payload is present.
 */
package com.netflix.msl.client;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.e.ExecutorDelivery;
import com.netflix.msl.e.INetworkDispatcher;
import com.netflix.msl.io.Request$Method;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Message context for a single client request, created through its builder.
 */
@EqualsAndHashCode
@ToString
public final class ClientRequestMessageContext implements com.netflix.msl.e.Cache$Entry
{
    /** encrypt message */
    private final boolean encrypted;
    /** integrity protect message */
    private final boolean integrityProtected;
    /** non replayable message */
    private final boolean nonReplayable;
    /** send entityauthdata with master token */
    private final boolean sendEntityauthdataWithMasterToken;
    /** restrict entityauthdata with master token in renew cases */
    private final boolean restrictEntityauthdataWithMasterTokenToRenewal;
    /** destination entity identity */
    private final String remoteEntityIdentity;
    /** MSL debug context. */
    private final com.netflix.msl.e.DefaultRetryPolicy debugContext;
    /** user id */
    private final String userId;
    /** user authentication data. */
    private final com.netflix.msl.g.CacheDispatcher userAuthData;
    /** request payload data */
    private final byte[] payload;
    /** key request data provider. */
    private final KeyRequestDataProvider keyRequestDataProvider;
    /** Service token crypto contexts. */
    private final Map<String, com.netflix.msl.c.DefaultRetryPolicy> serviceTokenCryptoContexts;

    @Builder
    public ClientRequestMessageContext(Boolean encrypted,
            Boolean integrityProtected,
            Boolean nonReplayable,
            String userId,
            com.netflix.msl.e.DefaultRetryPolicy debugContext,
            com.netflix.msl.g.CacheDispatcher userAuthData,
            byte[] payload,
            String remoteEntityIdentity,
            KeyRequestDataProvider keyRequestDataProvider,
            Map<String, com.netflix.msl.c.DefaultRetryPolicy> serviceTokenCryptoContexts,
            boolean sendEntityauthdataWithMasterToken,
            boolean restrictEntityauthdataWithMasterTokenToRenewal)
    {
        // default values
        this.encrypted = encrypted != null ? encrypted : true;
        // Null means unset. For example, building with only a payload gives encrypted true,
        // integrityProtected true and nonReplayable false.
        this.integrityProtected = integrityProtected != null ? integrityProtected : true;
        this.nonReplayable = nonReplayable != null ? nonReplayable : false;
        // These values are stored as given and may be null; the payload array is kept by
        // reference, not copied.
        this.userId = userId;
        this.debugContext = debugContext;
        this.userAuthData = userAuthData;
        this.payload = payload;
        this.remoteEntityIdentity = remoteEntityIdentity;
        this.keyRequestDataProvider = keyRequestDataProvider;
        this.sendEntityauthdataWithMasterToken = sendEntityauthdataWithMasterToken;
        this.restrictEntityauthdataWithMasterTokenToRenewal = restrictEntityauthdataWithMasterTokenToRenewal;
        // Substituting Collections.emptyMap() means getServiceTokenCryptoContexts never returns
        // null, but that default map is immutable.
        this.serviceTokenCryptoContexts = serviceTokenCryptoContexts != null ? serviceTokenCryptoContexts : Collections.emptyMap();
    }

    @Override
    public Map<String, com.netflix.msl.c.DefaultRetryPolicy> getServiceTokenCryptoContexts()
    {
        return serviceTokenCryptoContexts;
    }

    @Override
    @Nullable
    public String getRemoteEntityIdentity()
    {
        return remoteEntityIdentity;
    }

    @Override
    public com.netflix.msl.Cache$Entry getUserIdToken()
    {
        // Always null, since this context holds no user ID token.
        return null;
    }

    @Override
    public com.netflix.msl.g.CacheDispatcher getUserAuthData(final com.netflix.msl.e.Cache$Entry.BuildConfig scheme, final boolean renewable, final boolean required)
    {
        // Returns the stored user auth data only when scheme is null and required is true, and
        // renewable is ignored. For example, scheme null with required false gives null, and any
        // non-null scheme also gives null.
        return (scheme != null || !required) ? null : userAuthData;
    }

    @Override
    public boolean isEncrypted()
    {
        return encrypted;
    }

    @Override
    public boolean isIntegrityProtected()
    {
        return integrityProtected;
    }

    @Override
    public boolean isNonReplayable()
    {
        return nonReplayable;
    }

    @Override
    public com.netflix.msl.e.DefaultRetryPolicy getDebugContext()
    {
        return debugContext;
    }

    @Override
    public String getUserId()
    {
        return userId;
    }

    @Override
    public Set<com.netflix.msl.d.AuthFailureError> getAuthFailureErrors()
            throws MslKeyExchangeException
    {
        // Throws NullPointerException if the builder left keyRequestDataProvider unset, because
        // the provider is called on every invocation.
        final com.netflix.msl.d.AuthFailureError error = keyRequestDataProvider.NetworkResponse();
        // A single error is wrapped in an immutable one-element set, and a null result becomes an
        // empty set.
        return error != null
                ? Collections.singleton(error)
                : Collections.emptySet();
    }

    @Override
    public boolean shouldRenewMasterToken() {
        // Always false, so this context never requests master token renewal.
        return false;
    }

    @Override
    public void writePayload(final ExecutorDelivery output) throws IOException
    {
        // With a null payload nothing is written and the output is left open. Otherwise the output
        // is closed right after the bytes are written.
        if (payload != null) {
            output.write(payload);
            output.close();
        }
    }

    /**
     * Any response data given here is ignored.
     */
    @Override
    public void processStream(final Request$Method method, final InputStream in)
    {
        // Do nothing.
    }

    /**
     * Does nothing, whatever the value of activeRenewal.
     */
    @Override
    public void dispatch(final INetworkDispatcher request, final boolean activeRenewal)
            throws MslException {
        // Do nothing.
    }

    @Override
    public boolean isSendEntityauthdataWithMasterToken() {
        // This flag is false unless the builder set it.
        return sendEntityauthdataWithMasterToken;
    }

    @Override
    public boolean isRestrictEntityauthdataWithMasterTokenToRenewal() {
        // This flag is false unless the builder set it.
        return restrictEntityauthdataWithMasterTokenToRenewal;
    }
}
