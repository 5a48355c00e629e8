/*
 * Supplies the pieces that EsnMigrationHandler.migrate() assembles: the cache, the delivery-type
 * key and network dispatcher put in the entity-auth factory map, and the step that sends the
 * migration payload. migrate() calls createCache first, then deliveryType and
 * createNetworkDispatcher while it builds the context, and finally runMigration. runMigration runs
 * a second time if the first run throws IOException. Each hook reads client.getConfig().getEsn()
 * afresh instead of caching it.
 */
package com.netflix.msl.client.a;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.b.CacheDispatcher$1;
import com.netflix.msl.b.ExecutorDelivery$1;
import com.netflix.msl.b.NetworkDispatcher$1;
import com.netflix.msl.f.DefaultRetryPolicy;

import java.io.IOException;

/**
 * Concrete implementation of {@link EsnMigrationHandler}.
 */
public final class EsnMigrationHandlerImpl extends EsnMigrationHandler {


    /**
     * @param client the MSL client.
     */
    public EsnMigrationHandlerImpl(final com.netflix.msl.client.MigratableMslClient client)
    {
        // Stores the client in the protected field that every hook below reads.
        super(client);
    }
 
    
    /**
     * @see com.netflix.msl.client.a.EsnMigrationHandler#deliveryType()
     */
    @Override
    protected CacheDispatcher$1 deliveryType()
    {
        // createCache passes the same constant to the Cache constructor, so the factory-map key
        // and the cache share one delivery type.
        return ExecutorDelivery$1.ExecutorDelivery$1;
    }
    
    
    /**
     * @see com.netflix.msl.client.a.EsnMigrationHandler#createNetworkDispatcher()
     */
    @Override
    protected com.netflix.msl.b.AuthFailureError createNetworkDispatcher() {
        // Create network handler
        final com.netflix.msl.client.h.AuthFailureError instance
            = new com.netflix.msl.client.h.AuthFailureError(client.getConfig().getEsn());
        // The handler is built from the same getConfig().getEsn() value that
        // runMigration passes to the payload producer.
        return new NetworkDispatcher$1(instance);
    }

    
    /**
     * @see com.netflix.msl.client.a.EsnMigrationHandler#createCache()
     */
    @Override
    protected com.netflix.msl.b.Cache createCache() throws MslEntityAuthException, MslCryptoException {
        // Create cache
        return new com.netflix.msl.b.Cache(ExecutorDelivery$1.ExecutorDelivery$1, client.getConfig().getEsn());
    }

    
    /**
     * @see com.netflix.msl.client.a.EsnMigrationHandler#runMigration(com.netflix.msl.f.DefaultRetryPolicy, com.netflix.msl.client.ClientMslContext, java.lang.String)
     */
    @Override
    protected void runMigration(final DefaultRetryPolicy esnMigrationPayload,
            final com.netflix.msl.client.ClientMslContext rxMessageCreator,
            final String esn)
    throws MslErrorException, IOException, MslException
    {
        // Set all context and data
        final com.netflix.msl.client.d.DefaultRetryPolicy instance = new com.netflix.msl.client.d.DefaultRetryPolicy(client);
        // The factory comes from client.getTokenStore().AuthFailureError(), the call migrate()
        // already checked for null before reaching this point. The last constructor argument is
        // passed as null.
        final com.netflix.msl.g.Cache payloadProducer
            = new com.netflix.msl.g.Cache(client.getMslContext(),
                                                        client.getTokenStore().AuthFailureError(),
                                                        esnMigrationPayload,
                                                        client.getConfig().getEsn(),
                                                        null);
        // Any MslException or MslErrorException thrown here makes migrate() throw
        // EsnMigrationFailedException. An IOException makes migrate() call this method once more,
        // which builds a fresh sender and producer.
        instance.AuthFailureError(rxMessageCreator, esn, payloadProducer);
    }    
}
