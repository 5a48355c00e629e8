/*
 * Carries a key-set id, a session id and key request bytes, and toString prints them for logging
 * with the byte arrays Base64-encoded. The static helpers look up the active network through
 * ConnectivityManager. They return null or false when the context, the service or the network info
 * is missing, so callers need no checks of their own.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

public final class CryptoSession {
    public KeyId keySetId;
    public byte[] keyRequestData;
    public byte[] sessionId;

    /**
     * A SecurityException from the system service becomes null, so the callers treat a refused
     * lookup the same as having no active network.
     */
    private static NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm == null) {
            return null;
        }
        return CryptoSession.getActiveNetworkInfo(cm);
    }

    /**
     * Returns true only when an active network exists and is fully connected;
     * isNetworkConnectingOrConnected below also accepts a network that is still connecting.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = CryptoSession.getActiveNetworkInfo(cm);
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    public static boolean isNetworkConnectingOrConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = CryptoSession.getActiveNetworkInfo(cm);
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnectedOrConnecting();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CryptoSession{keySetId=");
        stringBuilder.append(this.keySetId);
        stringBuilder.append(", sessionId=");
        // Flag 2 is Base64.NO_WRAP, so the encoding has no line breaks. A null sessionId prints as
        // empty text, while a null keyRequestData below is passed to StringBuilder.append as null
        // and prints as "null".
        String string = this.sessionId == null ? "" : Base64.encodeToString(this.sessionId, 2);
        stringBuilder.append(string);
        stringBuilder.append(", keyRequestData=");
        string = this.keyRequestData == null ? null : Base64.encodeToString(this.keyRequestData, 2);
        stringBuilder.append(string);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public enum NetworkType {
        wifi,
        mobile,
        wired
    }

}
