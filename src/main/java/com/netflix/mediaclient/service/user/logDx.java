package com.netflix.mediaclient.service.user;

/**
 * Names the profile guid that a request's user credentials stand for.
 */
public interface logDx {
    String valueOf();
}
