/* Stands in for the maker's message-security library (MSL), which cannot be had: user authentication data as the
   user credentials hold it; each scheme subclasses it. */
package com.netflix.msl.g;

public abstract class CacheDispatcher extends com.netflix.msl.f.AuthFailureError {
    protected CacheDispatcher(final valueOf scheme) {
        super(scheme);
    }
}
