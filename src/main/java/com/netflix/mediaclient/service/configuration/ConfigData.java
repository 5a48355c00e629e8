/*
 * Holds the NGP config and offers readSso, an asynchronous read of the SSO blob from an
 * NgpStoreApi. The listener treats a blob as valid only when it is non-null with a non-empty
 * ssoToken. When a read is done, it logs the method name, the elapsed milliseconds and the blob,
 * then hands the blob to the callback. onNgpStoreReadDone does not repeat the validity check
 * itself.
 */
package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;
import com.netflix.mediaclient.util.Request.Priority;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class ConfigData {
  public interface DeviceIdCallback {
    void onDeviceIdRead(NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob);
  }
  public interface SsoCallback {
    void onSsoRead(NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob);
  }
  public NgpConfigData ngpConfig;
  public static void readSso(final String methodName, NgpStoreApi storeApi, final SsoCallback callback) {
    // Captured before readSsoStore is called so the logged time covers the whole read. For
    // example, a start at 1000 and completion at 1250 logs 250.
    final long startTime = System.currentTimeMillis();
    storeApi.readSsoStore(new NgpStoreApi.ReadListener() {
      @Override
      public final void onNgpStoreReadDone(Object blob) {
        onSsoReadDone((NgpStoreApi.NgpSsoStoreBlob) blob);
      }
      @Override
      public final boolean isResponseValid(Object blob) {
        return isValidSso((NgpStoreApi.NgpSsoStoreBlob) blob);
      }

      public final void onSsoReadDone(NgpStoreApi.NgpSsoStoreBlob blob) {
        long timeTaken = System.currentTimeMillis() - startTime;
        com.netflix.mediaclient.b.Log.v("sharedStorageUtils", "%s ngp_store read done. Took: %d, data: %s", methodName, Long.valueOf(timeTaken), blob);
        callback.onSsoRead(blob);
      }
      public final boolean isValidSso(NgpStoreApi.NgpSsoStoreBlob blob) {
        return blob != null && Priority.isNotEmptyOrNull(blob.ssoToken);
      }
    });
  }
  @Override
  public final String toString() {
    return new StringBuilder("ConfigData{")
            .append(", ngpConfig=").append(this.ngpConfig)
            .append('}').toString();
  }
}
