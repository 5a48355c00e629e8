/*
 * Parses an access-check reply found at data.ngpCheckAccess and flattens it into four results: an
 * ngp token, a renewed gamer access token, an access-denied error and a limits-exceeded error. All
 * of this work happens once, in the constructor. The getters only read the stored fields and
 * return null for any part the reply lacked. Both error objects are built from the supplied
 * PlatformClientContext plus the reply's action or reason and its localized strings.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request.ResourceLocationType;
import com.netflix.nfgsdk.internal.PlatformClientContext;

public final class GamingAccessResponse {
    private NgpCheckAccess ngpCheckAccess;
    private String ngpToken;
    private final PlatformClientContext platformClientContext;
    private AuthFailureError ngpAccessDeniedError;
    private NGPAccessToken renewedGamerAccessToken;
    private AccessLimitError limitsExceededError;

    public static class Data {
        @SerializedName("ngpCheckAccess")
        public NgpCheckAccess ngpCheckAccess;

        public Data() {
        }
    }

    public static class Limits {
        @SerializedName("reason")
        public String reason;
        @SerializedName("localizedString")
        LocalizedStrings localizedStrings;
        @SerializedName("ngpToken")
        public String ngpToken;

        public Limits() {
        }
    }

    public static class NGPAccessToken {
        @SerializedName("token")
        public String token;

        public NGPAccessToken() {
        }
    }

    public static class NgpCheckAccess {
        @SerializedName("limits")
        public Limits limits;
        @SerializedName("localizedString")
        LocalizedStrings localizedStrings;
        @SerializedName("action")
        public String ngpAccessDeniedErrorAction;
        @SerializedName("renewedGamerAccessToken")
        public NGPAccessToken renewedGamerAccessToken;

        public NgpCheckAccess() {
        }
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;

        public RootResponse() {
        }
    }

    /**
     * Returns null both when there is no renewed token object and when that object has no token
     * string.
     */
    public final String getGamerAccessToken() {
        NGPAccessToken accessToken = this.renewedGamerAccessToken;
        if (accessToken == null) {
            return null;
        }
        return accessToken.token;
    }

    public AccessLimitError getLimitsExceededError() {
        return this.limitsExceededError;
    }

    public final AuthFailureError getAccessDeniedError() {
        return this.ngpAccessDeniedError;
    }

    public final String getNgpToken() {
        return this.ngpToken;
    }

    public GamingAccessResponse(String json, PlatformClientContext clientContext) {
        this.platformClientContext = clientContext;
        // A null or empty json makes Gson return null, and a missing data or ngpCheckAccess level
        // leaves ngpCheckAccess null. In either case every getter returns null and nothing throws.
        RootResponse rootResponse = ResourceLocationType.getGson().fromJson(json, RootResponse.class);
        if (rootResponse != null && rootResponse.data != null && rootResponse.data.ngpCheckAccess != null) {
            this.ngpCheckAccess = rootResponse.data.ngpCheckAccess;
        }
        NgpCheckAccess access = this.ngpCheckAccess;
        if (access != null) {
            if (access.limits != null) {
                this.ngpToken = this.ngpCheckAccess.limits.ngpToken;
            }
            this.renewedGamerAccessToken = this.ngpCheckAccess.renewedGamerAccessToken;
            // An action string on its own is enough to build the denied error. That error takes
            // its localized strings from the NgpCheckAccess level, while the limits error below
            // uses the strings inside Limits.
            if (this.ngpCheckAccess.ngpAccessDeniedErrorAction != null) {
                this.ngpAccessDeniedError = new AuthFailureError(clientContext, this.ngpCheckAccess.ngpAccessDeniedErrorAction, this.ngpCheckAccess.localizedStrings);
            }
            // A limits object without a reason gives no AccessLimitError, but its ngpToken is
            // still kept above.
            if (this.ngpCheckAccess.limits != null && this.ngpCheckAccess.limits.reason != null) {
                this.limitsExceededError = new AccessLimitError(clientContext, this.ngpCheckAccess.limits.reason, this.ngpCheckAccess.limits.localizedStrings);
            }
        }
    }

    public String toString() {
        String json;
        // Serialization failures are swallowed so that toString never throws; the output then
        // reads "GamingAccessResponse=null". Only the NgpCheckAccess part is printed, not the
        // fields derived from it.
        try {
            json = ResourceLocationType.getGson().toJson(this.ngpCheckAccess);
        } catch (Exception ignored) {
            json = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("GamingAccessResponse=");
        sb.append(json);
        return sb.toString();
    }
}
