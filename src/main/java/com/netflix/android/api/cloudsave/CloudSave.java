package com.netflix.android.api.cloudsave;

/**
 * The game's saved-game slots, from NetflixSdk.getCloudSave.
 */
public interface CloudSave {
}
