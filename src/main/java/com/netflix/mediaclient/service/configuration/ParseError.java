package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.util.Request.Priority;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * Holds fixed settings that are set only in the constructor. isSsoDisabled and isExpired always
 * return false.
 */
public final class ParseError {
    private int retryLimit;

    private int maxAge;

    private boolean enabled;

    public ParseError() {
        this.enabled = true;

        this.retryLimit = 24;
        this.maxAge = 72;
    }

    public interface DeviceIdCallback {
        void onDeviceIdRead(NgpStoreApi.NgpDeviceIdStoreBlob blob);
    }

    /**
     * Reads the SSO store and hands the blob to the callback. The elapsed time is logged with the
     * message as a prefix.
     */
    public static void loadSsoStore(final String message, final NgpStoreApi ngpStore, final SsoCallback callback) {
        final long startTime = System.currentTimeMillis();
        ngpStore.readSsoStore(new NgpStoreApi.values() {
            @Override
            public boolean isResponseValid(Object response) {
                return isValid((NgpStoreApi.NgpSsoStoreBlob) response);
            }

            @Override
            public void onNgpStoreReadDone(Object response) {
                onReadDone((NgpStoreApi.NgpSsoStoreBlob) response);
            }

            public void onReadDone(NgpStoreApi.NgpSsoStoreBlob ngpStoreBlob) {
                // Milliseconds since loadSsoStore was entered, so this includes the whole store
                // read.
                final long storageRead = System.currentTimeMillis() - startTime;
                com.netflix.mediaclient.e.values.debug("sharedStorageUtils", "%s ngp_store read done. Took: %d, data: %s",
                        message, storageRead, ngpStoreBlob);

                // The blob is forwarded as received, with no validity check here.
                callback.onSsoRead(ngpStoreBlob);
            }

            public boolean isValid(NgpStoreApi.NgpSsoStoreBlob ngpStoreBlob) {
                // The null check comes first, so ssoToken is never read from a null blob.
                return ngpStoreBlob != null && Priority.isNotEmptyOrNull(ngpStoreBlob.ssoToken);
            }
        });
    }

    public interface SsoCallback {
        void onSsoRead(NgpStoreApi.NgpSsoStoreBlob blob);
    }

    public final int getRetryLimit() {
        return retryLimit;
    }

    public final int getMaxAge() {
        return maxAge;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isSsoDisabled() {
        return false;
    }

    public final boolean isExpired() {
        return false;
    }
}
