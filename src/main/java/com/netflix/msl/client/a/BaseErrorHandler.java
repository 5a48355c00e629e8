package com.netflix.msl.client.a;

/**
 * Base class for a MslError processor.
 */
abstract class BaseErrorHandler implements ErrorHandler {


    /**
     * Creates a new MslError handler.
     * @param mslError the error.
     * @param mslClient the MSL client.
     * @throws IllegalArgumentException In case the error code is not the one we handle
     */
    BaseErrorHandler(final com.netflix.msl.d.NetworkError mslError, final com.netflix.msl.client.MslClient mslClient) 
    {
        // errorCode() runs from this constructor, so subclasses must return a constant. A field
        // set in their own constructor would still be unset here.
        if (mslError.values() != errorCode()) {
            throw new IllegalArgumentException("This class handle error code "
                    + errorCode()
                    + " and not "
                    + mslError.values());
        }

        // Retrieve arguments (results are not used)
        mslError.values();
        // These calls still run, so a null mslError.valueOf() throws NullPointerException here.
        mslError.Request();
        mslError.valueOf();
        mslError.valueOf().AuthFailureError();

        // client is assigned only once the code check has passed.
        this.client = mslClient;
    }

    /**
     * Return the error code associated to the current processor.
     * @return the error code associated to the current processor
     */
    abstract int errorCode();


    /**
     * The MSL client.
     */
    protected com.netflix.msl.client.MslClient client;
}
