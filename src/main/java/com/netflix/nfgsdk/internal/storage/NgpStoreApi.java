package com.netflix.nfgsdk.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.netflix.mediaclient.service.JSONException;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The store shared with the other games on the device (SSO token, logout, device id), made for the
 * agent registry. The blobs are kept in this app's own preferences; reading the other games'
 * copies comes with the cross-app store job.
 */
public interface NgpStoreApi {
    void readSsoStore(values<NgpSsoStoreBlob> callback);

    void readLogoutStore(values<LogoutStoreBlob> callback);

    void writeLogoutStore(LogoutStoreBlob blob);

    /** Told of a read: the blob found, or null when none is valid. */
    interface values<T> {
        boolean isResponseValid(T blob);

        void onNgpStoreReadDone(T blob);
    }

    /** The SSO token another game signed in with. */
    final class NgpSsoStoreBlob {
        public String ssoToken;
    }

    /** When a game signed out, and which one. */
    final class LogoutStoreBlob {
        public String writer;
        public long sharedSignOutTime;
        public long creationTimeInMs;
    }

    static NgpStoreApi createNgpStoreApi(PlatformClientContext context, JSONException serviceProvider) {
        SharedPreferences store = context.NetworkError().getSharedPreferences("ngp_store", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        return new NgpStoreApi() {
            private <T> void read(String key, Class<T> blobClass, values<T> callback) {
                String json = store.getString(key, null);
                T blob = json == null ? null : gson.fromJson(json, blobClass);
                callback.onNgpStoreReadDone(blob != null && callback.isResponseValid(blob) ? blob : null);
            }

            @Override
            public void readSsoStore(values<NgpSsoStoreBlob> callback) {
                read("sso", NgpSsoStoreBlob.class, callback);
            }

            @Override
            public void readLogoutStore(values<LogoutStoreBlob> callback) {
                read("logout", LogoutStoreBlob.class, callback);
            }

            @Override
            public void writeLogoutStore(LogoutStoreBlob blob) {
                store.edit().putString("logout", gson.toJson(blob)).apply();
            }
        };
    }
}
