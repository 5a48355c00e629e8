/*
 * Adapts a device-id read from the NGP store to a ParseError.DeviceIdCallback. The store's untyped
 * listener calls are cast to NgpDeviceIdStoreBlob and forwarded. A response counts as valid only
 * when the blob is non-null and its deviceIdToken is non-empty.
 */
package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.util.Request.Priority;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

class ParseError$1 implements NgpStoreApi.ReadListener {
    final ParseError.DeviceIdCallback callback;

    ParseError$1(ParseError.DeviceIdCallback deviceIdCallback) {
        this.callback = deviceIdCallback;
    }

    @Override // com.netflix.nfgsdk.internal.storage.NgpStoreApi.ReadListener
    public boolean isResponseValid(Object ngpDeviceIdStoreBlob) {
        // The cast throws ClassCastException if the store passes anything other than a device-id
        // blob.
        return isValid((NgpStoreApi.NgpDeviceIdStoreBlob) ngpDeviceIdStoreBlob);
    }

    @Override // com.netflix.nfgsdk.internal.storage.NgpStoreApi.ReadListener
    public void onNgpStoreReadDone(Object ngpDeviceIdStoreBlob) {
        onReadDone((NgpStoreApi.NgpDeviceIdStoreBlob) ngpDeviceIdStoreBlob);
    }

    public void onReadDone(NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob) {
        // The blob is passed on as received, with no timing or logging, unlike the SSO listener in
        // ParseError.
        this.callback.onDeviceIdRead(ngpDeviceIdStoreBlob);
    }

    public boolean isValid(NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob) {
        return ngpDeviceIdStoreBlob != null && Priority.isNotEmptyOrNull(ngpDeviceIdStoreBlob.deviceIdToken);
    }
}
