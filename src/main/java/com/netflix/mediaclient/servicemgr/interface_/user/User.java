package com.netflix.mediaclient.servicemgr.interface_.user;

/**
 * The signed-in account: the owner's guid and name.
 */
public interface User {
    String getUserGuid();

    String getProfileName();
}
