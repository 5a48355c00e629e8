package com.netflix.msl.client.a;

/**
 * Class to process the MSL error 106046.
 */
final class ErrorCode106046Handler extends BaseErrorHandler {


    /** MSL error code. */
    static int ERROR_CODE = 106046;

    /**
     * Constructs a new {@code ErrorCode106046Handler} object.
     * 
     * @param mslError the error.
     * @param mslClient the MSL client.
     * @throws IllegalArgumentException In case the error code is not the one we handle
     */
    ErrorCode106046Handler(final com.netflix.msl.d.NetworkError mslError, final com.netflix.msl.client.MslClient mslClient)
    {
        super(mslError, mslClient);
    }

    /**
     * @see com.netflix.msl.client.a.BaseErrorHandler#errorCode()
     */
    @Override
    final int errorCode() {
        // This must match the code the factory checks, because the base constructor rejects any
        // other error.
        return ErrorCode106046Handler.ERROR_CODE;
    }

    /**
     * @see com.netflix.msl.client.a.ErrorHandler#handle()
     */
    @Override
	public void handle() {
        // Handling is delegated entirely to the object returned by client.getAppCallbacks().
        this.client.getAppCallbacks().onEsnMigrationNeeded();
    }

}
