/*
 * Holds an offline token string and its expiry time in memory, backed by the preference
 * pref_ngp_offlinetoken. save stores the raw string and derives the expiry from it. load does the
 * same from the stored string, but only while nothing is loaded, and clear resets memory and
 * stores null. isValid treats any expiry of zero or below as never expiring.
 */
package com.netflix.nfgsdk.internal.d;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.e.values;
import com.netflix.mediaclient.util.PreferenceUtils;

class OfflineToken {
    /**
     * -1 means that no token is loaded; load tests for exactly this value.
     */
    public long expiryTimeMs = -1;

    public String token = "";

    public boolean isValid() {
        long currentTimeMs = System.currentTimeMillis();

        // Example: an expiry of 1000 with a current time of 1001 gives false; an expiry of 0 or -1
        // skips the test, so an unloaded token counts as valid.
        if (expiryTimeMs > 0 && currentTimeMs > expiryTimeMs) {
            values.debug("nf_gameSession", "isValid offline token expired offlineTokenExpiryTimeMs=%d, currentTime=%d", expiryTimeMs, currentTimeMs);
            return false;
        }

        values.debug("nf_gameSession", "isValid yes");
        return true;
    }

    public void clear(Context context) {
        token = "";
        expiryTimeMs = -1;
        // Stores null, so a later load that gets null back leaves both fields unset.
        PreferenceUtils.putStringPref(context, "pref_ngp_offlinetoken", null);
    }

    public void load(Context context) {
        try {
            // Loads only when nothing is in memory, so a token set by save is not replaced by the
            // stored copy.
            if (expiryTimeMs == -1) {
                String value = PreferenceUtils.getStringPref(context, "pref_ngp_offlinetoken", null);
                if (value != null) {
                    long expiry;
                    // the stored value is parsed by a static "valueOf" of a class resolved at runtime
                    try {
                        Object[] args = {value};
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The expiry comes from a static valueOf(String) invoked by reflection on
                        // the class this helper returns; the Long result is unboxed, so a null
                        // result throws.
                        expiry = (Long) ((Class) com.netflix.mediaclient.b.NoConnectionError.AuthFailureError(
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 228,
                                43 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 42908)))
                                .getDeclaredMethod("valueOf", String.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps failures in InvocationTargetException, so its cause is
                        // rethrown and callers see the parse's own exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The fields change only after parsing succeeds, so a failure leaves them as
                    // they were.
                    expiryTimeMs = expiry;
                    token = value;
                }
            }
        } catch (Throwable t) {
            // Checked exceptions from reflection pass through rethrow without being declared on
            // load.
            throw rethrow(t);
        }
    }

    public void save(Context context, String value) {
        try {
            // A null value does nothing.
            if (value != null) {
                // The string is stored before its expiry is parsed, so a value that fails to parse
                // stays in the preference while the fields in memory keep their old values.
                PreferenceUtils.putStringPref(context, "pref_ngp_offlinetoken", value);
                long expiry;
                // the value is parsed by a static "valueOf" of a class resolved at runtime
                try {
                    Object[] args = {value};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    expiry = (Long) ((Class) com.netflix.mediaclient.b.NoConnectionError.AuthFailureError(
                            230 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            43 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (-16734308 - Color.rgb(0, 0, 0))))
                            .getMethod("valueOf", String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                expiryTimeMs = expiry;
                token = value;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler accept any Throwable, and the return type lets
        // callers write throw rethrow(t), although it never returns normally.
        throw (T) thrown;
    }
}
