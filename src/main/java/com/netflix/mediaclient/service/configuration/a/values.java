package com.netflix.mediaclient.service.configuration.a;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import com.netflix.mediaclient.e.MediaDrmWrapperV1;
import com.netflix.mediaclient.e.MediaDrmWrapperV2;
import com.netflix.mediaclient.e.a.DrmPlugin;
import com.netflix.mediaclient.util.KeyId;
import com.netflix.mediaclient.util.DrmSession;

/**
 * The DRM crypto of one scheme, as the MSL crypto adapters use it: sessions on the device's DRM
 * (opened from a key set id or from a key response), and encryption, decryption, signatures under
 * a session's keys. The DRM is opened on first use.
 */
public final class values implements com.netflix.msl.e.ServerError {
    /** A DRM session and its crypto operations. */
    private static final class Session implements DrmSession {
        final byte[] sessionId;
        final DrmPlugin.CryptoOps crypto;

        Session(byte[] sessionId, DrmPlugin.CryptoOps crypto) {
            this.sessionId = sessionId;
            this.crypto = crypto;
        }
    }

    private final NoConnectionError scheme;
    private DrmPlugin drm;

    values(NoConnectionError scheme) {
        this.scheme = scheme;
    }

    public NoConnectionError values() {
        return scheme;
    }

    /** @return the source that sessions are opened from: this scheme's DRM. */
    public com.netflix.msl.e.ServerError valueOf() {
        return this;
    }

    private synchronized DrmPlugin drm() {
        if (drm == null) {
            try {
                drm = Build.VERSION.SDK_INT >= 28
                        ? new MediaDrmWrapperV2(DrmPlugin.SCHEME_UUID) : new MediaDrmWrapperV1(DrmPlugin.SCHEME_UUID);
            } catch (UnsupportedSchemeException e) {
                throw new IllegalStateException(e);
            }
        }
        return drm;
    }

    private Session open(byte[] sessionId) {
        return new Session(sessionId, drm().createSession(sessionId, "AES/CBC/NoPadding", "HmacSHA256"));
    }

    /** Opens a session with the keys of the given key set. */
    public DrmSession NetworkError(KeyId keySet) throws ResourceBusyException, NotProvisionedException {
        byte[] sessionId = drm().openSession();
        drm().restoreKeys(sessionId, keySet.getKeyBytes());
        return open(sessionId);
    }

    /** Opens a session with the keys of a key response. */
    public DrmSession JSONException(com.netflix.msl.e.ServerError source, byte[] keyResponse) {
        try {
            byte[] sessionId = drm().openSession();
            drm().provideKeyResponse(sessionId, keyResponse);
            return open(sessionId);
        } catch (NotProvisionedException | ResourceBusyException | DeniedByServerException e) {
            throw new IllegalStateException(e);
        }
    }

    public void NetworkError(DrmSession session) {
        drm().closeSession(((Session) session).sessionId);
    }

    /** @return the signature of the data. */
    public byte[] NetworkError(DrmSession session, KeyId key, byte[] data) {
        return ((Session) session).crypto.sign(key.getKeyBytes(), data);
    }

    public boolean valueOf(DrmSession session, KeyId key, byte[] data, byte[] signature) {
        return ((Session) session).crypto.verify(key.getKeyBytes(), data, signature);
    }

    public byte[] AuthFailureError(DrmSession session, KeyId key, byte[] data, byte[] iv) {
        return ((Session) session).crypto.encrypt(key.getKeyBytes(), data, iv);
    }

    public byte[] values(DrmSession session, KeyId key, byte[] data, byte[] iv) {
        return ((Session) session).crypto.decrypt(key.getKeyBytes(), data, iv);
    }
}
