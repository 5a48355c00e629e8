package com.netflix.nfgsdk.internal.e;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;

/**
 * GamingAccessCallback under the names the second check-access request calls.
 */
public interface AuthFailureError extends GamingAccessCallback {
    default void Cache$Entry(GamingAccessResponse response) {
        onSuccess(response);
    }

    default void BuildConfig(Status status) {
        onError(status);
    }
}
