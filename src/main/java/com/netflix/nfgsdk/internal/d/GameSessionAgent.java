package com.netflix.nfgsdk.internal.d;

import com.netflix.mediaclient.service.Agent;

/**
 * The game-session agent under the name the SDK object, the start-up checks and the user agent
 * use. GameSession is the agent.
 */
public interface GameSessionAgent extends Agent {
    /** True while the stored offline token has not expired. */
    boolean isOfflineTokenValid();

    /** On logout: forgets the offline token. */
    void clearOfflineToken();

    /** Whether the last access check denied this game. */
    boolean isNgpAccessDenied();

    /** The agent's log tag. */
    String getLogTag();
}
