package com.netflix.nfgsdk.internal.d;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.mediaclient.b.Log;
import com.netflix.mediaclient.service.values;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.e.GameSessionTracker;

/**
 * The game-session agent, which NetflixPlatformFactory builds once the user agent is ready. Started
 * on the agents' thread, it runs the session tracker (gameplay start and stop, the 60 s heartbeat)
 * and keeps the play token that the access check answers (the offline token). The event bridge hands it the foreground, background, SDK UI and
 * user-state events.
 */
public final class GameSession extends values implements NetworkError, com.netflix.nfgsdk.internal.e.CacheDispatcher, valueOf {
    private static final String TAG = "nf_gameSession";
    private final OfflineToken offlineToken = new OfflineToken();
    private volatile GameSessionTracker tracker;
    private volatile boolean accessDenied;

    public GameSession(PlatformClientContext context, String[] dependencies) {
        super(context, dependencies);
    }

    @Override
    public String valueOf() {
        return "gameSession";
    }

    @Override
    public void ParseError() {
        tracker = new GameSessionTracker(AuthFailureError_3);
        AuthFailureError(StatusCodes.OK);
    }

    /** Whether the last access check refused the current profile. */
    @Override
    public boolean isNgpAccessDenied() {
        return accessDenied;
    }

    @Override
    public void onGamingAccess(com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse response) {
        accessDenied = response.getAccessDeniedError() != null;
        offlineToken.save(values_3, response.getNgpToken());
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
    public boolean NoConnectionError() {
        offlineToken.load(values_3);
        return offlineToken.isValid();
    }

    @Override
    public boolean NetworkDispatcher$NetworkCallback() {
        return NoConnectionError();
    }

    @Override
    public void logV() {
        offlineToken.clear(values_3);
    }

    @Override
    public void Cache$Entry(NetflixSdkState state) {
        tracker.onProfileChanged();
        // the access of the profile that became current is checked, with the play token kept
        if (state.currentProfile != null) {
            com.netflix.mediaclient.service.user.b.valueOf.JSONException(AuthFailureError_3, null).check(offlineToken.token, this);
        }
    }

    @Override
    public void ExecutorDelivery$1() {
        Log.d(TAG, "onNetflixUiVisible");
    }

    @Override
    public void DefaultRetryPolicy() {
        Log.d(TAG, "onNetflixUiHidden");
    }

    @Override
    public void CacheDispatcher$1() {
        tracker.onForeground();
    }

    @Override
    public void ExecutorDelivery$ResponseDeliveryRunnable() {
        tracker.onBackground();
    }
}
