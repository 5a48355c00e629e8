package com.netflix.android.api.netflixsdk;

/**
 * The user state sent to the game: the current profile (null when none) and the one before it.
 */
public class NetflixSdkState {
    public final NetflixProfile currentProfile;
    public final NetflixProfile previousProfile;

    public NetflixSdkState(NetflixProfile currentProfile, NetflixProfile previousProfile) {
        this.currentProfile = currentProfile;
        this.previousProfile = previousProfile;
    }
}
