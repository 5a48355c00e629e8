/*
 * Builds its configuration manager only in doInit, on the agent's app context and handler, and
 * starts the start-up fetch there; the manager later ends initialization through finishInit. The
 * switch getters and fetchConfig go through that manager, so they rely on doInit having run. The
 * ESN provider is made lazily and cached.
 */
package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.service.configuration.a.logIx;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.model.leafs.ConsolidatedLoggingSessionSpecification;
import com.netflix.mediaclient.util.DeviceUtils;
import com.netflix.mediaclient.util.DeviceType;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.Collection;

/**
 * The configuration agent, started after the network agent; the MSL agent depends on it. At start
 * it fetches masterConfig through its manager (CacheDispatcher), which keeps the configuration in
 * the "nfxpref" preferences and refreshes it every 8 hours; the agent answers the configuration's
 * switches.
 */
public final class ConfigurationAgentImpl extends com.netflix.mediaclient.service.ServiceAgent implements ConfigurationAgent {
    private final com.netflix.mediaclient.service.configuration.a.AuthFailureError configStore;
    /**
     * CacheDispatcher.fetch hands this provider to each Volley (non-MSL) request before queueing
     * it, so every web config request shares one instance.
     */
    private final com.netflix.mediaclient.service.webclient.EndpointProvider endpointProvider = new com.netflix.mediaclient.service.webclient.EndpointProvider();
    private final ParseError settings = new ParseError();
    /**
     * Assigned only in doInit; each method that dereferences it needs doInit to have run first.
     */
    private CacheDispatcher manager;
    private com.netflix.mediaclient.service.configuration.esn.EsnProvider esnProvider;

    public ConfigurationAgentImpl(PlatformClientContext context, String[] dependencies,
            com.netflix.mediaclient.service.configuration.a.AuthFailureError configStore) {
        super(context, dependencies);
        this.configStore = configStore;
    }

    @Override
    public String getAgentName() {
        return "config";
    }

    @Override
    public void doInit() {
        // The manager's constructor starts its own Volley queue, and the fetch is asynchronous:
        // doInit returns before initialization ends, which happens when the fetch callback calls
        // finishInit with OK or the failure status.
        manager = new CacheDispatcher(appContext, this, handler);
        manager.fetchDeviceConfigOnAppStart();
    }

    @Override
    public PlatformClientContext getClientContext() {
        return getContext();
    }

    @Override
    public Collection<String> getRevokedPackages() {
        // Reads the list from the configuration the manager saved through NgpConfigManager, so it
        // reflects the latest applied fetch.
        return manager.ngpConfigManager.getRevokedPkgList();
    }

    @Override
    public Collection<String> NetworkDispatcherFactory() {
        // Same collection as getRevokedPackages, through the interface's other name.
        return getRevokedPackages();
    }

    @Override
    public boolean isSsoDisabled() {
        return manager.ngpConfigManager.isSsoDisabled();
    }

    @Override
    public boolean isSharedLogoutDisabled() {
        return manager.ngpConfigManager.isSharedLogoutDisabled();
    }

    @Override
    public boolean isDeviceIdDisabled() {
        return manager.ngpConfigManager.isDeviceIdDisabled();
    }

    @Override
    public ConsolidatedLoggingSessionSpecification getSessionSpecification(String sessionId) {
        return manager.ngpConfigManager.getSessionSpecification(sessionId);
    }

    @Override
    public com.netflix.mediaclient.service.webclient.EndpointProvider getEndpointProvider() {
        return endpointProvider;
    }

    /** Fetches the configuration again, over MSL when a credential registry is given. */
    @Override
    public void fetchConfig(MSLUserCredentialRegistry mslUserCredentialRegistry, boolean reset, logIx initCallback) {
        // The reset flag is not passed on; a non-null registry makes the manager send an MSL
        // request through the MSL agent, a null one a Volley request. The parsed answer goes
        // straight to initCallback, and this path does not save it through NgpConfigManager.
        manager.fetch(mslUserCredentialRegistry, initCallback);
    }

    @Override
    public DeviceType getDeviceType() {
        // Decided anew on each call from the device, not from the fetched configuration.
        return DeviceUtils.isTablet(appContext) ? DeviceType.TABLET : DeviceType.PHONE;
    }

    @Override
    public ParseError logIx() {
        return settings;
    }

    /** The device's ESN provider, made from its DRM on first use; null when the device has no DRM. */
    @Override
    public synchronized com.netflix.mediaclient.service.configuration.esn.EsnProvider getEsnProvider() {
        // Synchronized so concurrent callers create at most one provider; an
        // UnsupportedSchemeException returns null without caching anything, so a later call tries
        // again.
        if (esnProvider == null) {
            try {
                esnProvider = com.netflix.mediaclient.service.configuration.esn.JSONException.forDevice(appContext);
            } catch (android.media.UnsupportedSchemeException e) {
                return null;
            }
        }
        return esnProvider;
    }

    @Override
    public void updateEsn(String updatedEsn) {
    }

    @Override
    public void updateSsoToken(String ssoToken) {
    }

    @Override
    public boolean ExecutorDelivery$1() {
        return false;
    }

    @Override
    public String Request$Priority() {
        return null;
    }

    @Override
    public boolean NoConnectionError() {
        return false;
    }

    @Override
    public String VolleyError() {
        return null;
    }

    @Override
    public String logI() {
        return null;
    }

    @Override
    public String TimeoutError() {
        return null;
    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public com.netflix.mediaclient.service.configuration.valueOf logV() {
        return null;
    }

    @Override
    public void values(String value) {
    }

    @Override
    public String EventSender() {
        return null;
    }

    @Override
    public boolean logVDump() {
        return false;
    }

    @Override
    public JSONException logWx() {
        return null;
    }
}
