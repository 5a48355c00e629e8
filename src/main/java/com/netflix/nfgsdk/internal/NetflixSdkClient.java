/*
 * Implements the public SDK entry point. The constructor sets up crash-reporting and logging
 * helpers, creates the platform and an event bridge, and starts with an empty state. checkUserAuth
 * registers a platform listener and starts platform init. When the user agent is ready, the
 * listener builds the first user state once, subscribes UserStatusAdapter, runs an online or
 * offline startup check and handles the activity's deep-link intent. Later user changes go through
 * notifyUserStateChange, which rebuilds sdkState and passes it to the event bridge, whose delegate
 * is set by setEventHandler.
 */
package com.netflix.nfgsdk.internal;

import android.app.Activity;
import android.content.Context;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.CrashReporterConfig;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.Locale;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.GameTextLocale;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.nfgsdk.internal.e.MessagingClient;

/**
 * {@link NetflixSdk} implementation
 */
public final class NetflixSdkClient implements NetflixSdk, SdkContext {

    private final GameAppContext gameContext;
    private final NetflixPlatform platform;
    private UserAgent userAgent; // assigned in NoConnectionError listener
    private final NetflixEventBridge stateDispatcher;
    private com.netflix.mediaclient.service.NoConnectionError listener;
    private NetflixSdkState sdkState;
    private NetflixMessaging messaging;
    private CloudSave cloudSave;
    private NetflixPlayerIdentity playerIdentity;
    private com.netflix.nfgsdk.internal.d.GameSessionAgent gameSession;
    /**
     * Guards the one-time state build and listener registration, so a repeated agent-ready
     * callback does not add a second UserStatusAdapter.
     */
    private boolean listenerPending = true;

    public NetflixSdkClient(GameAppContext context) {
        this.gameContext = context;

        com.netflix.mediaclient.service.d.valueOf.AuthFailureError.NetworkError().JSONException(context.getContext());
        AutomationUtils.Companion.logPreferences(context.getContext());
        com.netflix.mediaclient.service.e.ServerError.values(new com.netflix.mediaclient.service.e.a.values(context.getContext()));

        platform = NetflixPlatformProvider.INSTANCE.createNetflixPlatform(context);

        stateDispatcher = new NetflixEventBridge(platform);
        // Both profiles start null, and userAgent stays null until the agent-ready callback, so
        // notifyUserStateChange throws until checkUserAuth's listener has run.
        sdkState = new NetflixSdkState(null, null);
    }

    @Override
    public final void checkUserAuth(Activity activity) {
        NetflixActivityStateManager.INSTANCE.onCheckUserAuth(activity);
        platform.getServiceProvider().getActivityCallbacks().activityStarted(activity);

        this.listener = new com.netflix.mediaclient.service.NoConnectionError() {
            @Override
            public void AuthFailureError(final UserAgent cmnAgent) {
                userAgent = cmnAgent;
                // gameSession is looked up on every callback, so the startup check gets the agent
                // the service provider currently holds.
                gameSession = platform.getServiceProvider().getAgent(com.netflix.nfgsdk.internal.d.GameSessionAgent.class);

                if (listenerPending) {
                    listenerPending = false;

                    // On the first callback the pending state still has the constructor's null
                    // profiles, so the built state's currentProfile is null.
                    sdkState = DeepLinkEntry.buildSdkState(userAgent, sdkState);

                    userAgent.addListener(new UserStatusAdapter(NetflixSdkClient.this));
                }

                // The network check runs on every agent callback unless
                // ServiceContextHolder.isActivityFinishing(activity) is true. Its failures republish user state.
                if(!com.netflix.mediaclient.service.ServiceContextHolder.isActivityFinishing(activity)) {
                    Context ctx = gameContext.getContext();

                    (com.netflix.mediaclient.util.ConnectivityUtils.isConnected(ctx)
                            ? new TestAppIdentity.OnlineStartupCheck(ctx, gameContext, platform, userAgent, gameSession)
                            : new OfflineStartupCheck(ctx, gameContext, platform, userAgent, gameSession))
                            .run((errorMessage) -> reportNetworkError(errorMessage));
                }

                // Deep-link handling runs on every agent callback, even for a finishing activity,
                // and reads the activity's current intent.
                DeepLinkEntry.handleIntent(activity.getIntent());
            }

            @Override
            public void JSONException(Status status) {
                // Init failure hands the Status to the SDK UI; no user state is built on this
                // path, so userAgent stays null.
                gameContext.getSdkUi().onSdkInitFailed(status);
            }
        };

        this.platform.init(listener);
        this.platform.init();
    }

