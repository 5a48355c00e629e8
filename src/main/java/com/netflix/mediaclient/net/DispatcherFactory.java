/*
 * Produces dispatchers: every createDispatcher call returns a new logV built from the given queue,
 * network, cache, delivery and stack name, all passed through unchanged.
 */
package com.netflix.mediaclient.net;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.getLogTag;
import com.netflix.android.volley.logIx;
import com.netflix.android.volley.logV;
import com.netflix.android.volley.logVx;

import java.util.concurrent.BlockingQueue;

public final class DispatcherFactory extends com.netflix.mediaclient.e.values {

    @Override
    public final getLogTag createDispatcher(BlockingQueue<Request> queue, logVx network, com.netflix.android.volley.valueOf cache, logIx delivery, String stack) {
        return new logV(queue,network,cache,delivery,stack);
    }
}
