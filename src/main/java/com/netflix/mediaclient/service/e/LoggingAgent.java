package com.netflix.mediaclient.service.e;

import com.netflix.mediaclient.service.Agent;

/**
 * The logging agent as the user agent sees it: before the profile changes, the events logged so far
 * are sent under the profile that was current.
 */
public interface LoggingAgent extends Agent {
    /** Sends the pending events before a logout. */
    void flushBeforeLogout();

    /** Sends the pending events before a profile switch. */
    void flushBeforeProfileSwitch();
}
