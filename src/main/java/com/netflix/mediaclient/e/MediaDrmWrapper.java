/*
 * Adapts android.media.MediaDrm to this package's DRM plugin interface by forwarding almost every
 * call to the single MediaDrm built in the constructor. Platform results are wrapped so callers
 * see only plugin types. Key requests, provisioning requests and crypto sessions each get a thin
 * delegating object, and event callbacks are re-sent with this wrapper as their source.
 * MediaDrmWrapperV2 overrides just release and getSecurityLevel.
 */
package com.netflix.mediaclient.e;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.e.a.DrmPlugin;

import java.util.HashMap;
import java.util.UUID;

public class MediaDrmWrapper implements DrmPlugin {
    /**
     * The single platform object behind every method; it is final, so a wrapper stays bound to one
     * scheme for its lifetime.
     */
    protected final MediaDrm mediaDrm;

    /**
     * Each method forwards directly to the platform crypto session with the same arguments.
     */
    public final class CryptoSessionWrapper implements CryptoOps {
        protected MediaDrm.CryptoSession cryptoSession;

        CryptoSessionWrapper(MediaDrm.CryptoSession cryptoSession) {
            this.cryptoSession = cryptoSession;
        }

        public final boolean verify(byte[] keyid, byte[] message, byte[] signature) {
            return this.cryptoSession.verify(keyid, message, signature);
        }

        public final byte[] sign(byte[] keyid, byte[] message) {
            return this.cryptoSession.sign(keyid, message);
        }

        public final byte[] encrypt(byte[] keyid, byte[] input, byte[] iv) {
            return this.cryptoSession.encrypt(keyid, input, iv);
        }

        public final byte[] decrypt(byte[] keyid, byte[] input, byte[] iv) {
            return this.cryptoSession.decrypt(keyid, input, iv);
        }
    }

    public static final class KeyRequestWrapper implements KeyRequest {
        private MediaDrm.KeyRequest keyRequest;

        KeyRequestWrapper(MediaDrm.KeyRequest keyRequest) {
            this.keyRequest = keyRequest;
        }

        public final byte[] getData() {
            return this.keyRequest.getData();
        }
    }

    /**
     * A null UUID is rejected with IllegalStateException before MediaDrm is built; an unsupported
     * scheme surfaces as UnsupportedSchemeException from the MediaDrm constructor.
     */
    MediaDrmWrapper(UUID uuid) throws UnsupportedSchemeException {
        if (uuid == null) {
            throw new IllegalStateException("UUID can not be null");
        }
        this.mediaDrm = new MediaDrm(uuid);
    }

    /**
     * The anonymous listener swaps the platform's MediaDrm argument for this wrapper, so listeners
     * see the object they registered on; a later call replaces the earlier listener.
     */
    public final void setOnEventListener(final EventListener listener) {
        this.mediaDrm.setOnEventListener(new MediaDrm.OnEventListener() {
            public final void onEvent(MediaDrm drm, byte[] sessionId, int event, int extra, byte[] data) {
                listener.onEvent(MediaDrmWrapper.this, sessionId, event, extra, data);
            }
        });
    }

    public final byte[] openSession() throws NotProvisionedException, ResourceBusyException {
        return this.mediaDrm.openSession();
    }

    /**
     * IllegalStateException from the platform is swallowed, so closing does not fail for callers
     * with that exception; other runtime exceptions still propagate.
     */
    public final void closeSession(byte[] session) {
        try {
            this.mediaDrm.closeSession(session);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Key type 2 is MediaDrm.KEY_TYPE_OFFLINE, so every request asks for offline keys whatever the
     * caller wants; the first argument is passed as the platform's scope.
     */
    public final KeyRequest getKeyRequest(byte[] sessionId, byte[] initData, String mimeType, HashMap<String, String> optionalParameters) throws NotProvisionedException {
        return new KeyRequestWrapper(this.mediaDrm.getKeyRequest(sessionId, initData, mimeType, 2, optionalParameters));
    }

    public final byte[] provideKeyResponse(byte[] scopeId, byte[] response) throws NotProvisionedException, DeniedByServerException {
        return this.mediaDrm.provideKeyResponse(scopeId, response);
    }

    public final ProvisionRequest getProvisionRequest() {
        // The platform request is captured in a final local so the anonymous class can delegate
        // both getters to it.
        final MediaDrm.ProvisionRequest request = this.mediaDrm.getProvisionRequest();
        return new ProvisionRequest() {
            public final byte[] getData() {
                return request.getData();
            }

            public final String getDefaultUrl() {
                return request.getDefaultUrl();
            }
        };
    }

    public final void provideProvisionResponse(byte[] response) throws DeniedByServerException {
        this.mediaDrm.provideProvisionResponse(response);
    }

    /**
     * Non-final so MediaDrmWrapperV2 can free the MediaDrm with close() instead.
     */
    public void release() {
        this.mediaDrm.release();
    }

    public final void restoreKeys(byte[] sessionId, byte[] keySetId) {
        this.mediaDrm.restoreKeys(sessionId, keySetId);
    }

    public final String getPropertyString(String name) {
        return this.mediaDrm.getPropertyString(name);
    }

    public final byte[] getPropertyByteArray(String name) {
        return this.mediaDrm.getPropertyByteArray(name);
    }

    public final void setPropertyString(String name, String value) {
        this.mediaDrm.setPropertyString(name, value);
    }

    /**
     * Wraps MediaDrm.getCryptoSession; the algorithm names are passed through unchanged.
     */
    public final CryptoOps createSession(byte[] sessionId, String cipherAlgorithm, String macAlgorithm) {
        return new CryptoSessionWrapper(this.mediaDrm.getCryptoSession(sessionId, cipherAlgorithm, macAlgorithm));
    }

    public final void removeKeys(byte[] sessionId) {
        this.mediaDrm.removeKeys(sessionId);
    }

    /**
     * Returns a fixed -1 here; MediaDrmWrapperV2 overrides it to return
     * MediaDrm.getMaxSecurityLevel().
     */
    public int getSecurityLevel() {
        return -1;
    }
}
