/*
 * Handles the end of a config refresh for the manager. It calls access$3300 with false, runs the
 * parent handling, and applies the config only on UserStatuses.OK. It then informs any chained
 * callback before rescheduling.
 */
package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.android.app.Status;

class RefreshCallback extends com.netflix.mediaclient.service.configuration.a.Cache {
  final CacheDispatcher manager;

  final boolean isRefresh;

  final com.netflix.mediaclient.service.configuration.a.Cache next;

  RefreshCallback(CacheDispatcher manager, com.netflix.mediaclient.service.configuration.a.Cache callback, boolean isRefresh) {
    super();
    this.manager = manager;
    this.next = callback;
    this.isRefresh = isRefresh;
  }

  @Override
  public void CacheDispatcher(ConfigData deviceConfig, Status status) {
    CacheDispatcher.access$3300(this.manager, false);
    super.CacheDispatcher(deviceConfig, status);
    if (com.netflix.mediaclient.android.app.UserStatuses.OK == status) {
      this.manager.CacheDispatcher(deviceConfig);
    }
    if (next != null) {
      next.CacheDispatcher(deviceConfig, status);
    }
    // Posts a runnable 28800000 ms later, which is 8 hours. The runnable is
    // ExecutorDelivery$ResponseDeliveryRunnable when isRefresh is set and access$4400 otherwise.
    // CacheDispatcher$1 is called after the post.
    CacheDispatcher.access$4300(this.manager).postDelayed(this.isRefresh ? CacheDispatcher.ExecutorDelivery$ResponseDeliveryRunnable(this.manager) : CacheDispatcher.access$4400(this.manager), 28800000L);
    CacheDispatcher.CacheDispatcher$1(this.manager);
  }
}
