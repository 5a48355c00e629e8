/*
 * Models a reply whose message sits at data.ngpReleaseAccess.message. The message is nested
 * through RootResponse, Data and ReleaseNgpAccess so that Gson can map the keys named in
 * @SerializedName.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request.ResourceLocationType;

public final class GameReleaseResponse {
    private RootResponse response;

    public static class Data {
        @SerializedName("ngpReleaseAccess")
        public ReleaseNgpAccess releaseNgpAccess;

        public Data() {
        }
    }

    public static class ReleaseNgpAccess {
        @SerializedName("message")
        public String message;

        public ReleaseNgpAccess() {
        }
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;

        public RootResponse() {
        }
    }

    /**
     * Serializes this whole object with the shared Gson instance after the "GameReleaseResponse="
     * prefix, so the output shows whatever response tree is set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GameReleaseResponse=");
        sb.append(ResourceLocationType.getGson().toJson(this));
        return sb.toString();
    }
}
