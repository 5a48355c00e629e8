package com.netflix.mediaclient.service.configuration.a;

/**
 * The configuration store that the factory hands to both the configuration and the MSL agent; its
 * contents come with the configuration job.
 */
public final class AuthFailureError {
}
