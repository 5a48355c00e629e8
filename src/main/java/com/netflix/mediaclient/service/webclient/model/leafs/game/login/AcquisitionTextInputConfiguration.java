package com.netflix.mediaclient.service.webclient.model.leafs.game.login;

import com.google.gson.annotations.SerializedName;

/**
 * The rules a sign-in field (login id or password) is checked against.
 */
public final class AcquisitionTextInputConfiguration {
    @SerializedName("minLength")
    public int minLength;
    @SerializedName("maxLength")
    public int maxLength;
    @SerializedName("validationPattern")
    public String validationPattern;

    public AcquisitionTextInputConfiguration() {
    }
}
