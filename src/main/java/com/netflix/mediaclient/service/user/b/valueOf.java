package com.netflix.mediaclient.service.user.b;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The registry of the listeners of renewed gamer access tokens: the user agent registers at its
 * start, and the access check hands each renewed token on through valueOf(String).
 */
public final class valueOf {
    private static valueOf instance;
    private final Set<AuthFailureError> listeners = new CopyOnWriteArraySet<>();

    private valueOf() {
    }

    /** The one registry; the provider and the state holder are those of the agent that asks. */
    public static synchronized valueOf JSONException(com.netflix.mediaclient.service.JSONException serviceProvider, Object userState) {
        if (instance == null) {
            instance = new valueOf();
        }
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
}
