package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.annotations.SerializedName;

/**
 * A profile of the account, as the sign-in and refresh replies give it.
 */
public final class Profile {
    @SerializedName("guid")
    public String guid;
    @SerializedName("name")
    public String name;
    @SerializedName("isKids")
    public boolean isKids;
    @SerializedName("isPinLocked")
    public boolean isPinLocked;
    @SerializedName("isAccountOwner")
    public boolean isAccountOwner;
    @SerializedName("primaryLanguage")
    public String primaryLanguage;
    @SerializedName("avatar")
    public Avatar avatar;

    public Profile() {
    }

    public static final class Avatar {
        @SerializedName("url")
        public String url;

        public Avatar() {
        }
    }
}
