/*
 * Parses an account refresh reply. Unlike the other parsers here, account, reason and __typename
 * sit directly under data, with no named level in between.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request.ResourceLocationType;

public final class RefreshAccountResponse {
    public RootResponse response;

    public static class Data {
        @SerializedName("account")
        public Account account;
        @SerializedName("reason")
        public String reason;
        @SerializedName("__typename")
        public String typename;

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
     * Malformed JSON throws JsonSyntaxException, while null or empty input leaves response null.
     */
    public RefreshAccountResponse(String json) throws JsonSyntaxException {
        this.response = ResourceLocationType.getGson().fromJson(json, RootResponse.class);
    }
}
