/* Stands in for the maker's message-security library (MSL), which cannot be had: the factory of an entity authentication
   scheme, which accepts the entity's authentication data before it is sent and gives the keys that protect such a message. */
package com.netflix.msl.b;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;

public abstract class AuthFailureError {
    /**
     * @return the keys that protect a message sent with this entity authentication data, or null when the scheme has none.
     * @throws MslEntityAuthException if the data is not accepted.
     */
    public abstract com.netflix.msl.c.DefaultRetryPolicy cryptoContext(Cache authData)
            throws MslEntityAuthException, MslCryptoException;
}
