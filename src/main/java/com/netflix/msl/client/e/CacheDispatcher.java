/*
 * Declares operations built around a connector of the util BuildConfig type. A connector is
 * obtained either from a policy plus a byte array or from a dispatcher, and is then passed back
 * together with the dispatcher and byte arrays to produce byte arrays or a boolean result.
 */
package com.netflix.msl.client.e;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.ExecutorDelivery$1;
import com.netflix.msl.d.DefaultRetryPolicy;

public interface CacheDispatcher {
    com.netflix.mediaclient.util.BuildConfig AuthFailureError(DefaultRetryPolicy policy, byte[] body);

    /**
     * Callers must handle Android's ResourceBusyException and NotProvisionedException, which this
     * method may throw.
     */
    com.netflix.mediaclient.util.BuildConfig Cache(ExecutorDelivery$1 dispatcher) throws ResourceBusyException, NotProvisionedException;

    void Cache$Entry(com.netflix.mediaclient.util.BuildConfig connector);

    boolean CacheDispatcher(com.netflix.mediaclient.util.BuildConfig connector, ExecutorDelivery$1 dispatcher, byte[] body, byte[] aad);

    byte[] BuildConfig(com.netflix.mediaclient.util.BuildConfig connector, ExecutorDelivery$1 dispatcher, byte[] body);

    byte[] BuildConfig(com.netflix.mediaclient.util.BuildConfig connector, ExecutorDelivery$1 dispatcher, byte[] body, byte[] aad);

    byte[] Cache$Entry(com.netflix.mediaclient.util.BuildConfig connector, ExecutorDelivery$1 dispatcher, byte[] body, byte[] aad);

    String Cache$Entry();
}
