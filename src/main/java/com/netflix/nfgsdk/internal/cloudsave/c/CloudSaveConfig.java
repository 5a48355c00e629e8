package com.netflix.nfgsdk.internal.cloudsave.c;

/**
 * Where the cloud save keeps its slots: the name of the database file.
 */
public final class CloudSaveConfig {
    /** The SDK's cloud-save database. */
    public static final CloudSaveConfig DEFAULT = new CloudSaveConfig("cloudsave.db");

    public final String databaseName;

    private CloudSaveConfig(String databaseName) {
        this.databaseName = databaseName;
    }
}
