package com.netflix.nfgsdk.internal.d;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;

/**
 * AccessCallback under the names the check-access request calls.
 */
public interface valueOf extends AccessCallback {
    default void NetworkError(GamingAccessResponse response) {
        onGamingAccess(response);
    }

    default void AuthFailureError(Status status) {
        onStatus(status);
    }
}
