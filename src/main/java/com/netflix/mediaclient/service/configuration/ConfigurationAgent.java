/*
 * Declares the configuration service's contract on top of Agent. Most members are accessors for
 * settings such as revoked packages, the SSO and shared-logout switches, the ESN and endpoint
 * providers, device type, logging session specifications and client context. A few members change
 * state: updateEsn, updateSsoToken, values, and fetchConfig, which takes user credentials, a reset
 * flag and a logIx callback. Two nested single-method callbacks deliver a Status, StatusCallback
 * through NetworkError and ConfigCallback through Cache. Behaviour and threading are left to
 * implementations, and the interface fixes only names, parameters and return types.
 */
package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.configuration.a.logIx;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.model.leafs.ConsolidatedLoggingSessionSpecification;
import com.netflix.mediaclient.util.DeviceType;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.Collection;

public interface ConfigurationAgent extends Agent {

  public interface StatusCallback {
    void NetworkError(Status status);
  }
  public interface ConfigCallback {
    void Cache(Status status);
  }
  boolean NoConnectionError();
  String VolleyError();
  Collection<String> getRevokedPackages();
  String logI();
  String TimeoutError();
  boolean isSharedLogoutDisabled();
  ParseError logIx();
  String getLogTag();
  com.netflix.mediaclient.service.configuration.valueOf logV();
  com.netflix.mediaclient.service.configuration.esn.EsnProvider getEsnProvider();
  void updateEsn(String updatedEsn);
  DeviceType getDeviceType();
  ConsolidatedLoggingSessionSpecification getSessionSpecification(String sessionId);
  void values(String value);
  String EventSender();
  void fetchConfig(MSLUserCredentialRegistry mslUserCredentialRegistry, boolean reset, logIx initCallback);
  boolean isSsoDisabled();
  boolean logVDump();
  com.netflix.mediaclient.service.webclient.EndpointProvider getEndpointProvider();
  JSONException logWx();
  PlatformClientContext getClientContext();
  /** The revoked packages, as getRevokedPackages(). */
  Collection<String> NetworkDispatcherFactory();
  /** True when the configuration turns the device id off. */
  boolean isDeviceIdDisabled();
  /** Called by MslClientConfig (ExecutorDelivery). */
  boolean ExecutorDelivery$1();
  /** Called by MslClientConfig (CacheDispatcher$1). */
  String Request$Priority();
  /** The SSO token that a reply's x-netflix-ssotoken header renews (MslClientConfig.Cache$Entry). */
  void updateSsoToken(String ssoToken);
}
