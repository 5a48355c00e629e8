package com.netflix.mediaclient.service.configuration.a;

import com.netflix.mediaclient.android.app.Status;

/**
 * Receives the result of a masterConfig request: the parsed answer and a success status, or null
 * and the failure status.
 */
public interface logIx {
    void AuthFailureError(Request response, Status status);
}
