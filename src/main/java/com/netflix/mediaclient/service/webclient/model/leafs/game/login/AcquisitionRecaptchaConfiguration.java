package com.netflix.mediaclient.service.webclient.model.leafs.game.login;

import com.google.gson.annotations.SerializedName;

/**
 * The recaptcha the sign-in screen runs: its site key and time limit.
 */
public final class AcquisitionRecaptchaConfiguration {
    @SerializedName("siteKey")
    public String siteKey;
    @SerializedName("timeoutMs")
    public long timeoutMs;

    public AcquisitionRecaptchaConfiguration() {
    }
}
