package com.netflix.nfgsdk.internal.storage;

import com.netflix.mediaclient.service.AgentServiceProvider;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The store shared with the other games on the device (SSO token, logout, device id), made for the
 * agent registry. Reads go through the stores of the games that answer the discover action, and
 * hand the first blob that the listener accepts (or null) to the listener on the store's thread.
 */
public interface NgpStoreApi {
    static NgpStoreApi createNgpStoreApi(PlatformClientContext context, AgentServiceProvider serviceProvider) {
        return new NgpStore(context, serviceProvider);
    }

    void readSsoStore(values<NgpSsoStoreBlob> listener);

    void readLogoutStore(values<LogoutStoreBlob> listener);

    void writeLogoutStore(LogoutStoreBlob blob);

    /** Told of a store read: which blob counts, and the blob found (null if none did). */
    interface values<T> {
        boolean isResponseValid(T response);

        void onNgpStoreReadDone(T response);
    }

    /** The read listener under the name of the older callers. */
    interface BuildConfig<T> extends values<T> {
    }

    /** The SSO token that a signed-in game leaves for the others. */
    final class NgpSsoStoreBlob {
        public String ssoToken;
    }

    /** The device id token shared between the games. */
    final class NgpDeviceIdStoreBlob {
        public String deviceIdToken;
    }

    /** The record a game writes to the others when its user signs out. */
    final class LogoutStoreBlob {
        public String writer;
        public long sharedSignOutTime;
        public long creationTimeInMs;
    }
}
