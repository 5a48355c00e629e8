package com.netflix.android.api.events;

import com.netflix.android.api.netflixsdk.NetflixSdkState;

/**
 * The game's receiver of SDK events.
 */
public interface NetflixSdkEventHandler {
    void onUserStateChange(NetflixSdkState state);

    void onNetflixUiVisible();

    void onNetflixUiHidden();
}
