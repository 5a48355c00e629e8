// Stand-in for the obfuscator's missing runtime: the shared state of the string decoders in
// graphql.data (NgpLoginMutation, Request, NgpProgressDeleteSlotMutation, data.NetworkError).
// Neutral state only: a fresh lock, zeroed counters, no key and no table.
package com.e.d;

public final class Request {
    public static final Object valueOf = new Object();
    public static int JSONException;
    public static int AuthFailureError;
    public static int NetworkError;

    private Request() {
    }

    /** Key schedule step of the decoder; holds no table, so it changes nothing. */
    public static void AuthFailureError(int[] keys) {
    }

    /** Round function of the decoder; with no table it yields 0. */
    public static int values(int half) {
        return 0;
    }

    public static final class ResourceLocationType {
        public static final Object values = new Object();
        public static int valueOf;
        public static int NetworkError;

        private ResourceLocationType() {
        }

        /** Key step of the decoder; with no table it hands back a copy of the chars it was given. */
        public static char[] values(long key, char[] encoded, int mask) {
            return encoded == null ? new char[0] : encoded.clone();
        }
    }
}
