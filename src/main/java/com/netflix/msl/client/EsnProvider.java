package com.netflix.msl.client;

/**
 * The device identity (ESN) as the MSL client's ESN migration and key exchange see it.
 */
public interface EsnProvider {
    /** @return the ESN that the stored tokens were issued to, or null when none is stored. */
    String Cache();

    /** @return the ESN derived from the given identity. */
    String Cache(String identity);
}
