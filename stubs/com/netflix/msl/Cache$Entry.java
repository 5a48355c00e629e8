/* Stands in for the maker's message-security library (MSL), which cannot be had: the user ID token type as the message context sees it (the token is f.DefaultRetryPolicy). */
package com.netflix.msl;

public interface Cache$Entry {
}
