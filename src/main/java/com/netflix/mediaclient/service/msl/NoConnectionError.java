/*
 * Holds two key objects built once when the class loads and hands back one of them by a boolean
 * flag. Both are created with the ECC type from fixed strings, and they differ in that string and
 * in their second enum value.
 */
package com.netflix.mediaclient.service.msl;

public final class NoConnectionError
{
    private static final com.netflix.msl.client.c.NetworkError productionKey;
    private static final com.netflix.msl.client.c.NetworkError testKey;
    
    // ECC public keys for the regular and the test server
    static {
        productionKey = new com.netflix.msl.client.c.NetworkError(com.netflix.msl.client.c.NetworkError.valueOf.ECC, "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE4mXYZP8delt7ZUr1sL/h8/Uwg+KrKi65YsfLuWpV/Z6hUQ5t45c7BQpNQZ1+JfMh9vUTdZHeiJf2dk/0rR+1Ug==", com.netflix.msl.client.c.NetworkError.values.SHARKBOOT);
        testKey = new com.netflix.msl.client.c.NetworkError(com.netflix.msl.client.c.NetworkError.valueOf.ECC, "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEKX2J2nMFuFJOGlFEWikMsSMW5Eiy3/JlLIE61a9/qwRPaU44XN8/PykRgneT6h3KNrjSmSstr7bGzYYUSK6WVg==", com.netflix.msl.client.c.NetworkError.values.SHARKBOOT_TEST);
    }
    
    /**
     * true gives testKey and false gives productionKey. The same two instances come back on every
     * call, so all callers share them.
     */
    public static com.netflix.msl.client.c.NetworkError AuthFailureError(final boolean useTestKey) {
        if (useTestKey) {
            return NoConnectionError.testKey;
        }
        return NoConnectionError.productionKey;
    }
}
