/*
 * Wraps a parsed reply that carries a created SSO token at data.createSSOToken. The constructor
 * parses the JSON text with the shared Gson instance and stores the tree in response.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request.ResourceLocationType;

public final class CreateSSOTokenResponse {
    public RootResponse response;

    public static class Data {
        @SerializedName("createSSOToken")
        public String createSSOToken;

        public Data() {
        }
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;

        public RootResponse() {
        }
    }

    /**
     * Null input throws IllegalArgumentException before any parsing, and malformed JSON surfaces
     * as JsonSyntaxException.
     */
    public CreateSSOTokenResponse(String json) throws JsonSyntaxException {
        if (json != null) {
            this.response = ResourceLocationType.getGson().fromJson(json, RootResponse.class);
            return;
        }
        throw new IllegalArgumentException("response is null!");
    }
}
