package com.netflix.nfgsdk.internal;

import com.netflix.mediaclient.service.NetflixPlatform;

/**
 * What the SDK object hands the objects it makes for the game (cloud save, player identity): its
 * platform and the game's app context.
 */
public interface SdkContext {
    NetflixPlatform getPlatform();

    PlatformClientContext getGameContext();
}
