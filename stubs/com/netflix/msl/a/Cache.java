/* Stands in for the maker's message-security library (MSL), which cannot be had: the type that the client configuration hands out from a class it looks up at run time; no member of it is called. */
package com.netflix.msl.a;

public interface Cache {
}
