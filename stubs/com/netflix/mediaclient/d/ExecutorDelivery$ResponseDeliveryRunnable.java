/*
 * Stands in for the obfuscator's runtime: the hidden-class lookup that MslClientConfig and
 * e.OfflineToken call. It decodes nothing and knows no class: it answers only with the classes a
 * test has handed in, one per lookup in the order handed, and otherwise throws
 * IllegalStateException, which is where a real game stops.
 */
package com.netflix.mediaclient.d;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ExecutorDelivery$ResponseDeliveryRunnable {
    private static final Deque<Class<?>> handedIn = new ArrayDeque<>();

    private ExecutorDelivery$ResponseDeliveryRunnable() {
    }

    /** Tests only: the class that the next lookup answers with. */
    public static synchronized void handIn(Class<?> hiddenClass) {
        handedIn.addLast(hiddenClass);
    }

    /** Tests only: forgets the classes not yet looked up. */
    public static synchronized void clear() {
        handedIn.clear();
    }

    public static synchronized Object BuildConfig(char first, int second, int third) {
        Class<?> hiddenClass = handedIn.pollFirst();
        if (hiddenClass == null) {
            throw new IllegalStateException("hidden class lookup: the obfuscator's runtime is not present");
        }
        return hiddenClass;
    }
}
