package com.netflix.mediaclient.android.app;

/**
 * Shared status constants, under the name the request callbacks use.
 */
public interface valueOf {
    /** The success status a request reports with its answer. */
    Status values = StatusCodes.OK;
}
