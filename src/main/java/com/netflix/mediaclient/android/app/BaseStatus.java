package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Every query goes through statusCode, which subclasses must set; if it is null, all but valueOf
 * throw NullPointerException.
 */
public abstract class BaseStatus implements Status {
   protected StatusCode statusCode;

   public final boolean AuthFailureError() {
      return StatusCode.isError(this.statusCode.getValue());
   }

   public final boolean NetworkError() {
      return this.statusCode.isSucceeded();
   }

   public final StatusCode valueOf() {
      return this.statusCode;
   }

   public final boolean values() {
      return this.statusCode.isError();
   }
}
