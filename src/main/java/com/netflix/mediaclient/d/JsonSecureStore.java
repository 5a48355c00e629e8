/*
 * Keeps string values in an in-memory JSONObject, each value Base64-encoded. The whole object is
 * persisted as one encrypted, Base64-encoded preference entry under pref_secure_store. The base
 * constructor calls loadStore, which builds the StoreCipher reflectively, then decrypts and parses
 * the saved entry. Each later setValue that changes a value re-encrypts and rewrites the whole
 * object through saveStore, while getValue reads only memory. Public accessors are synchronized on
 * the instance.
 */
package com.netflix.mediaclient.d;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.service.configuration.esn.EsnProvider;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.Request.Priority;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonSecureStore extends SecureStoreBase {
    private StoreCipher cipher;
    /**
     * Neither field has an initializer: loadStore assigns both from inside the superclass
     * constructor, and an initializer would run afterwards and overwrite them.
     */
    private JSONObject json;

    JsonSecureStore(Context context, EsnProvider esnProvider) throws JSONException {
        super(context, esnProvider);
    }

    protected final void loadStore() throws JSONException {
        StoreCipher newCipher;
        // The cipher implementation is resolved reflectively and bound to the ESN provider
        try {
            newCipher = (StoreCipher) ((Class) ExecutorDelivery$ResponseDeliveryRunnable.BuildConfig((char) (View.combineMeasuredStates(0, 0) + 59155), Color.rgb(0, 0, 0) + 16777247, android.os.Process.myPid() >> 22)).getDeclaredConstructor(new Class[]{EsnProvider.class}).newInstance(new Object[]{this.esnProvider});
        } catch (Throwable th) {
            // Reflection wraps constructor failures, so the underlying cause is rethrown as is; if
            // there is no cause, the original throwable goes out.
            Throwable cause = th.getCause();
            throw sneakyThrow(cause != null ? cause : th);
        }
        // The cipher must be assigned before readStoredData runs, because that method decrypts
        // with it.
        this.cipher = newCipher;
        String jsonString = readStoredData(this.context);
        // When readStoredData gives nothing usable per Priority.isNotEmptyOrNull, an empty object
        // is used; non-JSON text makes the JSONObject constructor throw JSONException out of the
        // store's constructor.
        if (Priority.isNotEmptyOrNull(jsonString)) {
            this.json = new JSONObject(jsonString);
        } else {
            this.json = new JSONObject();
        }
    }

    /**
     * Builds a fresh cipher the same way as loadStore; if memory holds any keys, it re-saves them
     * under the new cipher, an empty object is not written, and save failures are ignored.
     */
    public final synchronized void resetCipher() {
        StoreCipher newCipher;
        try {
            newCipher = (StoreCipher) ((Class) ExecutorDelivery$ResponseDeliveryRunnable.BuildConfig((char) (59155 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 31, KeyEvent.keyCodeFromString(""))).getDeclaredConstructor(new Class[]{EsnProvider.class}).newInstance(new Object[]{this.esnProvider});
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            throw sneakyThrow(cause != null ? cause : th);
        }
        this.cipher = newCipher;
        if (this.json.length() > 0) {
            try {
                saveStore();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * A null value is ignored rather than removing the key. If the encoded value equals the stored
     * one, the write is skipped; for example, setValue("a", "x") twice encrypts and saves only
     * once. Failures, including those in saveStore, are swallowed.
     */
    public final synchronized void setValue(String key, String value) {
        if (value == null) {
            return;
        }
        try {
            String encodedValue = com.netflix.mediaclient.util.Base64Utils.encode(value.getBytes());
            if (Priority.equalStrings(encodedValue, (String) this.json.opt(key))) {
                return;
            }
            this.json.put(key, encodedValue);
            saveStore();
        } catch (Throwable th) {
        }
    }

    /**
     * Reads memory only: a null key, an absent key, or a value that fails Base64 or UTF-8 decoding
     * all give null.
     */
    public final synchronized String getValue(String key) {
        if (key == null) {
            return null;
        }
        String value = (String) this.json.opt(key);
        if (value == null) {
            return null;
        }
        try {
            return new String(com.netflix.mediaclient.util.Base64Utils.decode(value), "UTF-8");
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Reverses saveStore by Base64-decoding, decrypting, then reading as UTF-8. Any failure
     * deletes the preference, so the store starts empty and the next save writes a fresh entry.
     */
    protected final synchronized String readStoredData(Context context) {
        String str;
        String encoded = PreferenceUtils.getStringPref(context, "pref_secure_store", null);
        if (Priority.isEmptyOrNull(encoded)) {
            str = null;
        } else {
            try {
                str = new String(this.cipher.decrypt(com.netflix.mediaclient.util.Base64Utils.decode(encoded)), "UTF8");
            } catch (Throwable th) {
                PreferenceUtils.removePref(context, "pref_secure_store");
                str = null;
            }
        }
        return str;
    }

    /**
     * Serialises and encrypts the whole object on every call, so the cost grows with the number of
     * stored keys.
     */
    protected final synchronized void saveStore() throws JSONException, IOException, GeneralSecurityException {
        String encoded = com.netflix.mediaclient.util.Base64Utils.encode(this.cipher.encrypt(this.json.toString().getBytes()));
        PreferenceUtils.putStringPref(this.context, "pref_secure_store", encoded);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
