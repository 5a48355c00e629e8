// Stand-in for the obfuscator's missing runtime: the shared state of the string decoder in
// graphql UpiSetHandleMutation. Neutral state only: a fresh lock and zeroed counters.
package com.e.d;

public final class values {
    public static final Object JSONException = new Object();
    public static int NetworkError;

    private values() {
    }
}
