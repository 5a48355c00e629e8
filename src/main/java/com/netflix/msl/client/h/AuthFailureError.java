/*
 * Checks a string and an authentication scheme against the ESN fixed at construction; the
 * interface method turns a failed check into an MslEntityAuthException.
 */
package com.netflix.msl.client.h;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.b.CacheDispatcher$1;
import com.netflix.msl.b.ExecutorDelivery$1;

public final class AuthFailureError implements com.netflix.msl.j.AuthFailureError {
    private final String esn;

    public AuthFailureError(String str) {
        // Whitespace-only input counts as missing, so esn is never blank.
        if (str == null || "".equals(str.trim())) {
            throw new IllegalArgumentException("ESN missing!");
        }
        this.esn = str;
    }

    /**
     * For two schemes the caller's string must equal the stored ESN exactly, and a null string
     * gives false.
     */
    public final boolean Cache$Entry(String str, CacheDispatcher$1 cacheDispatcher$1) {
        if (cacheDispatcher$1 != CacheDispatcher$1.Cache && cacheDispatcher$1 != ExecutorDelivery$1.ExecutorDelivery$1) {
            // This scheme is accepted without comparing the ESN.
            return cacheDispatcher$1 == ExecutorDelivery$1.BuildConfig;
        }
        return this.esn.equals(str);
    }

    @Override
    public final void AuthFailureError(String str, CacheDispatcher$1 cacheDispatcher$1) throws MslEntityAuthException {
        // Failure reports both the string and the scheme's BuildConfig() text in the message.
        if (!Cache$Entry(str, cacheDispatcher$1)) {
            throw new MslEntityAuthException(com.netflix.msl.Cache.ImageLoader, "Authentication Scheme for Device Type Not Supported " + str + ":" + cacheDispatcher$1.BuildConfig());
        }
    }
}
