package com.netflix.mediaclient.service.user;

/**
 * Selects a profile by its guid, with its PIN when it is locked.
 */
public interface ProfileSelector {
    void selectProfile(String profileGuid, String profileSecret, UserAgentCallback userAgentCallback);
}
