/*
 * Gets and sets the token, ECC key and RSA key stores as strings, one pair each.
 */
package com.netflix.msl.client.e;

public interface MslStateStorage {

    public String getEccKeyStoreJson();

    public void setTokenStoreJson(String tag);

    public String getRsaKeyStoreJson();

    public void setEccKeyStoreJson(String _name);

    public String getTokenStoreJson();

    public void setRsaKeyStoreJson(String id);

}
