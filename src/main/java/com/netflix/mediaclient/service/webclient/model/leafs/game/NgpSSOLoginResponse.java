/*
 * Parses a single sign-on login reply at data.ngpSSOLogin into nested classes. The result holds an
 * account, a cause, localized strings and __typename, which names the returned object type.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request.ResourceLocationType;

public final class NgpSSOLoginResponse {
    public RootResponse response;

    public static class Data {
        @SerializedName("ngpSSOLogin")
        public NgpSsoLogin ngpSSOLogin;

        public Data() {
        }
    }

    public static class NgpSsoLogin {
        @SerializedName("account")
        public Account account;
        @SerializedName("cause")
        public String cause;
        @SerializedName("localizedString")
        public LocalizedStrings localizedStrings;
        @SerializedName("__typename")
        public String typename;

        public NgpSsoLogin() {
        }
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;

        public RootResponse() {
        }
    }

    /**
     * Null input throws IllegalArgumentException before parsing, so every constructed object has
     * gone through Gson. response can still be null for empty text, and malformed JSON throws
     * JsonSyntaxException.
     */
    public NgpSSOLoginResponse(String json) throws JsonSyntaxException {
        if (json != null) {
            this.response = ResourceLocationType.getGson().fromJson(json, RootResponse.class);
            return;
        }
        throw new IllegalArgumentException("response is null!");
    }
}