    private void reportNetworkError(String errorMsgs) {
        // Must run on the main thread; it republishes a freshly built user state.
        ThreadUtils.checkMainThread();
        notifyUserStateChange();
    }

    @Override
    public final void logHandledException(Throwable throwable) {
        com.netflix.mediaclient.service.d.valueOf.AuthFailureError.NetworkError().valueOf(throwable);
        com.netflix.mediaclient.service.e.ServerError.valueOf(throwable);
    }

    @Override
    public final void leaveBreadcrumb(String message) {
        com.netflix.mediaclient.service.d.valueOf.AuthFailureError.NetworkError().AuthFailureError(message);
    }

    @Override
    public final void sendCLEvent(String json, String specVersion) {
        Logger.INSTANCE.logEvent(new com.netflix.nfgsdk.internal.a.NetworkError(json, specVersion));
    }

    @Override
    public void showNetflixAccessButton(Activity activity) {
        // The access button is shown through the menu path with error code 2.
        showNetflixMenu(activity, 2);
    }

    @Override
    public void hideNetflixAccessButton(Activity activity) {
        hideNetflixMenu(activity);
    }

    @Override
    public final void showNetflixMenu(Activity activity, int errorCode) {
        NetflixActivityStateManager.INSTANCE.onCheckUserAuth(activity);

        gameContext.getSdkUi().createMenuView(userAgent, activity, errorCode);
    }

    @Override
    public final void hideNetflixMenu(Activity activity) {
        NetflixActivityStateManager.INSTANCE.onCheckUserAuth(activity);

        gameContext.getSdkUi().hideNetflixMenu();
    }

    @Override
    public final void setLocale(Locale locale) {
        // A null locale is logged as an empty string; otherwise formatLocale joins its fields with
        // underscores.
        Logger.INSTANCE.addContext(new GameTextLocale(locale == null ? "" : formatLocale(locale)));
    }

    @Override
    public final CrashReporterConfig getCrashReporterConfig() {
        return com.netflix.mediaclient.service.d.valueOf.AuthFailureError.NetworkError().values(gameContext.getContext());
    }

    final void notifyUserStateChange() {
        // Each call rebuilds state from the previous sdkState and dispatches it to the bridge,
        // whose handler checks for the main thread before reaching the delegate and the game
        // session.
        if (userAgent == null) {
            throw new IllegalArgumentException("You should never call this before userAgent init");
        }

        sdkState = DeepLinkEntry.buildSdkState(userAgent, sdkState);
        stateDispatcher.onUserStateChange(sdkState);
    }

    /**
     * Joins the non-null language, country and variant, putting '_' only between parts that are
     * present: language en with country US gives en_US, and country US alone gives US.
     */
    private static String formatLocale(Locale locale) {
        StringBuilder str = new StringBuilder();
        boolean appended = false;
        if (locale.language != null) {
            str.append(locale.language);
            appended = true;
        }
        if (locale.country != null) {
            if (appended) {
                str.append("_");
            }
            str.append(locale.country);
            appended = true;
        }
        if (locale.variant != null) {
            if (appended) {
                str.append("_");
            }
            str.append(locale.variant);
        }
        return str.toString();
    }

    public final void setEventHandler(NetflixSdkEventHandler handler) {
        this.stateDispatcher.setDelegate(handler);
    }

    @Override
    public final NetflixPlatform getPlatform() {
        return this.platform;
    }

    @Override
    public final GameAppContext getGameContext() {
        return this.gameContext;
    }

    public final NetflixMessaging getMessaging() {
        // Each call builds a new MessagingClient bound to this SDK and replaces the stored one;
        // getCloudSave and getPlayerIdentity do the same with their clients.
        this.messaging = new MessagingClient(this);

        return this.messaging;
    }

    public final CloudSave getCloudSave() {
        this.cloudSave = new com.netflix.nfgsdk.internal.cloudsave.CloudSaveClient(
                com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveConfig.DEFAULT, this);

        return this.cloudSave;
    }

    public final NetflixPlayerIdentity getPlayerIdentity() {
        this.playerIdentity = new com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityClient(this);

        return this.playerIdentity;
    }

    @Override
    public final String getSdkVersion() {
        return "ngp-8.7.1.3471ff67";
    }
}
