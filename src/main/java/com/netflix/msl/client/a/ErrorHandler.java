package com.netflix.msl.client.a;

/**
 * Interface to process MslErrors
 */
public interface ErrorHandler {


    /**
     * Contract to handle MSL errors.
     */
    public void handle();

}
