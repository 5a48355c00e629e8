package com.netflix.mediaclient.service.user.e;

/**
 * A startable step that reports its result through a CacheDispatcher.
 */
public interface Cache {
    void start(CacheDispatcher cacheDispatcher);
}
