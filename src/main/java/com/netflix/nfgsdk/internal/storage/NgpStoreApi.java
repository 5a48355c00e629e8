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
            // No other game's store is read yet (the cross-app store job): the read finds none.
            @Override
            public void readSsoStore(values listener) {
                listener.onNgpStoreReadDone(null);
            }
        };
    }

    /** Reads the SSO blob that the other games share; the listener gets it, or null. */
    void readSsoStore(values listener);

    /** The listener of a store read. */
    interface values<T> {
        void onNgpStoreReadDone(T blob);

        boolean isResponseValid(T blob);
    }

    /** The listener of a store read, under its other name. */
    interface BuildConfig extends values<Object> {
    }

    final class NgpSsoStoreBlob {
        public String ssoToken;
    }

    final class NgpDeviceIdStoreBlob {
        public String deviceIdToken;
    }
}
