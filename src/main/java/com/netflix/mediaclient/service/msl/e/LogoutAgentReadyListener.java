/*
 * Runs when the user agent becomes ready and hands the owning request to a CacheDispatcher helper
 * that logs the user out. It is created by LogoutRunnable, which registers it for UserAgent
 * readiness; a failed start is only logged.
 */
package com.netflix.mediaclient.service.msl.e;

import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.user.UserAgent;

class LogoutAgentReadyListener implements AgentReadyListener
{
    final LogoutRunnable runnable;

    LogoutAgentReadyListener(final LogoutRunnable runnable){
        this.runnable = runnable;
    }

    @Override
    public void onReady(final Agent agent) {
        // The cast holds because LogoutRunnable registers this listener for UserAgent.class only.
        this.logUserOut((UserAgent)agent);
    }

    public void logUserOut(final UserAgent userAgent) {
        // The userAgent argument is not read; only the request held by the runnable and a log
        // message are passed on.
        CacheDispatcher.access$3300(this.runnable.request, "User agent initialized, log user out.");
    }

    @Override
    public void onFailed() {
        com.netflix.mediaclient.b.Log.i("nf_volleyrequest", "User agent failed to be initialized!");
    }
}
