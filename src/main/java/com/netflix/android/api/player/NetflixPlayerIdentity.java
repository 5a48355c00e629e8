package com.netflix.android.api.player;

/**
 * The player's public identity (handle), from NetflixSdk.getPlayerIdentity.
 */
public interface NetflixPlayerIdentity {
}
