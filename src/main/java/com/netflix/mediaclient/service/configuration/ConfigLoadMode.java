/*
 * Lists three config load modes: ON_LOAD, DELAYED and DELAYED_VERIFY.
 */
package com.netflix.mediaclient.service.configuration;

public enum ConfigLoadMode {
  ON_LOAD,
  DELAYED,
  DELAYED_VERIFY
}
