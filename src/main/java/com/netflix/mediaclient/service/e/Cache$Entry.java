/*
 * Single-method interface: Cache tests a mediaclient.a.BuildConfig target and returns a boolean.
 */
package com.netflix.mediaclient.service.e;

public interface Cache$Entry {
    boolean Cache(com.netflix.mediaclient.a.BuildConfig target);
}
