package com.netflix.mediaclient.b;

/**
 * SecureJsonStore ignores null keys or values and returns null for missing keys.
 */
public interface KeyValueStore {
	
	/**
	 * Gets string from store.
	 * @param key
	 * @return the value, or null if there is none
	 */
	public abstract String get( String key );
	
	/**
	 * Stores a name-value into the key store.
	 * @param key
	 * @param value
	 */
	public abstract void put( String key, String value );
}
