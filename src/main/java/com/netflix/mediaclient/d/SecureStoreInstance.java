/*
 * Enum singleton holding one JsonSecureStore; getStore returns null until init runs, and each init
 * call builds a fresh store reloaded from preferences.
 */
package com.netflix.mediaclient.d;

import android.content.Context;

import com.netflix.mediaclient.service.configuration.esn.EsnProvider;

import org.json.JSONException;

public enum SecureStoreInstance {
    INSTANCE;
    
    private JsonSecureStore store;

    public final void init(Context context, EsnProvider esnProvider) throws JSONException {
        this.store = new JsonSecureStore(context, esnProvider);
    }

    public final SecureStore getStore() {
        return this.store;
    }
}
