/*
 * Wraps another UserCredentialRegistry and copies its id, name and email once, at construction,
 * then returns those copies from then on. Token, secret and matches still go to the wrapped
 * registry on every call. Later changes to the wrapped registry's identity fields are therefore
 * not seen here.
 */
package com.netflix.mediaclient.service.webclient;

import com.netflix.mediaclient.util.AuthorizationCredentials;

public final class CachedUserCredentials implements UserCredentialRegistry {
   private UserCredentialRegistry delegate;
   private String id;
   private String name;
   private String email;
   /**
    * With a null delegate the three copied fields stay null.
    */
   public CachedUserCredentials(UserCredentialRegistry delegate) {
      this.delegate = delegate;
      if (delegate != null) {
         this.name = delegate.getName();
         this.email = delegate.getEmail();
         this.id = delegate.getId();
      }
   }
   @Override
   public final boolean matches(AuthorizationCredentials exception) {
      return this.delegate.matches(exception);
   }

   @Override
   public final String getId() {
      return this.id;
   }
   @Override
   public final String getName() {
      return this.name;
   }
   @Override
   public final String getEmail() {
      return this.email;
   }
   @Override
   public final String getToken() {
      return this.delegate.getToken();
   }
   @Override
   public final String getSecret() {
      return this.delegate.getSecret();
   }

}
