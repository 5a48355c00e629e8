package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.android.app.Status;

class StartupFetchCallback extends com.netflix.mediaclient.service.configuration.a.Cache {
  final CacheDispatcher manager;

  StartupFetchCallback(CacheDispatcher manager) {
    super();
    this.manager = manager;
  }

  @Override
  public void CacheDispatcher(ConfigData deviceConfig, Status status) {
    Status fallbackStatus;
    ConfigData configData = deviceConfig;
    com.netflix.mediaclient.b.Log.d("nf_configurationAgent", "fetchDeviceConfigOnAppStart onConfigDataFetched statusCode=%d", Integer.valueOf(status.getStatusCode().getValue()));
    // This is the failure path, taken when the status is unsuccessful or there is no data. The
    // fallback is CONFIG_NO_NETWORK, but when the BuildConfig check on access$4000 passes, it is the
    // incoming status if status.isError() holds, else CONFIG_FAILED.
    if (!status.isSucceeded() || deviceConfig == null) {
      com.netflix.mediaclient.b.Log.e("nf_configurationAgent", "error in fetching first config status: %s, deviceConfig: %s", status, configData);
      fallbackStatus = com.netflix.mediaclient.android.app.CommonStatuses.CONFIG_NO_NETWORK;
      if (com.netflix.mediaclient.util.ConnectivityUtils.isConnected(CacheDispatcher.access$4000(this.manager))) {
        Object[] objArr = new Object[2];
        objArr[0] = status;
        objArr[1] = configData == null ? "" : deviceConfig;
        com.netflix.mediaclient.b.Log.i("nf_configurationAgent", "status= %s, configData= %s", objArr);
        fallbackStatus = status.isError() ? status : com.netflix.mediaclient.android.app.CommonStatuses.CONFIG_FAILED;
      }
      CacheDispatcher configAgent = this.manager;
      // The fallback replaces the status only when status.isFailure() is true, and otherwise the
      // original status is reported.
      if (status.isFailure()) {
        status = fallbackStatus;
      }
      CacheDispatcher.access$4200(configAgent, status);
      return;
    }
    // On success the config is applied first, then Cache$Entry(manager) runs, which takes no
    // status.
    this.manager.CacheDispatcher(deviceConfig);
    CacheDispatcher.Cache$Entry(this.manager);
  }
}
