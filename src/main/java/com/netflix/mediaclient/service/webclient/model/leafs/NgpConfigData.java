package com.netflix.mediaclient.service.webclient.model.leafs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.util.Request.ResourceLocationType;
import com.netflix.mediaclient.util.Request.Priority;

import java.util.ArrayList;
import java.util.List;

public class NgpConfigData {

    /**
     * Starts as an empty list, so a response without this key still gives a usable list.
     */
    @SerializedName("revokedPkgs")
    public List<String> revokedPkgList = new ArrayList<String>();

    @SerializedName("consolidated_logging_specification")
    public List<ConsolidatedLoggingSessionSpecification> consolidatedLoggingSpecification = new ArrayList<ConsolidatedLoggingSessionSpecification>();

    @SerializedName("isBlacklisted")
    public boolean isBlacklisted;

    @SerializedName("disableDeviceId")
    public boolean disableDeviceId;

    @SerializedName("disableSso")
    public boolean disableSso;

    @SerializedName("disableSharedLogout")
    public boolean disableSharedLogout;

    @SerializedName("forcedDeviceCategory")
    public String forcedDeviceCategory;

    @SerializedName("nrmLanguages")
    public NrmLanguagesData nrmLanguagesData;

    @SerializedName("geoCountryCode")
    public String geoCountryCode;

    @SerializedName("enableWidevineL1")
    public boolean isWidevineL1Enabled;
    private static final String TAG = "NgpConfigData";

    /**
     * Never returns null: if Priority.isEmptyOrNull(response) holds, or Gson throws or yields null,
     * an instance built from an empty object is returned instead. That instance keeps the empty
     * list defaults, false flags and null strings.
     */
    public static NgpConfigData parse(String response) {
        Gson gson = ResourceLocationType.getGson();
        NgpConfigData data;
        if (!Priority.isEmptyOrNull(response)) {
            try {
                data = gson.fromJson(response, NgpConfigData.class);
            } catch (final Exception e) {
                data = null;
            }
        } else {
            data = null;
        }

        if (data == null) {
            // Fall back to an instance with default values
            data = gson.fromJson(new JsonObject(), NgpConfigData.class);
        }

        return data;
    }
}
