/* Stands in for the maker's message-security library (MSL), which cannot be had: the context of the message layer, what one
   entity brings to it: its entity authentication data, its token store, the factories of the entity authentication and
   key exchange schemes it accepts, and a source of randomness. */
package com.netflix.msl.j;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class CacheDispatcher {
    private final Random random = new SecureRandom();
    private final com.netflix.msl.b.Cache entityAuthData;
    private final TokenStore store;
    private final Map<com.netflix.msl.b.CacheDispatcher$1, com.netflix.msl.b.AuthFailureError> entityAuthFactories;
    private final Map<com.netflix.msl.d.BuildConfig, com.netflix.msl.CacheDispatcher$1> keyExchangeFactories;

    public CacheDispatcher(final com.netflix.msl.b.Cache entityAuthData, final TokenStore store,
                           final Map<com.netflix.msl.b.CacheDispatcher$1, com.netflix.msl.b.AuthFailureError> entityAuthFactories,
                           final Map<com.netflix.msl.d.BuildConfig, com.netflix.msl.CacheDispatcher$1> keyExchangeFactories) {
        this.entityAuthData = entityAuthData;
        this.store = store;
        this.entityAuthFactories = entityAuthFactories == null ? Collections.emptyMap() : new HashMap<>(entityAuthFactories);
        this.keyExchangeFactories = keyExchangeFactories == null ? Collections.emptyMap() : new HashMap<>(keyExchangeFactories);
    }

    /** @return the source of randomness (message ids, keys). */
    public Random ExecutorDelivery() {
        return random;
    }

    public com.netflix.msl.b.Cache entityAuthData() {
        return entityAuthData;
    }

    public TokenStore store() {
        return store;
    }

    /** @return the factory of the scheme, or null if the context does not accept it. */
    public com.netflix.msl.b.AuthFailureError entityAuthFactory(final com.netflix.msl.b.CacheDispatcher$1 scheme) {
        return entityAuthFactories.get(scheme);
    }

    /** @return the factory of the scheme, or null if the context does not accept it. */
    public com.netflix.msl.CacheDispatcher$1 keyExchangeFactory(final com.netflix.msl.d.BuildConfig scheme) {
        return keyExchangeFactories.get(scheme);
    }
}
