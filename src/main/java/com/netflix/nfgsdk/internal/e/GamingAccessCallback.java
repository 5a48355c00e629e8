package com.netflix.nfgsdk.internal.e;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;

/**
 * Callback used to deliver the response of the checking gaming access.
 */
public interface GamingAccessCallback {
    /**
     * Called when the check gaming access is completed with success.
     * @param response the result of the gaming access call.
     */
    void onSuccess(GamingAccessResponse response);

    /**
     * Called when a check gaming access returns with error.
     * @param status the status of the check gaming access call.
     */
    void onError(Status status);

}
