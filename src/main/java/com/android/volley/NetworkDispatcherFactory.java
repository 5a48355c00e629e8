/*
 * Each call builds a new NetworkDispatcher over the given queue, network, cache, delivery and
 * cancel tag, and returns it as an INetworkDispatcher.
 */
package com.android.volley;

import java.util.concurrent.BlockingQueue;

public class NetworkDispatcherFactory {


    public INetworkDispatcher createNetworkDispatcher(BlockingQueue<Request> queue, Network network, Cache cache, ResponseDelivery responseDelivery, String cancelTag) {
        return new NetworkDispatcher(queue, network, cache, responseDelivery, cancelTag);
    }
}
