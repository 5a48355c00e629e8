/*
 * Adapts an NgpStoreApi read of the device id blob to a ConfigData.DeviceIdCallback.
 * isResponseValid accepts a blob only when it is non-null with a non-empty deviceIdToken.
 * onNgpStoreReadDone casts the result and passes it on as is, so a null blob reaches the callback
 * as null.
 */
package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.util.Request.Priority;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

final class DeviceIdStoreCallback implements NgpStoreApi.ReadListener {
    final ConfigData.DeviceIdCallback callback;
    DeviceIdStoreCallback(ConfigData.DeviceIdCallback callbackArg) {
        this.callback = callbackArg;
    }
    @Override
    public final void onNgpStoreReadDone(Object blob) {
        handleBlob((NgpStoreApi.NgpDeviceIdStoreBlob) blob);
    }
    @Override
    public final boolean isResponseValid(Object blob) {
        return isValid((NgpStoreApi.NgpDeviceIdStoreBlob) blob);
    }

    public final void handleBlob(NgpStoreApi.NgpDeviceIdStoreBlob blob) {
        this.callback.onDeviceIdRead(blob);
    }
    public final boolean isValid(NgpStoreApi.NgpDeviceIdStoreBlob blob) {
        return blob != null && Priority.isNotEmptyOrNull(blob.deviceIdToken);
    }
}
