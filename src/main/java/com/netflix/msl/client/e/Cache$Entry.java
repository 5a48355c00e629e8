/*
 * Declares an interface of operations taking no argument or one string; some return strings,
 * others return CacheDispatcher, DefaultRetryPolicy, MslStateStorage or AuthFailureError objects,
 * and several return nothing.
 */
package com.netflix.msl.client.e;

import com.netflix.msl.d.DefaultRetryPolicy;

public interface Cache$Entry {

    void AuthFailureError();

    void AuthFailureError(String tag);

    void BuildConfig();

    void BuildConfig(String value);

    String Cache();

    String Cache(String tag);

    CacheDispatcher Cache$Entry(String name);

    String Cache$Entry();

    String CacheDispatcher();

    DefaultRetryPolicy CacheDispatcher$1();

    MslStateStorage DefaultRetryPolicy();

    AuthFailureError ExecutorDelivery();

    void ExecutorDelivery$1();

    CacheDispatcher ExecutorDelivery$ResponseDeliveryRunnable();
}
