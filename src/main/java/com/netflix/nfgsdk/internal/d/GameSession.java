package com.netflix.nfgsdk.internal.d;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.mediaclient.b.Log;
import com.netflix.mediaclient.service.ServiceAgent;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.e.GameSessionTracker;

/**
 * The game-session agent, which NetflixPlatformFactory builds once the user agent is ready. Started
 * on the agents' thread, it runs the session tracker (gameplay start and stop, the 60 s heartbeat)
 * and keeps the play token that the access check answers (the offline token). The event bridge hands it the foreground, background, SDK UI and
 * user-state events.
 */
public final class GameSession extends ServiceAgent implements GameSessionAgent, com.netflix.nfgsdk.internal.e.GameSessionEvents, AccessCallback {
    private static final String TAG = "nf_gameSession";
    private final OfflineToken offlineToken = new OfflineToken();
    private volatile GameSessionTracker tracker;
    private volatile boolean accessDenied;

    public GameSession(PlatformClientContext context, String[] dependencies) {
        super(context, dependencies);
    }

    @Override
    public String getAgentName() {
        return "gameSession";
    }

    @Override
    public void doInit() {
        tracker = new GameSessionTracker(serviceProvider);
        finishInit(StatusCodes.OK);
    }

    /** Whether the last access check refused the current profile. */
    @Override
    public boolean isNgpAccessDenied() {
        return accessDenied;
    }

    @Override
    public void onGamingAccess(com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse response) {
        accessDenied = response.getAccessDeniedError() != null;
        offlineToken.save(appContext, response.getNgpToken());
    }

    @Override
    public void onStatus(com.netflix.mediaclient.android.app.Status status) {
        Log.d(TAG, "access check failed %s", status);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean isOfflineTokenValid() {
        offlineToken.load(appContext);
        return offlineToken.isValid();
    }

    @Override
    public void clearOfflineToken() {
        offlineToken.clear(appContext);
    }

    @Override
    public void onSdkStateChanged(NetflixSdkState state) {
        tracker.onProfileChanged();
        // the access of the profile that became current is checked, with the play token kept
        if (state.currentProfile != null) {
            com.netflix.mediaclient.service.user.b.valueOf.JSONException(serviceProvider, null).check(offlineToken.token, this);
        }
    }

    @Override
    public void onSdkUiVisible() {
        Log.d(TAG, "onNetflixUiVisible");
    }

    @Override
    public void onSdkUiHidden() {
        Log.d(TAG, "onNetflixUiHidden");
    }

    @Override
    public void onForeground() {
        tracker.onForeground();
    }

    @Override
    public void onBackground() {
        tracker.onBackground();
    }
}
