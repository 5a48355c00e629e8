package com.netflix.msl.client.c;

/**
 * Storage of the MSL state as JSON strings: the token store, the ECC and the RSA key stores.
 */
public interface MslStorage {
    /** @return the token store's JSON, or null. */
    String getTokenStoreJson();

    void setTokenStoreJson(String json);

    /** @return the ECC key store's JSON, or null. */
    String getEccKeyStoreJson();

    void setEccKeyStoreJson(String json);

    /** @return the RSA key store's JSON, or null. */
    String getRsaKeyStoreJson();

    void setRsaKeyStoreJson(String json);
}
