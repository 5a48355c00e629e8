package com.netflix.mediaclient.service.user;

import android.content.Context;

/**
 * Records the user agent's events (the logout requests and the sign-in failures) in the log.
 */
final class UserEventLogger {
    private final Context context;

    UserEventLogger(Context context, com.netflix.mediaclient.service.AgentServiceProvider serviceProvider) {
        this.context = context;
    }

    void log(String event) {
        com.netflix.mediaclient.e.values.debug("nf_userAgent", "%s event %s", context.getPackageName(), event);
    }
}
