package com.netflix.mediaclient.service.user.b;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.d.AccessCallback;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The registry of the listeners of renewed gamer access tokens: the user agent registers at its
 * start, and the access check hands each renewed token on through valueOf(String).
 */
public final class valueOf {
    private static valueOf instance;
    private final Set<AuthFailureError> listeners = new CopyOnWriteArraySet<>();
    private volatile com.netflix.mediaclient.service.AgentServiceProvider serviceProvider;

    private valueOf() {
    }

    /** The one registry; the provider is that of the agent that asks last. */
    public static synchronized valueOf JSONException(com.netflix.mediaclient.service.AgentServiceProvider serviceProvider, Object userState) {
        if (instance == null) {
            instance = new valueOf();
        }
        instance.serviceProvider = serviceProvider;
        return instance;
    }

    public void AuthFailureError(AuthFailureError listener) {
        listeners.add(listener);
    }

    /** Hands a renewed token to every listener. */
    public static void valueOf(String renewedToken) {
        valueOf registry = instance;
        if (registry != null) {
            for (AuthFailureError listener : registry.listeners) {
                listener.onGamerAccessTokenRenewed(renewedToken);
            }
        }
    }

    /**
     * Checks the access of the current profile's gamer token with the game's play token, through
     * the MSL agent: a renewed token goes to the listeners, a refusal or a limit is shown as an
     * error, then the answer (or the failure status) goes on to the callback.
     */
    public void check(String ngpPlayToken, AccessCallback callback) {
        UserAgent userAgent = serviceProvider.getAgent(UserAgent.class);
        PlatformClientContext context = userAgent.getContext();
        UserProfile profile = userAgent.getCurrentProfile();
        serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class).addRequest(
                new com.netflix.mediaclient.service.user.c.e.NetworkError(new com.netflix.nfgsdk.internal.d.AccessCallback() {
                    @Override
                    public void onGamingAccess(GamingAccessResponse response) {
                        valueOf(response.getGamerAccessToken());
                        Status refusal = response.getAccessDeniedError() != null ? (Status) response.getAccessDeniedError().errorStatus()
                                : response.getLimitsExceededError() != null ? response.getLimitsExceededError().status() : null;
                        if (refusal != null) {
                            context.getSdkUi().launchErrorActivityForStatus(refusal);
                        }
                        callback.onGamingAccess(response);
                    }

                    @Override
                    public void onStatus(Status status) {
                        callback.onStatus(status);
                    }
                }, ngpPlayToken == null ? "" : ngpPlayToken, profile == null ? null : profile.getGamerAccessToken(),
                        userAgent.getCurrentAppLanguage(), context));
    }
}
