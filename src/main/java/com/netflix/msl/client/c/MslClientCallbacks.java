package com.netflix.msl.client.c;

/**
 * What the app supplies to the MSL client: the user and profile, storage, endpoints, the DRM crypto
 * adapters, and the hooks for logout, ESN migration and error reports.
 */
public interface MslClientCallbacks {
    /** @return the MSL user id. */
    String getUserId();

    /** @return the current profile guid. */
    String getProfileGuid();

    /** Asks for the user to be logged out after an MSL user failure. */
    void requestLogout();

    /** Signals that the device identity (ESN) must be migrated. */
    void onEsnMigrationNeeded();

    /** @return the stored current profile id. */
    String getStoredProfileId();

    com.netflix.msl.e.ServerError Request();

    /** @return the crypto adapter of the scheme, or null for an unknown scheme. */
    valueOf getCryptoAdapter(String scheme);

    /** @return the default crypto adapter. */
    valueOf getDefaultCryptoAdapter();

    String valueOf(String value);

    /** @return the endpoints and the connection factory. */
    Request getEndpoints();

    /** @return the storage of the MSL state. */
    MslStorage getStorage();

    void JSONException(String value);

    /** Reports an error. */
    void reportError(String message);

    /** Clears the cookies. */
    void clearCookies();
}
