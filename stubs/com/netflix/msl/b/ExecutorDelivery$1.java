/* Stands in for the maker's message-security library (MSL), which cannot be had: further entity authentication schemes. */
package com.netflix.msl.b;

public final class ExecutorDelivery$1 extends CacheDispatcher$1 {
    /** The device under its ESN, checked by an identity check (b.NetworkDispatcher$1). */
    public static final ExecutorDelivery$1 ExecutorDelivery$1 = new ExecutorDelivery$1("DEVICE");
    /** An entity whose identity is not checked against the ESN. */
    public static final ExecutorDelivery$1 BuildConfig = new ExecutorDelivery$1("ANONYMOUS");
    /** Entity authentication data protected by a master token that the entity already holds (b.ExecutorDelivery$ResponseDeliveryRunnable). */
    public static final ExecutorDelivery$1 AuthFailureError = new ExecutorDelivery$1("MASTER_TOKEN_PROTECTED");

    private ExecutorDelivery$1(final String name) {
        super(name);
    }
}
