/*
 * Maps a login reply at data.ngpLogin into nested Gson classes. NgpLogin holds an account, a cause
 * string and __typename, which names the returned object type as in GraphQL replies.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request.ResourceLocationType;

public final class LoginResponse {
    private static final String TAG = "LoginResponse";
    public RootResponse response;

    public static class Data {
        @SerializedName("ngpLogin")
        public NgpLogin ngpLogin;

        public Data() {
        }
    }

    public static class NgpLogin {
        @SerializedName("account")
        public Account account;
        @SerializedName("cause")
        public String cause;
        @SerializedName("__typename")
        public String typename;

        public NgpLogin() {
        }
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;

        public RootResponse() {
        }
    }

    /**
     * There is no null check, unlike the SSO parsers. A null or empty json makes Gson return null,
     * which leaves response null.
     */
    public LoginResponse(String json) throws JsonSyntaxException {
        this.response = ResourceLocationType.getGson().fromJson(json, RootResponse.class);
    }

    /**
     * Prints "LoginResponse=" followed by the Gson form of this object, including the whole
     * response tree.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TAG);
        sb.append("=");
        sb.append(ResourceLocationType.getGson().toJson(this));
        return sb.toString();
    }
}
