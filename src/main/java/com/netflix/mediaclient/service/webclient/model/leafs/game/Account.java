package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The account a sign-in or a refresh answers with: its owner's guid and its profiles.
 */
public final class Account {
    @SerializedName("ownerGuid")
    public String ownerGuid;
    @SerializedName("profiles")
    public List<Profile> profiles;

    public Account() {
    }
}
