package com.netflix.android.volley.a;

import com.netflix.android.volley.logVx;

/**
 * Stand-in for the Volley fork's basic network: Volley's BasicNetwork over the fork's HTTP stack.
 */
public class NetworkError extends com.android.volley.toolbox.BasicNetwork implements logVx {
    public NetworkError(JSONException stack) {
        super(stack);
    }
}
