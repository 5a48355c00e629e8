package com.netflix.msl.client;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The MSL context of the client: its entity authentication data, its token store, the entity
 * authentication and key exchange factories it accepts, the app's callbacks and the message formats
 * it speaks. Built through {@link #builder()}.
 */
public final class ClientMslContext extends com.netflix.msl.j.CacheDispatcher {
    private final com.netflix.msl.client.c.MslClientCallbacks callbacks;
    private final Set<com.netflix.msl.io.NetworkDispatcher$NetworkCallback> formats;

    private ClientMslContext(final Builder builder) {
        super(builder.entityAuthData, builder.store, builder.entityAuthFactories, builder.keyExchangeFactories);
        this.callbacks = builder.callbacks;
        this.formats = builder.formats;
    }

    /** @return a new builder. */
    public static Builder builder() {
        return new Builder();
    }

    /** @return the app's callbacks. */
    public com.netflix.msl.client.c.MslClientCallbacks callbacks() {
        return callbacks;
    }

    /** @return the message formats the context speaks. */
    public Set<com.netflix.msl.io.NetworkDispatcher$NetworkCallback> formats() {
        return formats;
    }

    public static final class Builder {
        private com.netflix.msl.b.Cache entityAuthData;
        private com.netflix.msl.j.TokenStore store;
        private Map<com.netflix.msl.b.CacheDispatcher$1, com.netflix.msl.b.AuthFailureError> entityAuthFactories;
        private Map<com.netflix.msl.d.BuildConfig, com.netflix.msl.CacheDispatcher$1> keyExchangeFactories;
        private com.netflix.msl.client.c.MslClientCallbacks callbacks;
        private Set<com.netflix.msl.io.NetworkDispatcher$NetworkCallback> formats = Collections.emptySet();

        private Builder() {
        }

        /** The entity authentication data. */
        public Builder entityAuthData(final com.netflix.msl.b.Cache entityAuthData) {
            this.entityAuthData = entityAuthData;
            return this;
        }

        /** The token store. */
        public Builder tokenStore(final com.netflix.msl.j.TokenStore store) {
            this.store = store;
            return this;
        }

        /** The entity authentication factories by scheme. */
        public Builder entityAuthFactories(final Map<com.netflix.msl.b.CacheDispatcher$1, com.netflix.msl.b.AuthFailureError> factories) {
            this.entityAuthFactories = factories;
            return this;
        }

        /** The key exchange factories by scheme. */
        public Builder keyExchangeFactories(final Map<com.netflix.msl.d.BuildConfig, com.netflix.msl.CacheDispatcher$1> factories) {
            this.keyExchangeFactories = factories;
            return this;
        }

        /** The app's callbacks. */
        public Builder callbacks(final com.netflix.msl.client.c.MslClientCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** The message formats. */
        public Builder formats(final Set<com.netflix.msl.io.NetworkDispatcher$NetworkCallback> formats) {
            this.formats = formats;
            return this;
        }

        public ClientMslContext build() {
            return new ClientMslContext(this);
        }
    }
}
