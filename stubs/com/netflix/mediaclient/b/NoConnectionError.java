/*
 * Stands in for the obfuscator's runtime: the hidden-class lookup that GameAppContext (unique-id
 * source), NetflixPlatformFactory (the hidden agent) and d.OfflineToken call. It decodes nothing and
 * knows no class: it answers only with the classes a test has handed in, for every lookup with the
 * same arguments (a site) or one per lookup in the order handed, and otherwise throws IllegalStateException, which is where a real game stops.
 */
package com.netflix.mediaclient.b;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public final class NoConnectionError {
    private static final Deque<Class<?>> handedIn = new ArrayDeque<>();
    private static final Map<String, Class<?>> handedInBySite = new HashMap<>();

    private NoConnectionError() {
    }

    /** Tests only: the class that the next lookup answers with. */
    public static synchronized void handIn(Class<?> hiddenClass) {
        handedIn.addLast(hiddenClass);
    }

    /** Tests only: the class that every lookup with these arguments answers with, before those handed in order. */
    public static synchronized void handIn(int first, int second, char third, Class<?> hiddenClass) {
        handedInBySite.put(first + "," + second + "," + (int) third, hiddenClass);
    }

    /** Tests only: forgets the classes handed in. */
    public static synchronized void clear() {
        handedIn.clear();
        handedInBySite.clear();
    }

    public static synchronized Object AuthFailureError(int first, int second, char third) {
        Class<?> hiddenClass = handedInBySite.get(first + "," + second + "," + (int) third);
        if (hiddenClass == null) {
            hiddenClass = handedIn.pollFirst();
        }
        if (hiddenClass == null) {
            throw new IllegalStateException("hidden class lookup: the obfuscator's runtime is not present");
        }
        return hiddenClass;
    }
}
