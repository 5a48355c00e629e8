package com.netflix.msl.client.a;

import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.b.CacheDispatcher$1;
import com.netflix.msl.b.ExecutorDelivery;
import com.netflix.msl.b.ExecutorDelivery$1;
import com.netflix.msl.b.ExecutorDelivery$ResponseDeliveryRunnable;
import com.netflix.msl.b.INetworkDispatcher;
import com.netflix.msl.b.NetworkDispatcher$NetworkCallback;
import com.netflix.msl.f.DefaultRetryPolicy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Handles the mechanics of migrating to a new ESN
 * 
 */
abstract class EsnMigrationHandler {


    /**
     * Constructs a new {@code EsnMigrationHandler} object.
     */
    public EsnMigrationHandler(final com.netflix.msl.client.MigratableMslClient client) {
        // Subclasses reach the client through the protected field.
        this.client = client;
    }

    
    /**
     * Return the delivery type to use for the migration.
     * 
     * @return the delivery type for migration.
     */
    protected abstract CacheDispatcher$1 deliveryType();
    
    
    /**
     * Return the network dispatcher to use for the migration.
     * 
     * @return the network dispatcher instance.
     */
    protected abstract com.netflix.msl.b.AuthFailureError createNetworkDispatcher();
    
    
    /**
     * Create and return the cache instance to use for the migration.
     * 
     * @return The Cache instance to use for the migration
     * @throws MslCryptoException In case of an encryption error during the creation of the cache
     * @throws MslEntityAuthException In case of an authentication error during the creation of the cache
     */
    protected abstract com.netflix.msl.b.Cache createCache() throws MslEntityAuthException, MslCryptoException;
    
    
    /**
     * Run the actual migration.
     * 
     * @param esnMigrationPayload The payload to send to MSL for the migration.
     * @param rxMessageCreator the message creator to use.
     * @param esn The ESN.
     */
    protected abstract void runMigration(final DefaultRetryPolicy esnMigrationPayload,
            final com.netflix.msl.client.ClientMslContext rxMessageCreator,
            final String esn)
    throws MslErrorException, IOException, MslException;
    
    
    /**
     * Migrate to a new ESN.
     */
    public final void migrate()
    throws EsnMigrationFailedException, MslEntityAuthException, MslCryptoException
    {
        // Retrieve the factory
        final com.netflix.msl.f.CacheDispatcher factoryImpl = this.client.getTokenStore().AuthFailureError();
        // A missing factory, ESN or payload each ends the migration quietly: client.onNothingToMigrate()
        // is called and no exception is thrown.
        if (factoryImpl == null) {
            this.client.onNothingToMigrate();
            return;
        }

        // Retrieve the ESN
        final String esn = this.client.getEsnProvider().Cache();
        if (esn == null) {
            this.client.onNothingToMigrate();
            return;
        }

        // The payload is derived from the ESN, so this must stay after the ESN null check.
        final DefaultRetryPolicy esnMigrationPayload = this.client.getTokenStore().BuildConfig(esn);
        if (esnMigrationPayload == null) {
            this.client.onNothingToMigrate();
            return;
        }

        // Create the cache
        final com.netflix.msl.b.Cache cache = createCache();

        // The cache is created before this point, so its entity auth and crypto errors propagate
        // before any message state is built.
        final ExecutorDelivery$ResponseDeliveryRunnable responseFromNetwork
            = new ExecutorDelivery$ResponseDeliveryRunnable(this.client.getMslContext(),
                    factoryImpl,
                    cache,
                    null);

        final com.netflix.msl.client.b.Cache response
            = new com.netflix.msl.client.b.Cache(this.client.getStorage(),
                                                  this.client.getEsnProvider(),
                                                  this.client.getCallbacks());        
        final String serviceId = this.client.getConfig().getEsn();
        final INetworkDispatcher rxEventAggregator
            = this.client.getKeyStore();
        final Map factoryBindings
            = new HashMap();
        final String queueAssignableDeviceType
            = this.client.getEsnProvider().Cache(serviceId);
        // Created for its side effects only; the instance is not kept
        new com.netflix.msl.client.h.AuthFailureError(queueAssignableDeviceType);
        // Bindings are keyed by delivery type. Because the subclass binding is put last, it
        // replaces either entry here if deliveryType() returns the same key.
        factoryBindings.put(CacheDispatcher$1.CacheDispatcher,
                new NetworkDispatcher$NetworkCallback(rxEventAggregator,
                        new com.netflix.msl.io.CacheDispatcher()));

        factoryBindings.put(ExecutorDelivery$1.AuthFailureError,
                new ExecutorDelivery(factoryImpl));

        factoryBindings.put(deliveryType(), createNetworkDispatcher());

        final Map requestFactoryBindings
            = new HashMap();
        requestFactoryBindings.put(com.netflix.msl.d.CacheDispatcher.Cache$Entry, new com.netflix.msl.CacheDispatcher$1(this.client.getEsnProvider()));

        // The callback set holds this handler.
        final com.netflix.msl.client.ClientMslContext rxMessageCreatorImpl
            = com.netflix.msl.client.ClientMslContext.builder()
            .entityAuthData(responseFromNetwork)
            .tokenStore(response)
            .entityAuthFactories(factoryBindings)
            .keyExchangeFactories(requestFactoryBindings)
            .callbacks(this.client.getCallbacks())
            .formats(new MigrationCallbackSet(this))
            .build();
        // Only an IOException earns a second attempt. Any failure on that attempt becomes
        // EsnMigrationFailedException. MslException and MslErrorException fail at once, and
        // unchecked exceptions pass through unchanged.
        try {
            runMigration(esnMigrationPayload,
                    rxMessageCreatorImpl,
                    esn);
        } catch (final IOException e) {
            // On an I/O error retry once
            try {
                runMigration(esnMigrationPayload,
                        rxMessageCreatorImpl,
                        esn);
            } catch (final Throwable e2) {
                throw new EsnMigrationFailedException();
            }
        } catch (final MslException e) {
            throw new EsnMigrationFailedException();
        } catch (final MslErrorException e) {
            throw new EsnMigrationFailedException();
        }

        // This is reached only after a run succeeds, so the client receives the new response store
        // only on success.
        this.client.useStore(response);
    }
    
    
    // Members
    protected com.netflix.msl.client.MigratableMslClient client;
}
