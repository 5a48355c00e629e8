package com.netflix.nfgsdk.internal.cloudsave.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Keeps the cloud-save database's passphrase in the app's private preferences, made from random
 * bytes the first time it is asked for.
 */
public final class PassphraseStore {
    private static final String PREFS = "nf_cloudsave";
    private static final String KEY = "db_key";

    private final SharedPreferences prefs;

    public PassphraseStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether a passphrase has been made. */
    public boolean hasPassphrase() {
        return prefs.contains(KEY);
    }

    /** The passphrase, made and kept on first use. */
    public synchronized char[] getPassphrase() {
        String key = prefs.getString(KEY, null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString(KEY, key).commit();
        }
        return key.toCharArray();
    }
}
