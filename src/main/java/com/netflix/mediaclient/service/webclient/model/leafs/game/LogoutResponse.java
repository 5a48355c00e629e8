/*
 * Holds a parsed logout reply whose message and reason sit at data.ngpLogout. The constructor
 * parses the JSON text with the shared Gson instance.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request.ResourceLocationType;

public final class LogoutResponse {
    public RootResponse response;

    public static class Data {
        @SerializedName("ngpLogout")
        public NGPLogout ngpLogout;

        public Data() {
        }
    }

    public static class NGPLogout {
        @SerializedName("message")
        public String message;
        @SerializedName("reason")
        public String reason;

        public NGPLogout() {
        }
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;

        public RootResponse() {
        }
    }

    /**
     * Malformed JSON throws JsonSyntaxException. Null or empty input leaves response null, because
     * Gson returns null for it.
     */
    public LogoutResponse(String json) throws JsonSyntaxException {
        this.response = ResourceLocationType.getGson().fromJson(json, RootResponse.class);
    }
}
