/*
 * Receives a result either as a Status or as a GamingAccessResponse.
 */
package com.netflix.nfgsdk.internal.d;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;

public interface AccessCallback {

  void onStatus(Status status);

  void onGamingAccess(GamingAccessResponse response);
}
