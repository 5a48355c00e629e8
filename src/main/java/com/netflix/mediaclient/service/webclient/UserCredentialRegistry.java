package com.netflix.mediaclient.service.webclient;

import com.netflix.mediaclient.util.AuthorizationCredentials;

/**
 * Credential accessors; matches tests an AuthorizationCredentials against these credentials.
 */
public interface UserCredentialRegistry {
   public String getToken();
   public boolean matches(AuthorizationCredentials car);
   public String getName();
   public String getEmail();

   public String getId();

   public String getSecret();

}
