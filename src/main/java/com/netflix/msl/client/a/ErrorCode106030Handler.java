package com.netflix.msl.client.a;

/**
 * Class to process the MSL error 106030.
 */
final class ErrorCode106030Handler extends BaseErrorHandler {


    /** MSL error code */
    static int ERROR_CODE = 106030;

    /**
     * Constructs a new {@code ErrorCode106030Handler} object.
     * 
     * @param mslError the error.
     * @param mslClient the MSL client.
     * @throws IllegalArgumentException In case the error code is not the one we handle
     */
    ErrorCode106030Handler(final com.netflix.msl.d.NetworkError mslError, final com.netflix.msl.client.MslClient mslClient)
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
        return ErrorCode106030Handler.ERROR_CODE;
    }

    /**
     * @see com.netflix.msl.client.a.ErrorHandler#handle()
     */
    @Override
	public void handle() {
        // The whole response is this single call on the client. Nothing from the error is used.
        this.client.logoutUser();
    }

}
