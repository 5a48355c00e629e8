package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Shared status constants.
 */
public interface CacheDispatcher {
    /** A status whose code is not known. */
    Status AuthFailureError = new ExecutorDelivery$1(StatusCode.UNKNOWN);

    /** The first configuration could not be fetched with no network connection. */
    Status Cache$Entry = new ExecutorDelivery$1(StatusCode.NETWORK_ERROR);

    /** The first configuration could not be fetched although the network is connected. */
    Status RequestQueue$1 = new ExecutorDelivery$1(StatusCode.INTERNAL_ERROR);
}
