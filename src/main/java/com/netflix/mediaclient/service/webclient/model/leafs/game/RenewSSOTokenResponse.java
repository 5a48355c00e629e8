package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request.ResourceLocationType;

/**
 * Wraps the parsed body of the renewSSOToken mutation: data.renewSSOToken carries the renewed
 * ssoToken, or the reason it was not renewed.
 */
public final class RenewSSOTokenResponse {
    public RootResponse response;

    public static class RenewSSOToken {
        @SerializedName("ssoToken")
        public String ssoToken;

        @SerializedName("reason")
        public String reason;
    }

    public static class Data {
        @SerializedName("renewSSOToken")
        public RenewSSOToken renewSSOToken;
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;
    }

    /**
     * A null body throws IllegalArgumentException. Malformed JSON surfaces as JsonSyntaxException.
     */
    public RenewSSOTokenResponse(String json) throws JsonSyntaxException {
        if (json == null) {
            throw new IllegalArgumentException("response is null!");
        }
        this.response = ResourceLocationType.getGson().fromJson(json, RootResponse.class);
    }
}
