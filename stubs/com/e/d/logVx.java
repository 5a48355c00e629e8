/*
 * Stands in for the obfuscator's runtime: the shared state of an in-file string decoder (the MSL
 * client's envelope helper, client.i.JSONException). Neutral state only: a fresh lock and zeros;
 * no key, no table.
 */
package com.e.d;

public final class logVx {
    public static final Object JSONException = new Object();
    public static int valueOf;
    public static int values;

    private logVx() {
    }
}
