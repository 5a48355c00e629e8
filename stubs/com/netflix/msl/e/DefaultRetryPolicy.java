/* Stands in for the maker's message-security library (MSL), which cannot be had: a message context's debug context; no member of it is called. */
package com.netflix.msl.e;

public interface DefaultRetryPolicy {
}
