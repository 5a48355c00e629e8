package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Shared status constants.
 */
public interface CacheDispatcher {
    /** A status whose code is not known. */
    Status AuthFailureError = new ExecutorDelivery$1(StatusCode.UNKNOWN);
}
