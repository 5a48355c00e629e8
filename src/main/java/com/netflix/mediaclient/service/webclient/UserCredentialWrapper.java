/*
 * Wraps another UserCredentialRegistry, like CachedUserCredentials but with the split reversed.
 * Token, secret and email are copied once at construction. Id, name and matches are passed on to
 * the wrapped registry on each call.
 */
package com.netflix.mediaclient.service.webclient;

import com.netflix.mediaclient.util.AuthorizationCredentials;

public final class UserCredentialWrapper implements UserCredentialRegistry {
   private UserCredentialRegistry delegate;
   private String token;
   private String email;
   private String secret;
   /**
    * A null delegate leaves the copied token, secret and email null.
    */
   public UserCredentialWrapper(UserCredentialRegistry delegate) {
      this.delegate = delegate;
      if (delegate != null) {
         this.token = delegate.getToken();
         this.secret = delegate.getSecret();
         this.email = delegate.getEmail();
      }
   }

   @Override
   public final boolean matches(AuthorizationCredentials exception) {
      return this.delegate.matches(exception);
   }
   @Override
   public final String getEmail() {
      return this.email;
   }
   @Override
   public final String getId() {
      return this.delegate.getId();
   }
   @Override
   public final String getName() {
      return this.delegate.getName();
   }
   @Override
   public final String getToken() {
      return this.token;
   }
   @Override
   public final String getSecret() {
      return this.secret;
   }

}
