package com.netflix.nfgsdk.internal.storage;

import com.netflix.mediaclient.service.JSONException;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The store shared with the other games on the device (SSO token, logout, device id), made for the
 * agent registry. Its reads and writes come with the cross-app store job.
 */
public interface NgpStoreApi {
    static NgpStoreApi createNgpStoreApi(PlatformClientContext context, JSONException serviceProvider) {
        return new NgpStoreApi() {
        };
    }
}
