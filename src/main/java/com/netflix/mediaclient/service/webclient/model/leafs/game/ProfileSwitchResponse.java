/*
 * Parses a profile-switch reply at data.ngpProfileSwitch. Its NGPProfile holds the profile id, a
 * logging id, a reason string and __typename, which names the returned object type.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request.ResourceLocationType;

public final class ProfileSwitchResponse {
    public RootResponse response;

    public static class Data {
        @SerializedName("ngpProfileSwitch")
        public NGPProfile ngpProfileSwitch;

        public Data() {
        }
    }

    public static class NGPProfile {
        @SerializedName("id")
        public String id;
        @SerializedName("loggingId")
        public String loggingId;
        @SerializedName("reason")
        public String reason;
        @SerializedName("__typename")
        public String typename;

        public NGPProfile() {
        }
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;

        public RootResponse() {
        }
    }

    /**
     * No null check is made, so null or empty json leaves response null. Callers must check
     * response, data and ngpProfileSwitch in turn before reading any field.
     */
    public ProfileSwitchResponse(String json) throws JsonSyntaxException {
        this.response = ResourceLocationType.getGson().fromJson(json, RootResponse.class);
    }
}
