package com.netflix.mediaclient.service.configuration;

import android.content.Context;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.CodeStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.mediaclient.net.DefaultHttpStack;
import com.netflix.mediaclient.service.configuration.a.logIx;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

import java.util.ArrayList;

/**
 * The configuration manager: fetches masterConfig (web request at start, MSL request when a
 * credential registry is given), applies what comes back through NgpConfigManager, reports the
 * start-up result to the agent and refreshes the configuration every 8 hours on the agents' thread.
 */
public final class CacheDispatcher {
    private static final String TAG = "nf_configurationAgent";

    private final Context context;
    private final ConfigurationAgentImpl agent;
    private final Handler handler;
    private final RequestQueue requestQueue;
    final NgpConfigManager ngpConfigManager;
    private Status status = com.netflix.mediaclient.android.app.CommonStatuses.UNKNOWN;
    private boolean fetching;
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            fetch(null, new RefreshCallback(CacheDispatcher.this, null, true));
        }
    };
    private final Runnable fetchRunnable = new Runnable() {
        @Override
        public void run() {
            fetch(null, new RefreshCallback(CacheDispatcher.this, new FetchCallback(CacheDispatcher.this, null), false));
        }
    };

    CacheDispatcher(Context context, ConfigurationAgentImpl agent, Handler handler) {
        this.context = context;
        this.agent = agent;
        this.handler = handler;
        this.ngpConfigManager = new NgpConfigManager(context);
        // The queue that the network store (net.DefaultHttpStack) makes, on Volley's HTTP stack.
        this.requestQueue = new DefaultHttpStack(context).newRequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 4, "config");
        this.requestQueue.start();
    }

    /** The start-up fetch; its result ends the agent's initialization. */
    void fetchDeviceConfigOnAppStart() {
        fetch(null, new RefreshCallback(this, new StartupFetchCallback(this), true));
    }

    /** Fetches masterConfig and hands the result to the callback. */
    void fetch(MSLUserCredentialRegistry registry, final com.netflix.mediaclient.service.configuration.a.Cache callback) {
        fetch(registry, new logIx() {
            @Override
            public void AuthFailureError(com.netflix.mediaclient.service.configuration.a.Request response, Status status) {
                ConfigData configData = null;
                if (response != null) {
                    configData = new ConfigData();
                    configData.ngpConfig = response.AuthFailureError;
                }
                callback.CacheDispatcher(configData, status);
            }
        });
    }

    /** Fetches masterConfig for the path ["ngpConfig"] and hands the parsed answer to the listener. */
    void fetch(MSLUserCredentialRegistry registry, logIx listener) {
        fetching = true;
        Object request = new com.netflix.mediaclient.service.configuration.d.AuthFailureError(context, agent)
                .valueOf(registry, com.netflix.mediaclient.service.configuration.d.NetworkError.AuthFailureError(new ArrayList<String>()), listener);
        if (request instanceof com.netflix.mediaclient.service.msl.d.valueOf) {
            // An MSL request goes out through the MSL agent's queue.
            ((com.netflix.mediaclient.service.msl.d.valueOf<?>) request).values(context, agent);
            agent.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class).addRequest((com.netflix.mediaclient.a.AuthFailureError) request);
            return;
        }
        if (request instanceof com.netflix.mediaclient.service.webclient.volley.values) {
            ((com.netflix.mediaclient.service.webclient.volley.values<?>) request).AuthFailureError(agent.getEndpointProvider());
        }
        requestQueue.add((com.android.volley.Request<?>) request);
    }

    /** Applies a fetched configuration: kept in prefs, its switches and device category applied. */
    void CacheDispatcher(ConfigData configData) {
        com.netflix.mediaclient.b.Log.d(TAG, "applying config %s", configData);
        if (configData != null) {
            ngpConfigManager.saveConfig(configData.ngpConfig);
        }
    }

    static void access$3300(CacheDispatcher manager, boolean fetching) {
        manager.fetching = fetching;
    }

    static Status access$3900(CacheDispatcher manager) {
        return manager.status;
    }

    static Context access$4000(CacheDispatcher manager) {
        return manager.context;
    }

    /** The start-up fetch failed: the agent's initialization ends with the status. */
    static void access$4200(CacheDispatcher manager, Status status) {
        manager.agent.finishInit(status);
    }

    static Handler access$4300(CacheDispatcher manager) {
        return manager.handler;
    }

    static Runnable access$4400(CacheDispatcher manager) {
        return manager.fetchRunnable;
    }

    /** A fetched configuration is usable when it holds an ngpConfig. */
    static Status access$4700(CacheDispatcher manager, ConfigData configData) {
        return configData.ngpConfig != null ? com.netflix.mediaclient.android.app.UserStatuses.OK
                : new CodeStatus(StatusCode.INT_ERR_FALKOR_EXCEPTION);
    }

    /** The start-up fetch succeeded: the agent is initialized. */
    static void Cache$Entry(CacheDispatcher manager) {
        manager.agent.finishInit(StatusCodes.OK);
    }

    static void Cache$Entry(CacheDispatcher manager, Status status) {
        manager.status = status;
    }

    static void CacheDispatcher$1(CacheDispatcher manager) {
        com.netflix.mediaclient.b.Log.d(TAG, "config refresh scheduled, fetching=%s", Boolean.valueOf(manager.fetching));
    }

    static Runnable ExecutorDelivery$ResponseDeliveryRunnable(CacheDispatcher manager) {
        return manager.refreshRunnable;
    }
}
