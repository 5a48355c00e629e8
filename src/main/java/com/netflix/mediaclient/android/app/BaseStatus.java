package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Every query goes through statusCode, which subclasses must set; if it is null, all but getStatusCode
 * throw NullPointerException.
 */
public abstract class BaseStatus implements Status {
   protected StatusCode statusCode;

   public final boolean isFailure() {
      return StatusCode.isError(this.statusCode.getValue());
   }

   public final boolean isSucceeded() {
      return this.statusCode.isSucceeded();
   }

   public final StatusCode getStatusCode() {
      return this.statusCode;
   }

   public final boolean isError() {
      return this.statusCode.isError();
   }
}
