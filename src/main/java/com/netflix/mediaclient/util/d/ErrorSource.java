package com.netflix.mediaclient.util.d;

/**
 * Where an error came from, as the error events name it.
 */
public enum ErrorSource {
    clientFailure
}
