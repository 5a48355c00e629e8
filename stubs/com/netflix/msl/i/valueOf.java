/* Stands in for the maker's message-security library (MSL), which cannot be had: the master token type of the other naming generation (the token is f.CacheDispatcher). */
package com.netflix.msl.i;

public interface valueOf {
}
