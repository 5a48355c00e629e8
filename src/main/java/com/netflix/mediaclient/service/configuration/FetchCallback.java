package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.android.app.Status;

class FetchCallback extends com.netflix.mediaclient.service.configuration.a.Cache {
  final CacheDispatcher manager;

  final com.netflix.mediaclient.service.configuration.a.Cache next;

  FetchCallback(CacheDispatcher manager, com.netflix.mediaclient.service.configuration.a.Cache callback) {
    super();
    this.manager = manager;
    this.next = callback;
  }

  @Override
  public void CacheDispatcher(ConfigData deviceConfig, Status status) {
    com.netflix.mediaclient.b.CacheDispatcher.Cache("nf_configurationAgent", "onConfigDataFetched statusCode=%d", Integer.valueOf(status.valueOf().getValue()));
    CacheDispatcher.Cache$Entry(this.manager, status);
    if (status.NetworkError() && deviceConfig != null) {
      CacheDispatcher.Cache$Entry(this.manager, CacheDispatcher.access$4700(this.manager, deviceConfig));
      if (com.netflix.mediaclient.android.app.valueOf.values == CacheDispatcher.access$3900(this.manager)) {
        this.manager.CacheDispatcher(deviceConfig);
      }
    }
    if (next != null) {
      // next is given the manager's status from access$3900, not the incoming status.
      next.CacheDispatcher(deviceConfig, CacheDispatcher.access$3900(this.manager));
    }
  }
}
