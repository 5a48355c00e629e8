package com.netflix.android.api.common;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdk;

/**
 * What the game holds after creating the SDK: the SDK object and the place to register its event
 * handler.
 */
public interface NetflixSdkComponents {
    NetflixSdk getNetflixSdk();

    void registerEventReceiver(NetflixSdkEventHandler handler);
}
