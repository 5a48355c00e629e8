/*
 * Relays config callbacks to the manager through its static accessors. Cache() calls
 * ExecutorDelivery$1, Cache$Entry(status) calls access$4800 with that status, and
 * AuthFailureError() only writes a log line. The manager and timestamp are fixed at construction.
 */
package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.android.app.Status;

class ConfigCallbackAdapter implements com.netflix.mediaclient.service.configuration.a.Cache$Entry.Cache {
  final CacheDispatcher manager;

  ConfigCallbackAdapter(CacheDispatcher manager, long timestampMs) {
    this.manager = manager;
    this.timestampMs = timestampMs;
  }

  final long timestampMs;

  @Override
  public void Cache() {
    CacheDispatcher.ExecutorDelivery$1(this.manager);
  }

  @Override
  public void Cache$Entry(Status status) {
    CacheDispatcher.access$4800(this.manager, status);
  }

  @Override
  public void AuthFailureError() {
    com.netflix.mediaclient.b.Log.i("nf_configurationAgent", "::init: drmResourceReclaimed:: NOOP");
  }
}
