package com.netflix.android.volley;

import android.os.Handler;

/**
 * Stand-in for the Volley fork's executor delivery: Volley's ExecutorDelivery, posting results
 * through the given handler.
 */
public class values extends com.android.volley.ExecutorDelivery implements logIx {
    public values(Handler handler) {
        super(handler);
    }
}
