package com.netflix.mediaclient.service.webclient.model.leafs.game.login;

import com.google.gson.annotations.SerializedName;

/**
 * The customer support the sign-in screen points to.
 */
public final class CustomerSupportInfo {
    @SerializedName("phoneNumber")
    public String phoneNumber;

    public CustomerSupportInfo() {
    }
}
