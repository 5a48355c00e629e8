/*
 * Declares a DRM abstraction shaped like android.media.MediaDrm. Sessions are opened and closed by
 * byte-array ids, and key requests and responses move license data in and out. A provisioning
 * request and response exchange sits alongside them, and per-session crypto objects encrypt,
 * decrypt, sign and verify under a key id. Platform checked exceptions are declared on the
 * matching methods, so callers must handle NotProvisionedException, DeniedByServerException and
 * ResourceBusyException where they can arise.
 */
package com.netflix.mediaclient.b.d;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import java.util.HashMap;
import java.util.UUID;

public interface DrmApi {
    /**
     * Scheme identifier assembled from its most-significant and least-significant 64-bit halves.
     */
    public static final UUID DRM_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);

    public static interface CryptoSession {
        byte[] decrypt(byte[] keyId, byte[] input, byte[] iv);

        byte[] encrypt(byte[] keyId, byte[] input, byte[] iv);

        byte[] sign(byte[] keyId, byte[] message);

        boolean verify(byte[] keyId, byte[] message, byte[] signature);
    }

    public static interface KeyRequest {
        byte[] getData();
    }

    public static interface OnEventListener {
        void onEvent(DrmApi drmApi, byte[] sessionId, int event, int extra, byte[] data);
    }

    public static interface ProvisionRequest {
        byte[] getData();

        String getDefaultUrl();
    }

    public enum SessionType {
        STREAMING(0, 1),
        OFFLINE(1, 2),
        PersistentUsageRecord(2, 1);
        
        private static final SessionType[] ALL = {STREAMING, OFFLINE, PersistentUsageRecord};
        /**
         * Integer code per session type: 0, 1 and 2 in declaration order.
         */
        private int value;

        // The second argument is accepted but not kept
        private SessionType(int value, int keyType) {
            this.value = value;
        }
    }

    void closeSession(byte[] sessionId);

    CryptoSession getCryptoSession(byte[] sessionId, String cipherAlgorithm, String macAlgorithm);

    KeyRequest getKeyRequest(byte[] scope, byte[] init, String mimeType, HashMap<String, String> optionalParameters) throws NotProvisionedException;

    int getMaxSecurityLevel();

    String getPropertyString(String name);

    byte[] getPropertyByteArray(String name);

    ProvisionRequest getProvisionRequest();

    void provideProvisionResponse(byte[] response) throws DeniedByServerException;

    /**
     * MediaDrmWrapper forwards this to MediaDrm.provideKeyResponse, whose returned array is the
     * key set id that restoreKeys accepts for offline keys.
     */
    byte[] provideKeyResponse(byte[] scope, byte[] response) throws NotProvisionedException, DeniedByServerException;

    void release();

    void removeKeys(byte[] sessionId);

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    void setOnEventListener(OnEventListener listener);

    void setPropertyString(String name, String value);

    byte[] openSession() throws NotProvisionedException, ResourceBusyException;
}
