package com.netflix.msl.client.a;

import com.netflix.msl.io.NetworkDispatcher$NetworkCallback;

import java.util.HashSet;

/**
 * Set of callback types used by the migration.
 */
class MigrationCallbackSet extends HashSet<NetworkDispatcher$NetworkCallback> {


    /**
     * Constructs a new {@code MigrationCallbackSet} object.
     * 
     * @param handler The ESN migration processor.
     */
    MigrationCallbackSet(final EsnMigrationHandler handler) {
        super();
        this.handler = handler;
        // The set is never empty after construction, because it always starts with this one
        // callback type.
        add(NetworkDispatcher$NetworkCallback.CacheDispatcher);
    }
    

    // Class data
    final EsnMigrationHandler handler;
}
