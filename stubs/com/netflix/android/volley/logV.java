package com.netflix.android.volley;

import java.util.concurrent.BlockingQueue;

/**
 * Stand-in for the Volley fork's network dispatcher: Volley's NetworkDispatcher, its thread named
 * after the stack it serves.
 */
public class logV extends com.android.volley.NetworkDispatcher implements getLogTag {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public logV(BlockingQueue<Request> queue, logVx network, valueOf cache, logIx delivery, String stack) {
        super((BlockingQueue) queue, network, cache, delivery);
        if (stack != null) {
            setName(stack);
        }
    }
}
