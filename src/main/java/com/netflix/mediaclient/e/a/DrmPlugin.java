/*
 * Declares a DRM plugin contract covering sessions, device provisioning, license key exchange,
 * string and byte-array properties, per-session crypto, and event callbacks. ProvisionRequest and
 * KeyRequest carry the request bytes a caller sends out. Their replies come back through
 * provideProvisionResponse and provideKeyResponse. createSession hands back a CryptoOps for one
 * session id. The checked exceptions are the android.media ones: NotProvisionedException,
 * ResourceBusyException and DeniedByServerException.
 */
package com.netflix.mediaclient.e.a;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import java.util.HashMap;
import java.util.UUID;

public interface DrmPlugin {
    /**
     * Fixed scheme identifier built from two 64-bit halves, most significant half first.
     */
    public static final UUID SCHEME_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);

    public interface ProvisionRequest {

        String getDefaultUrl();

        byte[] getData();
    }

    public interface KeyRequest {
        byte[] getData();
    }

    public interface EventListener {

        /**
         * Receives the plugin, the affected session id, an event code, an extra value and optional
         * event data.
         */
        void onEvent(DrmPlugin drmPlugin, byte[] sessionId, int event, int extra, byte[] data);
    }

    public interface CryptoOps {
        byte[] decrypt(byte[] keyId, byte[] input, byte[] iv);

        byte[] sign(byte[] keyId, byte[] message);

        byte[] encrypt(byte[] keyId, byte[] input, byte[] iv);

        boolean verify(byte[] keyId, byte[] message, byte[] signature);
    }

    public enum KeyType {
        STREAMING(0, 1),
        OFFLINE(1, 2),
        PersistentUsageRecord(2, 1);
        
        /**
         * Holds the first constructor argument, so the codes run 0, 1 and 2 in declaration order.
         */
        private int code;

        // The second value is not kept.
        private KeyType(int code, int stub) {
            this.code = code;
        }
    }

    /**
     * Returns the encrypt, decrypt, sign and verify operations for the given session, with the
     * cipher and MAC algorithm names passed as strings.
     */
    CryptoOps createSession(byte[] sessionId, String cipherAlgorithm, String macAlgorithm);

    byte[] getPropertyByteArray(String propertyName);

    String getPropertyString(String propertyName);

    ProvisionRequest getProvisionRequest();

    KeyRequest getKeyRequest(byte[] scope, byte[] init, String mimeType, HashMap<String, String> optionalParameters) throws NotProvisionedException;


    int getSecurityLevel();

    void closeSession(byte[] sessionId);

    void setOnEventListener(EventListener eventListener);

    void setPropertyString(String propertyName, String value);

    void removeKeys(byte[] sessionId);

    byte[] openSession() throws NotProvisionedException, ResourceBusyException;

    void provideProvisionResponse(byte[] response) throws DeniedByServerException;

    void release();

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    byte[] provideKeyResponse(byte[] scope, byte[] response) throws NotProvisionedException, DeniedByServerException;
}
