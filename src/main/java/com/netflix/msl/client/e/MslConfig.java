/*
 * Supplies the Android context, the device ESN and other values behind odd-named accessors:
 * strings, a byte array, a boolean and an a.Cache, plus two void methods that each take a string.
 */
package com.netflix.msl.client.e;

import android.content.Context;

public interface MslConfig {

    public Context getContext();

    public String BuildConfig();

    public String Cache();

    public void Cache(String cache);

    public String getEsn();

    public void Cache$Entry(String cacheEntry);

    public String CacheDispatcher();

    public String CacheDispatcher$1();

    public byte[] DefaultRetryPolicy();

    public boolean ExecutorDelivery();

    public com.netflix.msl.a.Cache ExecutorDelivery$1();

    public String ExecutorDelivery$ResponseDeliveryRunnable();

    public String NetworkDispatcher$1();
}
