/*
 * Minimal string key-value contract that JsonSecureStore implements through SecureStoreBase.
 */
package com.netflix.mediaclient.d;

public interface SecureStore {
    String getValue(String key);

    void setValue(String key, String value);
}
