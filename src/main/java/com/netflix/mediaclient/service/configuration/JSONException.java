package com.netflix.mediaclient.service.configuration;

/**
 * A configuration part that ConfigurationAgent.logWx() hands on; no caller reads a member of it.
 */
public final class JSONException {
}
