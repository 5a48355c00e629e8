/*
 * Implements the MSL client's callback interface by routing each request to an app service. User
 * ids, profiles, logout and cookies go to the user agent. Stored values and the migration flag go
 * to preferences. Endpoints and storage go to objects built once in the constructor. Adapters are
 * cached in a map keyed by name; the map is seeded with the default adapter and filled lazily by
 * getCryptoAdapter, which is synchronized so two lookups never insert at once.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.configuration.a.Request;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.logVx;

import java.util.HashMap;
import java.util.Map;

public final class values implements com.netflix.msl.client.c.MslClientCallbacks
{
    /**
     * Only the constructor and the synchronized getCryptoAdapter write this map, and entries are
     * never removed.
     */
    private final Map<String, AuthFailureError> adapters;
    private final Context context;
    private final AuthFailureError defaultAdapter;
    /**
     * May be null; onEsnMigrationNeeded checks for that before using it.
     */
    private final com.netflix.mediaclient.android.app.ActivityCounter esnMigrationHandler;
    private final MslRequestFactory requestFactory;
    private final com.netflix.mediaclient.servicemgr.AuthFailureError statusCallback;
    private final MslStorageAdapter storageAdapter;
    private final UserAgent userAgent;
    
    public values(final Context context, final ConfigurationAgent configAgent, final UserAgent userAgent, final com.netflix.mediaclient.service.b.NetworkAgent serviceAgent, final com.netflix.mediaclient.servicemgr.AuthFailureError statusCallback, final com.netflix.mediaclient.android.app.ActivityCounter esnMigrationHandler) {
        this.adapters = new HashMap<String, AuthFailureError>();
        this.userAgent = userAgent;
        this.context = context;
        this.statusCallback = statusCallback;
        this.esnMigrationHandler = esnMigrationHandler;
        this.storageAdapter = new MslStorageAdapter(context);
        this.defaultAdapter = new AuthFailureError(Request.AuthFailureError());
        // Registering the default under its own name lets getCryptoAdapter return it for that name
        // without building a second wrapper.
        this.adapters.put(this.defaultAdapter.values_4(), this.defaultAdapter);
        this.requestFactory = new MslRequestFactory(configAgent, serviceAgent.getNetworkStore());
    }
    
    @Override
    public final String getUserId() {
        // The user id comes from the credential registry, getProfileGuid asks the user agent for
        // the current profile, and getStoredProfileId reads the persisted preference. These three
        // read different sources.
        return this.userAgent.getMSLUserCredentialRegistry().CacheDispatcher();
    }
    
    @Override
    public final String getProfileGuid() {
        return this.userAgent.getCurrentProfileGuid();
    }
    
    @Override
    public final void requestLogout() {
        this.userAgent.requestMslLogout();
    }
    
    @Override
    public final void onEsnMigrationNeeded() {
        // The flag is written before either branch, so it stays set whichever path runs.
        PreferenceUtils.putBooleanPref(this.context, "nf_drm_force_esn_migration", true);
        // A null handler always reports MSL_WEA_ESN_MIGRATION_NEEDED. Only a non-null handler
        // with no started activity takes the device-info helper path instead (util.valueOf's
        // AuthFailureError(Context), HkdfParameters under its readable name).
        if (this.esnMigrationHandler != null && !this.esnMigrationHandler.isInForeground()) {
            com.netflix.mediaclient.util.HkdfParameters.determineMemoryClass(this.context);
            return;
        }
        this.statusCallback.valueOf(StatusCode.MSL_WEA_ESN_MIGRATION_NEEDED);
    }
    
    @Override
    public final String getStoredProfileId() {
        return PreferenceUtils.getStringPref(this.context, "useragent_current_profile_id", null);
    }
    
    @Override
    public final com.netflix.msl.e.ServerError Request() {
        // Asks the same Request.AuthFailureError() source the default adapter was built from.
        return Request.AuthFailureError().valueOf();
    }
    
    /**
     * Returns null, caching nothing, when s maps to no scheme or Request.JSONException gives no
     * config. New wrappers are stored under values_4(), so later calls with s hit the cache only
     * when that name equals s. For a known s, the first call builds and stores a wrapper and the
     * second returns it from the map.
     */
    @Override
    public final synchronized com.netflix.msl.client.c.valueOf getCryptoAdapter(final String s) {
        final com.netflix.mediaclient.service.configuration.a.NoConnectionError scheme = com.netflix.mediaclient.service.configuration.a.NoConnectionError.values(s);
        if (scheme == null) {
            return null;
        }
        AuthFailureError adapter = this.adapters.get(s);
        if (adapter == null) {
            final com.netflix.mediaclient.service.configuration.a.values config = Request.JSONException(scheme);
            if (config != null) {
                adapter = new AuthFailureError(config);
                this.adapters.put(adapter.values_4(), adapter);
            }
        }
        return adapter;
    }
    
    @Override
    public final com.netflix.msl.client.c.valueOf getDefaultCryptoAdapter() {
        return this.defaultAdapter;
    }
    
    @Override
    public final String valueOf(final String s) {
        // Builds a fresh esn.AuthFailureError from s on each call and returns its
        // NoConnectionError() result; nothing is kept.
        return new com.netflix.mediaclient.service.configuration.esn.AuthFailureError(s).NoConnectionError();
    }
    
    @Override
    public final com.netflix.msl.client.c.Request getEndpoints() {
        // Returns the instance made in the constructor, so every caller shares one factory.
        return this.requestFactory;
    }
    
    @Override
    public final com.netflix.msl.client.c.MslStorage getStorage() {
        return this.storageAdapter;
    }
    
    @Override
    public final void JSONException(final String s) {
        logVx.valueOf(this.context, s);
    }
    
    @Override
    public final void reportError(final String s) {
        // Wraps the message in a new Throwable so it can go through a call that takes exceptions.
        // Its stack trace therefore starts in this method, not where the message came from.
        com.netflix.mediaclient.service.e.ServerError.valueOf(new Throwable(s));
    }
    
    @Override
    public final void clearCookies() {
        this.userAgent.clearAllCookies();
    }
}
