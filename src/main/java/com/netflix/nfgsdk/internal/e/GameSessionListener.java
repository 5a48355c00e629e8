/*
 * Declares an Agent's game-session callbacks for foreground and background changes, profile
 * switches, gameplay start and stop, SDK state changes and heartbeats, plus gameplay-active and
 * SDK-ready queries.
 */
package com.netflix.nfgsdk.internal.e;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.service.Agent;

public interface GameSessionListener
extends Agent {
    public void onForeground();

    public void onBackground();

    public void onProfileSwitch();

    public void onGameplayStart();

    public boolean isGameplayActive();

    public void onGameplayStop();

    public void onNetflixSdkStateChanged(NetflixSdkState state);

    public boolean isSdkReady();

    public void onHeartbeat();
}
