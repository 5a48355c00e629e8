/*
 * Holds an offline token and its expiry in milliseconds, persisted as a string preference under
 * pref_ngp_offlinetoken. save writes the preference and derives the expiry from the token. load
 * reads the token back only while the expiry is -1, and clear empties both fields and the
 * preference. isValid compares the expiry with the current time, and failures from the reflective
 * call are rethrown as their cause without being declared.
 */
package com.netflix.nfgsdk.internal.e;

import android.content.Context;
import android.graphics.ImageFormat;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.netflix.mediaclient.d.ExecutorDelivery$ResponseDeliveryRunnable;
import com.netflix.mediaclient.util.PreferenceUtils;

class OfflineToken {
    /**
     * -1 marks no token loaded; load reads the preference only in that state, and isValid accepts
     * it as valid.
     */
    public long expiryTimeMs = -1L;
    public String token = "";

    private OfflineToken() {
    }

    public OfflineToken(Cache$Entry$1 accessor) {
        this();
    }

    public boolean isValid() {
        long currentTimeMs = System.currentTimeMillis();
        // Example: expiry 5000 with current time 5000 is valid, 5001 is expired; expiry -1 or 0 is
        // valid at any time.
        if (this.expiryTimeMs <= 0 || currentTimeMs <= this.expiryTimeMs) {
            com.netflix.mediaclient.b.Log.d("nf_gameSession", "isValid yes");
            return true;
        }
        com.netflix.mediaclient.b.Log.v("nf_gameSession", "isValid offline token expired offlineTokenExpiryTimeMs=%d, currentTime=%d", Long.valueOf(this.expiryTimeMs), Long.valueOf(currentTimeMs));
        return false;
    }

    public void clear(Context context) {
        this.token = "";
        // Resetting to -1 lets the next load read the preference again.
        this.expiryTimeMs = -1L;
        PreferenceUtils.putStringPref(context, "pref_ngp_offlinetoken", null);
    }

    public void load(Context context) {
        try {
            // Once load or save has set an expiry other than -1, later loads leave the fields
            // alone.
            if (this.expiryTimeMs == -1) {
                String storedToken = PreferenceUtils.getStringPref(context, "pref_ngp_offlinetoken", null);
                if (storedToken != null) {
                    long expiry;
                    try {
                        // Expiry time is parsed from the token by a reflectively resolved class
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        expiry = (Long) ((Class<?>) ExecutorDelivery$ResponseDeliveryRunnable.BuildConfig(
                                (char) (7472 - Long.signum(elapsedCpuTime)),
                                ImageFormat.getBitsPerPixel(0) + 42,
                                ExpandableListView.getPackedPositionChild(0L) + 258))
                                .getDeclaredMethod("BuildConfig", String.class).invoke(null, new Object[]{storedToken});
                    } catch (Throwable throwable) {
                        // Method.invoke wraps the invoked method's exception in
                        // InvocationTargetException, so its cause is rethrown to surface the
                        // original; a failure without a cause propagates as it is.
                        Throwable cause = throwable.getCause();
                        if (cause == null) {
                            throw throwable;
                        }
                        throw cause;
                    }
                    // Fields are assigned only after the expiry is derived, so a failure leaves
                    // both unchanged.
                    this.expiryTimeMs = expiry;
                    this.token = storedToken;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void save(Context context, String token) {
        try {
            // A null token changes nothing, neither the preference nor the fields.
            if (token != null) {
                // The preference is written before the expiry is derived, so if derivation fails
                // the new token is stored while the fields keep their earlier values.
                PreferenceUtils.putStringPref(context, "pref_ngp_offlinetoken", token);
                long expiry;
                try {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    expiry = (Long) ((Class<?>) ExecutorDelivery$ResponseDeliveryRunnable.BuildConfig(
                            (char) (7471 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                            KeyEvent.normalizeMetaState(0) + 41,
                            258 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                            .getMethod("BuildConfig", String.class).invoke(null, new Object[]{token});
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause == null) {
                        throw throwable;
                    }
                    throw cause;
                }
                this.expiryTimeMs = expiry;
                this.token = token;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any throwable without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
