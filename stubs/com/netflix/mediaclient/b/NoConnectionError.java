/*
 * Stands in for the obfuscator's runtime: the hidden-class lookup that GameAppContext (unique-id
 * source), NetflixPlatformFactory (the hidden agent) and d.OfflineToken call. It decodes nothing and
 * knows no class: it answers only with the classes a test has handed in, one per lookup in the
 * order handed, and otherwise throws IllegalStateException, which is where a real game stops.
 */
package com.netflix.mediaclient.b;

import java.util.ArrayDeque;
import java.util.Deque;

public final class NoConnectionError {
    private static final Deque<Class<?>> handedIn = new ArrayDeque<>();

    private NoConnectionError() {
    }

    /** Tests only: the class that the next lookup answers with. */
    public static synchronized void handIn(Class<?> hiddenClass) {
        handedIn.addLast(hiddenClass);
    }

    /** Tests only: forgets the classes not yet looked up. */
    public static synchronized void clear() {
        handedIn.clear();
    }

    public static synchronized Object AuthFailureError(int first, int second, char third) {
        Class<?> hiddenClass = handedIn.pollFirst();
        if (hiddenClass == null) {
            throw new IllegalStateException("hidden class lookup: the obfuscator's runtime is not present");
        }
        return hiddenClass;
    }
}
