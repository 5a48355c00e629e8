/* Stands in for the maker's message-security library (MSL), which cannot be had: the source that a DRM crypto adapter opens a session from (the other naming generation of e.ServerError); no member of it is called. */
package com.netflix.msl.d;

public interface DefaultRetryPolicy {
}
