/*
 * Loads the config from the ngpConfig string preference at construction. saveConfig replaces it
 * and writes Gson JSON back under the same key. Each load or save rebuilds the
 * session-to-specification map and passes forcedDeviceCategory to DeviceUtils, with null when
 * there is no config. The getters read only the in-memory state.
 */
package com.netflix.mediaclient.service.configuration;

import android.content.Context;

import com.netflix.mediaclient.service.webclient.model.leafs.ConsolidatedLoggingSessionSpecification;
import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.DeviceUtils;
import com.netflix.mediaclient.util.Request.Priority;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the NGP config data, backed by a persisted copy, and its logging session specifications.
 */
public final class NgpConfigManager {
  private NgpConfigData ngpConfig;
  private Context context;
  private Map<String, ConsolidatedLoggingSessionSpecification> consolidatedSpecs = new HashMap<>();

  public NgpConfigManager(Context context) {
    this.context = context;
    // If parsing yields null, isWidevineL1Enabled reports false, getRevokedPkgList returns an
    // empty list and getSessionSpecification returns null.
    this.ngpConfig = NgpConfigData.parse(PreferenceUtils.getStringPref(context, "ngpConfig", null));
    this.consolidatedSpecs = this.ngpConfig == null ? new HashMap<>() : toSpecificationMap(this.ngpConfig.consolidatedLoggingSpecification);
    DeviceUtils.setForcedDeviceCategory(this.ngpConfig != null ? this.ngpConfig.forcedDeviceCategory : null);
  }

  public final boolean isWidevineL1Enabled() {
    return this.ngpConfig != null && this.ngpConfig.isWidevineL1Enabled;
  }
  public final void saveConfig(NgpConfigData ngpConfig) {
    // A null argument is ignored, so the current config and its persisted copy stay as they were.
    if (ngpConfig != null) {
      PreferenceUtils.putStringPref(this.context, "ngpConfig", com.netflix.mediaclient.util.Request.ResourceLocationType.getGson().toJson(ngpConfig));
      this.ngpConfig = ngpConfig;
      this.consolidatedSpecs = this.ngpConfig == null ? new HashMap<>() : toSpecificationMap(this.ngpConfig.consolidatedLoggingSpecification);
      DeviceUtils.setForcedDeviceCategory(this.ngpConfig != null ? this.ngpConfig.forcedDeviceCategory : null);
    }
  }
  private static Map<String, ConsolidatedLoggingSessionSpecification> toSpecificationMap(List<ConsolidatedLoggingSessionSpecification> specs) {
    Map<String, ConsolidatedLoggingSessionSpecification> map = new HashMap<>();
    if (specs != null) {
      for (ConsolidatedLoggingSessionSpecification spec : specs) {
        // Specs with a null session are skipped, and among duplicates the later one wins. For
        // example, two specs for session "play" leave only the second in the map.
        if (spec != null && spec.session != null) {
          map.put(spec.session, spec);
        }
      }
    }
    return map;
  }
  /**
   * Unlike isWidevineL1Enabled, this reads the config directly, so it expects a config to have
   * been loaded or saved first. isSsoDisabled and isSharedLogoutDisabled work the same way.
   */
  public final boolean isDeviceIdDisabled() {
    return this.ngpConfig.disableDeviceId;
  }
  public final Collection<String> getRevokedPkgList() {
    List<String> revokedPkgList = this.ngpConfig != null ? this.ngpConfig.revokedPkgList : null;
    // Returns the config's own list rather than a copy, or an immutable empty list when the config
    // or its list is missing.
    return revokedPkgList == null ? Collections.emptyList() : revokedPkgList;
  }
  public final boolean isSsoDisabled() {
    return this.ngpConfig.disableSso;
  }
  public final boolean isSharedLogoutDisabled() {
    return this.ngpConfig.disableSharedLogout;
  }
  public final ConsolidatedLoggingSessionSpecification getSessionSpecification(String key) {
    // An empty or null key returns null without a map lookup.
    if (Priority.isEmptyOrNull(key)) {
      return null;
    }
    return this.consolidatedSpecs.get(key);
  }
}
