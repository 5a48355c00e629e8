/* Stands in for the maker's message-security library (MSL), which cannot be had: a check that a named key may be used with a key type. */
package com.netflix.msl.g;

import com.netflix.msl.MslEntityAuthException;

public interface values {
    /** @throws MslEntityAuthException if the key name is not permitted with the key type. */
    void valueOf(String keyName, com.netflix.msl.b.ServerError keyType) throws MslEntityAuthException;
}
