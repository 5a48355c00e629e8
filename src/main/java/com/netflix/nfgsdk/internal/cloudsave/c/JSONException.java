package com.netflix.nfgsdk.internal.cloudsave.c;

/**
 * Where the cloud save keeps its slots: the name of the database file.
 */
public final class JSONException {
    /** The SDK's cloud-save database. */
    public static final JSONException NetworkError_3 = new JSONException("cloudsave.db");

    public final String databaseName;

    private JSONException(String databaseName) {
        this.databaseName = databaseName;
    }
}
