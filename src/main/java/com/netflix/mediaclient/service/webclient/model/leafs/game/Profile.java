/*
 * Holds one profile of an account as Gson reads it from the sign-in or refresh reply, with the
 * avatar, the public handle and the handle rules as small nested holder classes shaped like the
 * query's objects. Boolean fields read false when the reply omits them, while object and text
 * fields read null, so a reader must check each level of publicIdentity.handle.fullHandle and
 * avatar.url.
 */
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
    @SerializedName("publicIdentity")
    public PublicIdentity publicIdentity;
    @SerializedName("publicIdentityConfiguration")
    public IdentityConfiguration publicIdentityConfiguration;

    public Profile() {
    }

    public static final class Avatar {
        @SerializedName("url")
        public String url;

        public Avatar() {
        }
    }

    public static final class PublicIdentity {
        @SerializedName("handle")
        public Handle handle;
    }

    public static final class Handle {
        @SerializedName("fullHandle")
        public String fullHandle;
    }

    /** The handle configuration; absent when the configuration is unavailable. */
    public static final class IdentityConfiguration {
        @SerializedName("handleConfiguration")
        public HandleConfiguration handleConfiguration;
    }

    public static final class HandleConfiguration {
        /**
         * Integer rather than int, so an omitted length stays null instead of reading as zero.
         */
        @SerializedName("handleMinLength")
        public Integer handleMinLength;
        @SerializedName("handleMaxLength")
        public Integer handleMaxLength;
        @SerializedName("handlePattern")
        public String handlePattern;
        @SerializedName("isHandleRequired")
        public boolean isHandleRequired;
    }
}
