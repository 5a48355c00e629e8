package com.netflix.nfgsdk.internal.d;

import com.netflix.mediaclient.service.Agent;

/**
 * The game-session agent under the name the SDK object, the start-up checks and the user agent
 * use. GameSession is the agent.
 */
public interface NetworkError extends Agent {
    /** True while the stored offline token has not expired. */
    boolean NoConnectionError();

    /** On logout: forgets the offline token. */
    void logV();

    /** Whether the last access check denied this game. */
    boolean isNgpAccessDenied();

    /** The agent's log tag. */
    String getLogTag();
}
