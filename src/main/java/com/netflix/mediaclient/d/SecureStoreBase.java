/*
 * Validates and holds the Context and EsnProvider shared by secure stores, then calls loadStore
 * from the constructor. Because loadStore runs during super construction, a subclass's own field
 * initializers have not yet run when it executes.
 */
package com.netflix.mediaclient.d;

import android.content.Context;

import com.netflix.mediaclient.service.configuration.esn.EsnProvider;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

abstract class SecureStoreBase implements SecureStore {
    protected Context context;
    protected EsnProvider esnProvider;

    protected abstract void loadStore() throws JSONException;

    protected abstract String readStoredData(Context context);

    protected abstract void saveStore() throws JSONException, IOException, GeneralSecurityException;

    SecureStoreBase(Context context, EsnProvider esnProvider) throws JSONException {
        // Both checks run before loadStore, so implementations can rely on a non-null context and
        // provider there.
        if (context == null) {
            throw new IllegalArgumentException("Context is null!");
        } else if (esnProvider == null) {
            throw new IllegalArgumentException("ESNProvier is null!");
        } else {
            this.esnProvider = esnProvider;
            this.context = context;
            loadStore();
        }
    }
}
