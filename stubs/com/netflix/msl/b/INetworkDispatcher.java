/* Stands in for the maker's message-security library (MSL), which cannot be had: a store of the keys that entities share with the server. */
package com.netflix.msl.b;

public interface INetworkDispatcher {
    /** @return the keys shared by the entity with this identity, or null if there are none. */
    com.netflix.msl.c.DefaultRetryPolicy cryptoContext(String identity);
}
