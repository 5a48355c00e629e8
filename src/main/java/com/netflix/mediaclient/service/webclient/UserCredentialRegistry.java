package com.netflix.mediaclient.service.webclient;

import com.netflix.mediaclient.util.JSONException;

/**
 * Credential accessors; matches tests a JSONException against these credentials.
 */
public interface UserCredentialRegistry {
   public String getToken();
   public boolean matches(JSONException car);
   public String getName();
   public String getEmail();

   public String getId();

   public String getSecret();

}
