package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.util.PreferenceUtils;

/**
 * Keeps three JSON strings under three separate keys, with null passed as the default on every
 * read.
 */
final class MslStore implements com.netflix.msl.client.e.Cache
{
    private final Context context;
    
    MslStore(final Context context) {
        this.context = context;
    }
    
    /**
     * Each getter and its setter must use the same key string. These keys are the same ones
     * MslStorageAdapter uses.
     */
    @Override
    public final String Cache$Entry() {
        return PreferenceUtils.getStringPref(this.context, "nf_msl_store_json", null);
    }
    
    @Override
    public final void AuthFailureError(final String s) {
        PreferenceUtils.putStringPref(this.context, "nf_msl_store_json", s);
    }
    
    @Override
    public final String AuthFailureError() {
        return PreferenceUtils.getStringPref(this.context, "nf_msl_ecc_store_json", null);
    }
    
    @Override
    public final void Cache(final String s) {
        PreferenceUtils.putStringPref(this.context, "nf_msl_ecc_store_json", s);
    }
    
    @Override
    public final String Cache() {
        return PreferenceUtils.getStringPref(this.context, "nf_msl_rsa_store_json", null);
    }
    
    @Override
    public final void Cache$Entry(final String s) {
        PreferenceUtils.putStringPref(this.context, "nf_msl_rsa_store_json", s);
    }
}
