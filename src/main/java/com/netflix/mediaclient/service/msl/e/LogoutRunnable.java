/*
 * Logs the user out once the user agent is ready. The work is deferred through the platform
 * provider, which later calls a LogoutAgentReadyListener that reaches the request through this
 * runnable.
 */
package com.netflix.mediaclient.service.msl.e;

import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.UserAgent;

//for logging out
class LogoutRunnable implements Runnable
{
    final CacheDispatcher request;

    LogoutRunnable(CacheDispatcher logoutRequest) {
        request = logoutRequest;
    }

    @Override
    public void run() {
        // The listener keeps a reference to this runnable so it can read request when the agent
        // becomes ready.
        NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(UserAgent.class, new LogoutAgentReadyListener(this));
    }
}
