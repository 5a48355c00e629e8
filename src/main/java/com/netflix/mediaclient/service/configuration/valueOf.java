package com.netflix.mediaclient.service.configuration;

/**
 * A configuration part that ConfigurationAgent.logV() hands on; no caller reads a member of it.
 */
public final class valueOf {
}
