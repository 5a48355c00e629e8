package com.netflix.android.api.common;

/**
 * The crash reporter's settings, handed to the game by NetflixSdk.getCrashReporterConfig.
 */
public class CrashReporterConfig {
}
