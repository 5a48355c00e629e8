package com.netflix.msl.client.a;

import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.b.ServerError;

/**
 * Creates new ErrorHandler instances.
 */
public final class ErrorHandlerFactory
implements com.netflix.msl.g.values
{

    /**
     * Create a new ErrorHandler processor if needed, or null otherwise.
     * @param mslError The error received
     * @param mslClient The MSL client
     * @return the newly created instance or null
     */
    public static ErrorHandler create(final com.netflix.msl.d.NetworkError mslError, final com.netflix.msl.client.MslClient mslClient) {
       
        // Retrieve arguments (results are not used)
        mslError.values();
        // A null mslError.valueOf() throws here before any dispatch happens.
        mslError.Request();
        mslError.valueOf();
        mslError.valueOf().AuthFailureError();

        // Return the corresponding handler
        if (mslError.values() == ErrorCode106046Handler.ERROR_CODE) {
            return new ErrorCode106046Handler(mslError, mslClient);
        } else if (mslError.values() == ErrorCode106030Handler.ERROR_CODE) {
            return new ErrorCode106030Handler(mslError, mslClient);
        } else if (mslError.values() == EntityAuthRateLimitError.ERROR_CODE) {
            return new EntityAuthRateLimitError(mslError, mslClient);
        } else {
            return null;
        }
    }

    /**
     * @see com.netflix.msl.g.values#valueOf(java.lang.String, com.netflix.msl.b.ServerError)
     */
    @Override
	public void valueOf(final String scheme, final ServerError serverError)
            throws MslEntityAuthException
    {
        // The allowed pairs are APPBOOT with either value, Netflix only with AuthFailureError, and
        // SHARKBOOT only with NetworkError. A null scheme never matches.
        final boolean supported = 
                (("APPBOOT".equals(scheme) || "Netflix".equals(scheme)) && serverError == ServerError.AuthFailureError) ||
                (("SHARKBOOT".equals(scheme) || "APPBOOT".equals(scheme)) && serverError == ServerError.NetworkError);
        if (!supported) {
            // Every unsupported pair is rejected with the scheme and server error named in the
            // message.
            throw new MslEntityAuthException(com.netflix.msl.NetworkError.isDisabled, "Authentication Scheme for Device Type Not Supported " + scheme + ":" + serverError.valueOf());
        }
    }
}
