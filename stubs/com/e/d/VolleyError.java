// Stand-in for the obfuscator's missing runtime: the shared state of the string decoder in
// graphql data.c.NgpProgressDeleteSlotSelections. Neutral state only: a fresh lock and zeroed counters.
package com.e.d;

public final class VolleyError {
    public static final Object values = new Object();
    public static int JSONException;
    public static int NetworkError;

    private VolleyError() {
    }
}
