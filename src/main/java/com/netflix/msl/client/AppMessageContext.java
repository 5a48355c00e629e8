package com.netflix.msl.client;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.e.ExecutorDelivery;
import com.netflix.msl.e.INetworkDispatcher;
import com.netflix.msl.io.Request$Method;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * One app request as an MSL message: its message context, built through {@link #builder()}
 * for the client's current user unless the request names its own.
 */
public final class AppMessageContext implements com.netflix.msl.e.Cache$Entry {
    private final ClientRequestMessageContext context;

    private AppMessageContext(final ClientRequestMessageContext context) {
        this.context = context;
    }

    /** @return a new builder. */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Map<String, com.netflix.msl.c.DefaultRetryPolicy> getServiceTokenCryptoContexts() {
        return context.getServiceTokenCryptoContexts();
    }

    @Override
    public String getRemoteEntityIdentity() {
        return context.getRemoteEntityIdentity();
    }

    @Override
    public com.netflix.msl.Cache$Entry getUserIdToken() {
        return context.getUserIdToken();
    }

    @Override
    public com.netflix.msl.g.CacheDispatcher getUserAuthData(final com.netflix.msl.e.Cache$Entry.BuildConfig reason,
                                                            final boolean renewable, final boolean required) {
        return context.getUserAuthData(reason, renewable, required);
    }

    @Override
    public boolean isEncrypted() {
        return context.isEncrypted();
    }

    @Override
    public boolean isIntegrityProtected() {
        return context.isIntegrityProtected();
    }

    @Override
    public boolean isNonReplayable() {
        return context.isNonReplayable();
    }

    @Override
    public com.netflix.msl.e.DefaultRetryPolicy getDebugContext() {
        return context.getDebugContext();
    }

    @Override
    public String getUserId() {
        return context.getUserId();
    }

    @Override
    public Set<com.netflix.msl.d.AuthFailureError> getAuthFailureErrors() throws MslKeyExchangeException {
        return context.getAuthFailureErrors();
    }

    @Override
    public boolean shouldRenewMasterToken() {
        return context.shouldRenewMasterToken();
    }

    @Override
    public void writePayload(final ExecutorDelivery output) throws IOException {
        context.writePayload(output);
    }

    @Override
    public void processStream(final Request$Method remote, final InputStream in) {
        context.processStream(remote, in);
    }

    @Override
    public void dispatch(final INetworkDispatcher serviceTokens, final boolean activeRenewal) throws MslException {
        context.dispatch(serviceTokens, activeRenewal);
    }

    @Override
    public boolean isSendEntityauthdataWithMasterToken() {
        return context.isSendEntityauthdataWithMasterToken();
    }

    @Override
    public boolean isRestrictEntityauthdataWithMasterTokenToRenewal() {
        return context.isRestrictEntityauthdataWithMasterTokenToRenewal();
    }

    public static final class Builder {
        private Boolean encrypted;
        private Boolean integrityProtected;
        private Boolean nonReplayable;
        private String userId;
        private com.netflix.msl.g.CacheDispatcher userAuthData;
        private byte[] payload;
        private String remoteEntityIdentity;
        private KeyRequestDataProvider keyRequestDataProvider;

        private Builder() {
        }

        /** The user authentication data, sent while no user ID token stands for the user. */
        public Builder userAuthData(final com.netflix.msl.f.AuthFailureError userAuthData) {
            this.userAuthData = (com.netflix.msl.g.CacheDispatcher) userAuthData;
            return this;
        }

        /** The client: the message is sent for its current MSL user. */
        public Builder userOf(final MslClient client) {
            this.userId = client.getAppCallbacks().getUserId();
            return this;
        }

        /** The MSL user the message is sent as, when the request names one (a profile switch names the new profile). */
        public Builder userId(final String userId) {
            if (userId != null) {
                this.userId = userId;
            }
            return this;
        }

        /** The request payload. */
        public Builder payload(final byte[] payload) {
            this.payload = payload;
            return this;
        }

        /** The identity of the entity the message is meant for. */
        public Builder remoteEntityIdentity(final String remoteEntityIdentity) {
            this.remoteEntityIdentity = remoteEntityIdentity;
            return this;
        }

        /** Whether the message may not be replayed; unset, it may. */
        public Builder nonReplayable(final Boolean nonReplayable) {
            this.nonReplayable = nonReplayable;
            return this;
        }

        /** Where the key request data comes from. */
        public Builder keyRequestDataProvider(final KeyRequestDataProvider keyRequestDataProvider) {
            this.keyRequestDataProvider = keyRequestDataProvider;
            return this;
        }

        /** Whether the payload is encrypted; unset, it is. */
        public Builder encrypted(final boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        /** Whether the payload is signed; unset, it is. */
        public Builder integrityProtected(final boolean integrityProtected) {
            this.integrityProtected = integrityProtected;
            return this;
        }

        public AppMessageContext build() {
            return new AppMessageContext(new ClientRequestMessageContext(encrypted, integrityProtected, nonReplayable, userId, null,
                    userAuthData, payload, remoteEntityIdentity, keyRequestDataProvider, null, false, false));
        }
    }
}
