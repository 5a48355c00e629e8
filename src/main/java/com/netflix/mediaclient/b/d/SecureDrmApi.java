/*
 * Further DrmApi subtype adding only an empty ProvisionRequest subinterface.
 */
package com.netflix.mediaclient.b.d;

public interface SecureDrmApi extends ExtendedDrmApi {

    public static interface ProvisionRequestHolder extends ProvisionRequest {

    }
}
