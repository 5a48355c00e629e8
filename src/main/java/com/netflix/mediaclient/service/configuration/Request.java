/*
 * Loads NGP config JSON from the "ngpConfig" preference at construction and keeps the parsed data
 * with an index of its logging specifications by session name. It also pushes the config's forced
 * device category to DeviceUtils. setConfig serializes new data with Gson, persists it under the
 * same key, and rebuilds the index and device category, so a later construction parses the same
 * JSON. Queries read from the current config.
 */
package com.netflix.mediaclient.service.configuration;

import android.content.Context;

import com.netflix.mediaclient.service.webclient.model.leafs.ConsolidatedLoggingSessionSpecification;
import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;
import com.netflix.mediaclient.util.Request.ResourceLocationType;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.Request.Priority;
import com.netflix.mediaclient.util.DeviceUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the NGP config data persisted under "ngpConfig" and answers queries on it.
 */
public final class Request {
    private Context context;
    private Map<String, ConsolidatedLoggingSessionSpecification> sessionSpecs = new HashMap<>();
    private NgpConfigData config;

    public Request(Context context) {
        this.context = context;
        this.config = NgpConfigData.parse(PreferenceUtils.getStringPref(context, "ngpConfig", null));
        // When parsing yields null, the index is empty and the forced device category is cleared
        // by passing null.
        this.sessionSpecs = config == null
                ? new HashMap<String, ConsolidatedLoggingSessionSpecification>()
                : indexBySession(config.consolidatedLoggingSpecification);
        DeviceUtils.setForcedDeviceCategory(config != null ? config.forcedDeviceCategory : null);
    }

    public final boolean isWidevineL1Enabled() {
        // False when no config has been loaded.
        return config != null && config.isWidevineL1Enabled;
    }

    public final void setConfig(NgpConfigData configData) {
        // Null input is ignored, so the stored and in-memory config stay as they were rather than
        // being cleared.
        if (configData == null) {
            return;
        }

        // The JSON is written before the fields change, so after the call the preference and
        // memory both hold the new config.
        final String json = ResourceLocationType.getGson().toJson(configData);
        PreferenceUtils.putStringPref(context, "ngpConfig", json);

        this.config = configData;
        // config was just set to a non-null value, so only the indexing branch runs here.
        this.sessionSpecs = config == null
                ? new HashMap<String, ConsolidatedLoggingSessionSpecification>()
                : indexBySession(config.consolidatedLoggingSpecification);
        DeviceUtils.setForcedDeviceCategory(config != null ? config.forcedDeviceCategory : null);
    }


    /**
     * Skips null entries and entries without a session. When two specs share a session, the later
     * one overwrites the earlier; for example, [A with "x", B with "x"] maps "x" to B.
     */
    private static Map<String, ConsolidatedLoggingSessionSpecification> indexBySession(List<ConsolidatedLoggingSessionSpecification> specs) {
        Map<String, ConsolidatedLoggingSessionSpecification> result = new HashMap<>();
        if (specs != null) {
            for (ConsolidatedLoggingSessionSpecification spec : specs) {
                if (spec != null && spec.session != null) {
                    result.put(spec.session, spec);
                }
            }
        }
        return result;
    }


    public final Collection<String> getRevokedPkgList() {
        final List<String> list = config != null ? config.revokedPkgList : null;
        // Returns an empty list rather than null when the config or its list is missing.
        return list != null ? list : Collections.<String>emptyList();
    }

    /** @return spec by name or NULL if none is found */
    public final ConsolidatedLoggingSessionSpecification getSpecification(String session) {
        // Null or empty names return null before the map is consulted.
        if (Priority.isEmptyOrNull(session)) {
            return null;
        }
        return sessionSpecs.get(session);
    }

    /**
     * This flag and the next two read config without a null check, so they require a loaded or set
     * config; otherwise they throw NullPointerException.
     */
    public final boolean isDeviceIdDisabled() {
        return config.disableDeviceId;
    }

    public final boolean isSsoDisabled() {
        return config.disableSso;
    }

    public final boolean isSharedLogoutDisabled() {
        return config.disableSharedLogout;
    }
}
