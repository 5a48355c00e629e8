package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.util.NetworkDispatcherFactory;

/**
 * Keeps three JSON strings under fixed keys through logD, with null as the read default. The key
 * strings match MslStore.
 */
final class MslStorageAdapter implements com.netflix.msl.client.c.AuthFailureError
{
    private final Context context;
    
    MslStorageAdapter(final Context context) {
        this.context = context;
    }
    
    /**
     * Each getter and its setter must use the same key string.
     */
    @Override
    public final String NetworkError() {
        return NetworkDispatcherFactory.Cache$Entry(this.context, "nf_msl_store_json", null);
    }
    
    @Override
    public final void AuthFailureError(final String s) {
        NetworkDispatcherFactory.BuildConfig(this.context, "nf_msl_store_json", s);
    }
    
    @Override
    public final String valueOf() {
        return NetworkDispatcherFactory.Cache$Entry(this.context, "nf_msl_ecc_store_json", null);
    }
    
    @Override
    public final void JSONException(final String s) {
        NetworkDispatcherFactory.BuildConfig(this.context, "nf_msl_ecc_store_json", s);
    }
    
    @Override
    public final String JSONException() {
        return NetworkDispatcherFactory.Cache$Entry(this.context, "nf_msl_rsa_store_json", null);
    }
    
    @Override
    public final void valueOf(final String s) {
        NetworkDispatcherFactory.BuildConfig(this.context, "nf_msl_rsa_store_json", s);
    }
}
