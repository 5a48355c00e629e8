package com.netflix.msl.client.c;

/**
 * What the app supplies to the MSL client: the user and profile, storage, endpoints, the DRM crypto
 * adapters, and the hooks for logout, ESN migration and error reports.
 */
public interface MslClientCallbacks {
    /** @return the MSL user id. */
    String AuthFailureError();

    /** @return the current profile guid. */
    String JSONException();

    /** Asks for the user to be logged out after an MSL user failure. */
    void values();

    /** Signals that the device identity (ESN) must be migrated. */
    void NetworkError();

    /** @return the stored current profile id. */
    String valueOf();

    com.netflix.msl.e.ServerError Request();

    /** @return the crypto adapter of the scheme, or null for an unknown scheme. */
    valueOf values(String scheme);

    /** @return the default crypto adapter. */
    valueOf Request$ResourceLocationType();

    String valueOf(String value);

    /** @return the endpoints and the connection factory. */
    Request NoConnectionError();

    /** @return the storage of the MSL state. */
    MslStorage ServerError();

    void JSONException(String value);

    /** Reports an error. */
    void AuthFailureError(String message);

    /** Clears the cookies. */
    void ParseError();
}
