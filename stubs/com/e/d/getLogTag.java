// Stand-in for the obfuscator's missing runtime: the shared state of the string decoder in
// graphql RequestResourceLocationType. Neutral state only: a fresh lock and zeroed counters.
package com.e.d;

public final class getLogTag {
    public static final Object NetworkError = new Object();
    public static int values;

    private getLogTag() {
    }
}
