/*
 * Starts Volley's RequestQueue with a CacheDispatcher and with network dispatchers made by the
 * factory, where Volley would build its own NetworkDispatchers. It reads Volley's private queues
 * by reflection, so start throws IllegalStateException if mCacheQueue or mNetworkQueue is missing.
 */
package com.netflix.android.volley;

import com.android.volley.CacheDispatcher;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;

/**
 * Stand-in for the request queue of the maker's Volley fork: Volley's RequestQueue, whose network
 * dispatchers are made by the factory handed in (with the stack name) instead of by Volley. The
 * queues themselves stay Volley's.
 */
public class logI extends com.android.volley.RequestQueue {
    private final valueOf cache;
    private final logVx network;
    private final logIx delivery;
    private final String stack;
    private final com.netflix.mediaclient.e.values factory;
    private final getLogTag[] dispatchers;
    private CacheDispatcher cacheDispatcher;

    public logI(valueOf cache, logVx network, int poolSize, logIx delivery, String stack,
                com.netflix.mediaclient.e.values factory) {
        super(cache, network, poolSize, delivery);
        this.cache = cache;
        this.network = network;
        this.delivery = delivery;
        this.stack = stack;
        this.factory = factory;
        this.dispatchers = new getLogTag[poolSize];
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void start() {
        stop();
        BlockingQueue<com.android.volley.Request<?>> networkQueue = queue("mNetworkQueue");
        cacheDispatcher = new CacheDispatcher(queue("mCacheQueue"), networkQueue, cache, delivery);
        cacheDispatcher.start();
        for (int i = 0; i < dispatchers.length; i++) {
            dispatchers[i] = factory.createDispatcher((BlockingQueue) networkQueue, network, cache, delivery, stack);
            dispatchers[i].start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }
        for (getLogTag dispatcher : dispatchers) {
            if (dispatcher != null) {
                dispatcher.quit();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private BlockingQueue<com.android.volley.Request<?>> queue(String name) {
        try {
            Field field = com.android.volley.RequestQueue.class.getDeclaredField(name);
            field.setAccessible(true);
            return (BlockingQueue<com.android.volley.Request<?>>) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
