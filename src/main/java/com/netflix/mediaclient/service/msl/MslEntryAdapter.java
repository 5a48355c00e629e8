/*
 * Wraps a configuration-side Cache$Entry object so it can serve as the MSL client's
 * CacheDispatcher, forwarding each call with its arguments unchanged. No call adds checks, caching
 * or state of its own, so results, nulls and exceptions are whatever the wrapped object produces.
 * The class and its constructor are package-private, so only code in this package can create one.
 */
package com.netflix.mediaclient.service.msl;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.ExecutorDelivery$1;
import com.netflix.msl.d.DefaultRetryPolicy;

final class MslEntryAdapter implements com.netflix.msl.client.e.CacheDispatcher
{
    private final com.netflix.mediaclient.service.configuration.a.Cache$Entry entry;
    
    MslEntryAdapter(final com.netflix.mediaclient.service.configuration.a.Cache$Entry entry) {
        this.entry = entry;
    }
    
    /**
     * Returns the name() of the wrapped object's CacheDispatcher() result, asked at call time
     * rather than stored here.
     */
    @Override
    public final String Cache$Entry() {
        return this.entry.CacheDispatcher().name();
    }
    
    /**
     * Interface and target names differ. The three-argument BuildConfig calls Cache,
     * CacheDispatcher calls AuthFailureError, and the four-argument BuildConfig calls Cache$Entry.
     * These pairings, and the overloads picked by argument types, must stay as written.
     */
    @Override
    public final byte[] BuildConfig(final com.netflix.mediaclient.util.BuildConfig handle, final ExecutorDelivery$1 params, final byte[] data) {
        return this.entry.Cache(handle, params, data);
    }
    
    @Override
    public final boolean CacheDispatcher(final com.netflix.mediaclient.util.BuildConfig handle, final ExecutorDelivery$1 params, final byte[] data, final byte[] other) {
        return this.entry.AuthFailureError(handle, params, data, other);
    }
    
    @Override
    public final byte[] Cache$Entry(final com.netflix.mediaclient.util.BuildConfig handle, final ExecutorDelivery$1 params, final byte[] data, final byte[] other) {
        return this.entry.CacheDispatcher(handle, params, data, other);
    }
    
    @Override
    public final byte[] BuildConfig(final com.netflix.mediaclient.util.BuildConfig handle, final ExecutorDelivery$1 params, final byte[] data, final byte[] other) {
        return this.entry.Cache$Entry(handle, params, data, other);
    }
    
    @Override
    public final com.netflix.mediaclient.util.BuildConfig AuthFailureError(final DefaultRetryPolicy source, final byte[] data) {
        return this.entry.BuildConfig(source, data);
    }
    
    /**
     * Neither checked exception is caught here, so what the wrapped call throws reaches the
     * caller.
     */
    @Override
    public final com.netflix.mediaclient.util.BuildConfig Cache(final ExecutorDelivery$1 params) throws ResourceBusyException, NotProvisionedException {
        return this.entry.AuthFailureError(params);
    }
    
    @Override
    public final void Cache$Entry(final com.netflix.mediaclient.util.BuildConfig handle) {
        this.entry.BuildConfig(handle);
    }
}
