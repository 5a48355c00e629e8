/*
 * Declares a single yes-or-no test applied to an AuthFailureError value.
 */
package com.netflix.mediaclient.service.b;

public interface ResultChecker {

  boolean AuthFailureError(com.netflix.mediaclient.a.AuthFailureError error);

}
