/* Stands in for the maker's message-security library (MSL), which cannot be had: a check that an entity identity may use an entity authentication scheme. */
package com.netflix.msl.j;

import com.netflix.msl.MslEntityAuthException;

public interface AuthFailureError {
    /** @throws MslEntityAuthException if the identity may not use the scheme. */
    void AuthFailureError(String identity, com.netflix.msl.b.CacheDispatcher$1 scheme) throws MslEntityAuthException;
}
