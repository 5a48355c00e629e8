/* Stands in for the maker's message-security library (MSL), which cannot be had: what the client configuration hands out
   from a class it looks up at run time, the store of the keys that entities share with the server. */
package com.netflix.msl.a;

public interface Cache extends com.netflix.msl.b.INetworkDispatcher {
}
