/*
 * Reads and writes three JSON strings for the MSL state storage interface in app preferences
 * through PreferenceUtils, one key per string. Getters pass null as the fallback, so an unwritten
 * key reads as null. The keys match those in MslStorageAdapter, so both classes share one stored
 * copy of each string.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.util.PreferenceUtils;

final class MslStore implements com.netflix.msl.client.e.MslStateStorage
{
    private final Context context;
    
    MslStore(final Context context) {
        this.context = context;
    }
    
    @Override
    public final String getTokenStoreJson() {
        return PreferenceUtils.getStringPref(this.context, "nf_msl_store_json", null);
    }
    
    @Override
    public final void setTokenStoreJson(final String s) {
        // Writing here changes what MslStorageAdapter.getTokenStoreJson returns, since both use
        // nf_msl_store_json.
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
