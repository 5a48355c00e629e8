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
    private GameSessionEvents gameSession;

    /** set via setDelegate */
    private NetflixSdkEventHandler delegate;

    /**
     * Nothing is wired until the game-session agent is ready. Until then gameSession is null and
     * events reach only the delegate.
     */
    public NetflixEventBridge(NetflixPlatform platform) {
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(GameSessionEvents.class, new AgentReadyListener() {
            @Override
            public void onReady(Agent agent) {
                attachGameSession((GameSessionEvents) agent);
            }

            // gameSession is set before the cache and visibility listeners are registered, so their
            // first callbacks already find it.
            public void attachGameSession(GameSessionEvents session) {
                gameSession = session;
                cache = platform.getServiceProvider().getActivityCallbacks();
                cache.addListener(cacheListener);
                UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(uiVisibilityListener);
            }

            // After this, events still reach the delegate but no longer the game session.
            @Override
            public void onFailed() {
                // if session manager fails to init,
                // just clear our reference
                gameSession = null;
            }
        });

    }

    /**
     * Each event goes to the delegate first, then to the game session.
     */
    @Override
    public final void onUserStateChange(NetflixSdkState state) {
        ThreadUtils.checkMainThread();
        if (delegate != null) {
            delegate.onUserStateChange(state);
        }

        // The field is read once into a local, so a concurrent onFailed clearing it can't null it
        // between the check and the call.
        GameSessionEvents session = gameSession;
        if (session != null) {
            session.onSdkStateChanged(state);
        }
    }

    @Override
    public final void onNetflixUiVisible() {
        ThreadUtils.checkMainThread();
        if (delegate != null) {
            delegate.onNetflixUiVisible();
        }

        if (gameSession != null) {
            gameSession.onSdkUiVisible();
        }
    }

    @Override
    public final void onNetflixUiHidden() {
        ThreadUtils.checkMainThread();
        if (delegate != null) {
            delegate.onNetflixUiHidden();
        }

        if (gameSession != null) {
            gameSession.onSdkUiHidden();
        }
    }

    public final void setDelegate(NetflixSdkEventHandler delegate) {
        this.delegate = delegate;
    }

    /**
     * Visibility changes are routed through the public handlers, so both the delegate and the
     * game session see them.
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
            // Same single read of gameSession as in onUserStateChange.
            GameSessionEvents session = gameSession;
            if (session != null) {
                session.onForeground();
            }
        }

        // The log records whether the background event was passed on or dropped because no
        // game session was attached.
        @Override
        public void onBackground(ActivityCounter cache) {
            com.netflix.mediaclient.b.Log.i("nf_eventMgr", "onBackground:: received");
            GameSessionEvents session = gameSession;
            if (session != null) {
                com.netflix.mediaclient.b.Log.i("nf_eventMgr", "onBackground:: received and passed to session!");
                session.onBackground();
            } else {
                com.netflix.mediaclient.b.Log.w("nf_eventMgr", "onBackground:: received, session missing!");
            }
        }
    };
}
