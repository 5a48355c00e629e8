package com.netflix.mediaclient.service.configuration.a;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.ConfigData;

/**
 * A callback of the configuration manager's fetches: the fetched configuration (null on failure)
 * with its status. Subclasses act on it; the base does nothing.
 */
public abstract class Cache {
    public void CacheDispatcher(ConfigData configData, Status status) {
    }
}
