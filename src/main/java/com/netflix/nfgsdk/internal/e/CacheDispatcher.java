package com.netflix.nfgsdk.internal.e;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.service.Agent;

/**
 * The game-session agent under the name the event bridge and the second start-up generation use.
 * d.GameSession is the agent.
 */
public interface CacheDispatcher extends Agent {
    /** The SDK state the game was sent. */
    void Cache$Entry(NetflixSdkState state);

    /** The SDK UI became visible. */
    void ExecutorDelivery$1();

    /** The SDK UI was hidden. */
    void DefaultRetryPolicy();

    /** The game went to the foreground. */
    void CacheDispatcher$1();

    /** The game went to the background. */
    void ExecutorDelivery$ResponseDeliveryRunnable();

    /** True while the stored offline token has not expired. */
    boolean NetworkDispatcher$NetworkCallback();
}
