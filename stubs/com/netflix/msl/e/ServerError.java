/* Stands in for the maker's message-security library (MSL), which cannot be had: the source that a DRM crypto adapter opens a session from; no member of it is called. */
package com.netflix.msl.e;

public interface ServerError {
}
