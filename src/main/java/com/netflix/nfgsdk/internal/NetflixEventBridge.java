package com.netflix.nfgsdk.internal;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.android.app.ActivityCounter;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.nfgsdk.internal.e.GameSessionEvents;

/**
 * Event bridge between platform and the client
 */
public final class NetflixEventBridge implements NetflixSdkEventHandler {

    private ActivityCounter cache;
    private GameSessionEvents dispatcher;

    /** set via setDelegate */
    private NetflixSdkEventHandler delegate;

    /**
     * Nothing is wired until the game-session agent is ready. Until then dispatcher is null and
     * events reach only the delegate.
     */
    public NetflixEventBridge(NetflixPlatform platform) {
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(GameSessionEvents.class, new AgentReadyListener() {
            @Override
            public void onReady(Agent agent) {
                attachDispatcher((GameSessionEvents) agent);
            }

            // dispatcher is set before the cache and visibility listeners are registered, so their
            // first callbacks already find it.
            public void attachDispatcher(GameSessionEvents manager) {
                dispatcher = manager;
                cache = platform.getServiceProvider().getActivityCallbacks();
                cache.addListener(cacheListener);
                UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(uiVisibilityListener);
            }

            // After this, events still reach the delegate but no longer the dispatcher.
            @Override
            public void onFailed() {
                // if session manager fails to init,
                // just clear our reference
                dispatcher = null;
            }
        });

    }

    /**
     * Each event goes to the delegate first, then to the dispatcher.
     */
    @Override
    public final void onUserStateChange(NetflixSdkState state) {
        ThreadUtils.checkMainThread();
        if (delegate != null) {
            delegate.onUserStateChange(state);
        }

        // The field is read once into a local, so a concurrent onFailed clearing it can't null it
        // between the check and the call.
        GameSessionEvents eventBus = dispatcher;
        if (eventBus != null) {
            eventBus.onSdkStateChanged(state);
        }
    }

    @Override
    public final void onNetflixUiVisible() {
        ThreadUtils.checkMainThread();
        if (delegate != null) {
            delegate.onNetflixUiVisible();
        }

        if (dispatcher != null) {
            dispatcher.onSdkUiVisible();
        }
    }

    @Override
    public final void onNetflixUiHidden() {
        ThreadUtils.checkMainThread();
        if (delegate != null) {
            delegate.onNetflixUiHidden();
        }

        if (dispatcher != null) {
            dispatcher.onSdkUiHidden();
        }
    }

    public final void setDelegate(NetflixSdkEventHandler delegate) {
        this.delegate = delegate;
    }

    /**
     * Visibility changes are routed through the public handlers, so both the delegate and the
     * dispatcher see them.
     */
    private UiVisibilityManager.UiVisibilityListener uiVisibilityListener = new UiVisibilityManager.UiVisibilityListener() {
        @Override
        public void onNetflixUiVisibilityChange(boolean isNetflixUiVisible) {
            com.netflix.mediaclient.b.Log.v("nf_eventMgr", "onNetflixUiVisibilityChange %b", isNetflixUiVisible);
            if (isNetflixUiVisible) {
                onNetflixUiVisible();
            } else {
                onNetflixUiHidden();
            }
        }
    };

    private ActivityCounter.Listener cacheListener = new ActivityCounter.Listener() {
        @Override
        public void onForeground(ActivityCounter cache) {
            // Same single read of dispatcher as in onUserStateChange.
            GameSessionEvents manager = dispatcher;
            if (manager != null) {
                manager.onForeground();
            }
        }

        // The log records whether the background event was passed on or dropped because no
        // dispatcher was attached.
        @Override
        public void onBackground(ActivityCounter cache) {
            com.netflix.mediaclient.b.Log.i("nf_eventMgr", "onBackground:: received");
            GameSessionEvents manager = dispatcher;
            if (manager != null) {
                com.netflix.mediaclient.b.Log.i("nf_eventMgr", "onBackground:: received and passed to session!");
                manager.onBackground();
            } else {
                com.netflix.mediaclient.b.Log.w("nf_eventMgr", "onBackground:: received, session missing!");
            }
        }
    };
}
