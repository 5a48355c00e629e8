/*
 * Holds one process-wide SecureJsonStore; init must run before getStore, which otherwise returns
 * null, and each later init replaces the store.
 */
package com.netflix.mediaclient.b;

import android.content.Context;

import org.json.JSONException;

public enum SecureStoreHolder {
	INSTANCE;
	
	
	public final void init( Context context, com.netflix.mediaclient.service.configuration.esn.EsnProvider esnProvider ) throws JSONException {
		store = new SecureJsonStore( context, esnProvider );
	}
	
	public final KeyValueStore getStore() {
		return store;
	}
	
	private SecureJsonStore store;
}
