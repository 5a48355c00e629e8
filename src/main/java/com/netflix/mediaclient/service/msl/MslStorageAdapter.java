/*
 * Persists three JSON strings for the MSL client in app preferences through PreferenceUtils, with
 * one key and one getter and setter pair per string. Getters pass null as the fallback, so a key
 * never written reads as null. MslStore uses the same three keys, so a write through either class
 * is seen by the other.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.util.PreferenceUtils;

final class MslStorageAdapter implements com.netflix.msl.client.c.MslStorage
{
    private final Context context;
    
    MslStorageAdapter(final Context context) {
        this.context = context;
    }
    
    @Override
    public final String getTokenStoreJson() {
        // The key string must stay identical in both classes, or the other reader stops seeing
        // this data.
        return PreferenceUtils.getStringPref(this.context, "nf_msl_store_json", null);
    }
    
    @Override
    public final void setTokenStoreJson(final String s) {
        PreferenceUtils.putStringPref(this.context, "nf_msl_store_json", s);
    }
    
    @Override
    public final String getEccKeyStoreJson() {
        return PreferenceUtils.getStringPref(this.context, "nf_msl_ecc_store_json", null);
    }
    
    @Override
    public final void setEccKeyStoreJson(final String s) {
        PreferenceUtils.putStringPref(this.context, "nf_msl_ecc_store_json", s);
    }
    
    @Override
    public final String getRsaKeyStoreJson() {
        return PreferenceUtils.getStringPref(this.context, "nf_msl_rsa_store_json", null);
    }
    
    @Override
    public final void setRsaKeyStoreJson(final String s) {
        PreferenceUtils.putStringPref(this.context, "nf_msl_rsa_store_json", s);
    }
}
