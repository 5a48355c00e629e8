// Stand-in for the obfuscator's missing runtime: the shared state of the string decoder in
// graphql NgpProgressSaveSlotMutation and fragment.AuthFailureError. Neutral state only: a
// fresh lock and zeroed counters.
package com.e.d;

public final class logV {
    public static final Object valueOf = new Object();
    public static int NetworkError;
    public static char JSONException;

    private logV() {
    }
}
