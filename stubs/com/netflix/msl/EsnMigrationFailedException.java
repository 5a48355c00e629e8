/* Stands in for the maker's message-security library (MSL), which cannot be had: the device identity (ESN) migration failed. */
package com.netflix.msl;

public class EsnMigrationFailedException extends Exception {
    public EsnMigrationFailedException() {
        super("ESN migration failed");
    }
}
