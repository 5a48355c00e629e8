package com.netflix.mediaclient.a;

/**
 * A request handed to the network or MSL agent, under the later generation's name; the MSL request
 * base implements it.
 */
public interface BuildConfig extends AuthFailureError {
}
