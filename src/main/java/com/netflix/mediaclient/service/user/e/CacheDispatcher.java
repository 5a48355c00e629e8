package com.netflix.mediaclient.service.user.e;

import com.netflix.mediaclient.android.app.Status;

/**
 * Callback that receives the final Status of a Cache step.
 */
public interface CacheDispatcher {
    void onComplete(Status status);
}
