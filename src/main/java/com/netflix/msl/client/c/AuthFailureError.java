package com.netflix.msl.client.c;

/**
 * Storage of the MSL state as JSON strings: the token store, the ECC and the RSA key stores.
 */
public interface AuthFailureError {
    /** @return the token store's JSON, or null. */
    String NetworkError();

    void AuthFailureError(String json);

    /** @return the ECC key store's JSON, or null. */
    String valueOf();

    void JSONException(String json);

    /** @return the RSA key store's JSON, or null. */
    String JSONException();

    void valueOf(String json);
}
