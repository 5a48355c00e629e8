/*
 * Wraps the private "nfxpref" SharedPreferences file in static helpers that never throw. On a null
 * context or any Throwable they return false or the caller's default, and writes go through apply.
 * An instance holds an MslConfig and receives a sender plus stream through JSONException. When the
 * sender is a NoConnectionError, it asks that sender for a header map and passes it to values.
 * values joins each header's values and hands the device-id and SSO tokens to the config.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class PreferenceUtils implements com.netflix.msl.client.e.values, com.netflix.msl.client.e.ServerError {
    /**
     * Receives the two token headers picked out in values.
     */
    private final com.netflix.msl.client.e.MslConfig config;

    /**
     * A missing key, a null context and any read failure all give false.
     */
    public static boolean getBooleanPref(Context context, String key) {
        if (context == null) {
            return false;
        }
        try {
            return context.getSharedPreferences("nfxpref", 0).getBoolean(key, false);
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * True means the edit was queued with apply, not that it has reached disk.
     */
    public static boolean putBooleanPref(Context context, String key, boolean value) {
        if (context == null) {
            return false;
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("nfxpref", 0).edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Throwable unused) {
            return false;
        }
        return true;
    }

    public static boolean putStringPref(Context context, String key, String value) {
        if (context == null) {
            return false;
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("nfxpref", 0).edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Throwable unused) {
            return false;
        }
        return true;
    }

    /**
     * Commits an empty edit on a new thread so the caller does not wait; a failure to start the
     * thread is ignored.
     */
    public static void commitInBackground(final Context context) {
        try {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    context.getSharedPreferences("nfxpref", 0).edit().commit();
                }
            }).start();
        } catch (Throwable unused) {
        }
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return context.getSharedPreferences("nfxpref", 0).getString(key, defaultValue);
        } catch (Throwable unused) {
            return defaultValue;
        }
    }

    public static boolean putLongPref(Context context, String key, long value) {
        if (context == null) {
            return false;
        }
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("nfxpref", 0).edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Throwable unused) {
            return false;
        }
        return true;
    }

    /**
     * If the key holds another type, getLong throws ClassCastException, which is caught, so the
     * default is returned.
     */
    public static long getLongPref(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return context.getSharedPreferences("nfxpref", 0).getLong(key, defaultValue);
        } catch (Throwable unused) {
            return defaultValue;
        }
    }

    /**
     * False on null context, null preferences or editor, or any failure; removing an absent key
     * still returns true.
     */
    public static boolean removePref(Context context, String key) {
        if (context == null) {
            return false;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("nfxpref", 0);
            if (sharedPreferences == null) {
                return false;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor == null) {
                return false;
            }
            editor.remove(key);
            editor.apply();
        } catch (Throwable unused) {
            return false;
        }
        return true;
    }

    public PreferenceUtils(com.netflix.msl.client.e.MslConfig buildConfig) {
        this.config = buildConfig;
    }

    /**
     * A null map is ignored. Each value list is joined with ", ", so ["a","b"] gives "a, b" and an
     * empty list gives "". A null list gives null and is never forwarded.
     */
    public final void values(Map<String, List<String>> map) {
        if (map == null) {
            return;
        }
        map.size();
        for (String str : map.keySet()) {
            List<String> list = map.get(str);
            String value;
            if (list == null) {
                value = null;
            } else {
                // Joins multiple header values with ", "
                StringBuilder sb = new StringBuilder();
                boolean first = true;
                for (String item : list) {
                    if (first) {
                        first = false;
                    } else {
                        sb.append(", ");
                    }
                    sb.append(item);
                }
                value = sb.toString();
            }
            // Header names match case-insensitively; a null key matches neither name.
            if ("x-netflix-deviceidtoken".equalsIgnoreCase(str) && value != null) {
                this.config.Cache(value);
            }
            if ("x-netflix-ssotoken".equalsIgnoreCase(str) && value != null) {
                this.config.Cache$Entry(value);
            }
        }
    }

    @Override
    public final void JSONException(com.netflix.msl.io.EventSender method, InputStream inputStream) {
        // Nulls and any sender that is not a NoConnectionError are ignored silently.
        if (method == null || inputStream == null) {
            return;
        }
        if (!(method instanceof com.netflix.msl.client.e.NoConnectionError)) {
            return;
        }
        // The header map comes from the sender's valueOf, keyed by the stream's hashCode.
        values(((com.netflix.msl.client.e.NoConnectionError) method).valueOf(inputStream.hashCode()));
    }
}
