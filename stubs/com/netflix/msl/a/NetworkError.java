/* Stands in for the maker's message-security library (MSL), which cannot be had: a source of the device's unique id. */
package com.netflix.msl.a;

public interface NetworkError {
    /** @return the unique id. */
    String NetworkError();
}
