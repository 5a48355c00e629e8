package com.netflix.mediaclient.b;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;

abstract class SecureStoreBase implements KeyValueStore {
	
	protected Context context;
	protected com.netflix.mediaclient.service.configuration.esn.EsnProvider esnProvider;
	
	/**
	 * init() runs from here after both null checks but before subclass constructors finish. Fields
	 * it sets must have no initializers in subclasses, or those initializers would overwrite them.
	 */
	SecureStoreBase( Context context, com.netflix.mediaclient.service.configuration.esn.EsnProvider pesnProvider ) throws JSONException {
		if ( context == null ) throw new IllegalArgumentException( "Context is null!" );
		if ( pesnProvider == null ) throw new IllegalArgumentException( "ESNProvier is null!" );
		this.esnProvider = pesnProvider;
		this.context = context;
		
		
		this.init();
		
	}	

	/**
	 * Inits secure store.
	 * @throws JSONException if the stored data is not valid JSON
	 *
	 */
	protected abstract void init() throws JSONException;
	
	/**
	 * Loads and decrypts the stored data.
	 */
	protected abstract String load( Context context );
	
	/**
	 * Encrypts and stores the data.
	 */
	protected abstract void store() throws JSONException, IOException, GeneralSecurityException;
}
