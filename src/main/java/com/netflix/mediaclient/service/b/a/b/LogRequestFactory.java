/*
 * Builds a ClLogRequest carrying the event name, payload and listener. It attaches the profile's
 * MSL user credential registry when the UserAgent has one for that profile id.
 */
package com.netflix.mediaclient.service.b.a.b;

import com.netflix.mediaclient.a.BuildConfig;
import com.netflix.mediaclient.service.b.a.EventListener;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.user.UserAgent;

public final class LogRequestFactory {
  private UserAgent userAgent;
  public LogRequestFactory(ConfigurationAgent configurationAgent, UserAgent userAgent) {
    this.userAgent = userAgent;
  }
  public final BuildConfig createClLogRequest(String profileId, String eventName, String payload, EventListener listener) {
    com.netflix.mediaclient.service.msl.e.CacheDispatcher<String> clLogRequest = new ClLogRequest(eventName, payload, listener);
    MSLUserCredentialRegistry mslUserCredentialRegistry = this.userAgent.getMSLUserCredentialRegistry(profileId);
    // With no registry for the profile, the request is still returned, just without credentials.
    if (mslUserCredentialRegistry != null) {
      clLogRequest.AuthFailureError(mslUserCredentialRegistry);
    }
    return clLogRequest;
  }
}
