/*
 * Wraps one configuration-side object so it can serve as the MSL client's c.valueOf interface,
 * forwarding every call with its arguments unchanged. No method adds checks, caching or state of
 * its own, so results, nulls and exceptions are whatever the delegate produces. The values class
 * in this package builds these wrappers and keys them in a map by values_4().
 */
package com.netflix.mediaclient.service.msl;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.DrmSession;

public final class AuthFailureError implements com.netflix.msl.client.c.valueOf
{
    private final com.netflix.mediaclient.service.configuration.a.values delegate;
    
    AuthFailureError(final com.netflix.mediaclient.service.configuration.a.values delegate) {
        this.delegate = delegate;
    }
    
    /**
     * Returns the name() of the delegate's values() result. Because values uses this string as its
     * map key, two delegates reporting the same name share one slot and the later put replaces the
     * earlier one.
     */
    @Override
    public final String values_4() {
        return this.delegate.values().name();
    }
    
    /**
     * Interface and delegate method names do not line up: this values goes to NetworkError,
     * valueOf goes to AuthFailureError and JSONException goes to values. Each pairing must stay as
     * written.
     */
    @Override
    public final byte[] values(final DrmSession handle, final com.netflix.mediaclient.util.KeyId params, final byte[] data) {
        return this.delegate.NetworkError(handle, params, data);
    }
    
    @Override
    public final boolean values(final DrmSession handle, final com.netflix.mediaclient.util.KeyId params, final byte[] data, final byte[] other) {
        return this.delegate.valueOf(handle, params, data, other);
    }
    
    @Override
    public final byte[] valueOf(final DrmSession handle, final com.netflix.mediaclient.util.KeyId params, final byte[] data, final byte[] other) {
        return this.delegate.AuthFailureError(handle, params, data, other);
    }
    
    @Override
    public final byte[] JSONException(final DrmSession handle, final com.netflix.mediaclient.util.KeyId params, final byte[] data, final byte[] other) {
        return this.delegate.values(handle, params, data, other);
    }
    
    @Override
    public final DrmSession values(final com.netflix.msl.e.ServerError source, final byte[] data) {
        return this.delegate.JSONException(source, data);
    }
    
    /**
     * Neither checked exception is caught here, so what the delegate throws reaches the caller.
     */
    @Override
    public final DrmSession valueOf(final com.netflix.mediaclient.util.KeyId params) throws ResourceBusyException, NotProvisionedException {
        return this.delegate.NetworkError(params);
    }
    
    @Override
    public final void valueOf(final DrmSession handle) {
        this.delegate.NetworkError(handle);
    }
}
