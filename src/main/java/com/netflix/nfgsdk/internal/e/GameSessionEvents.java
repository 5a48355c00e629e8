package com.netflix.nfgsdk.internal.e;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.service.Agent;

/**
 * The game-session agent under the name the event bridge and the second start-up generation use.
 * d.GameSession is the agent.
 */
public interface GameSessionEvents extends Agent {
    /** The SDK state the game was sent. */
    void onSdkStateChanged(NetflixSdkState state);

    /** The SDK UI became visible. */
    void onSdkUiVisible();

    /** The SDK UI was hidden. */
    void onSdkUiHidden();

    /** The game went to the foreground. */
    void onForeground();

    /** The game went to the background. */
    void onBackground();

    /** True while the stored offline token has not expired. */
    boolean isOfflineTokenValid();
}
