package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Shared status constants.
 */
public interface CacheDispatcher {
    /** A status whose code is not known. */
    Status AuthFailureError = new CodeStatus(StatusCode.UNKNOWN);

    /** The first configuration could not be fetched with no network connection. */
    Status Cache$Entry = new CodeStatus(StatusCode.NETWORK_ERROR);

    /** The first configuration could not be fetched although the network is connected. */
    Status RequestQueue$1 = new CodeStatus(StatusCode.INTERNAL_ERROR);
    Status HttpStack = new CodeStatus(StatusCode.HttpStack);
    Status IFtlTarget = StatusCodes.iFtlTarget;
    Status BasicNetwork = StatusCodes.basicNetwork;
    Status ByteArrayPool = StatusCodes.byteArrayPool;
    Status AndroidAuthenticator = StatusCodes.androidAuthenticator;
    Status ByteArrayPool$1 = StatusCodes.byteArrayPool1;
    Status ClearCacheRequest = StatusCodes.clearCacheRequest;
    Status ControlledInputStream = StatusCodes.controlledInputStream;
    /** The server's sign-in failure had an unknown cause. */
    Status DiskBasedCache$CountingInputStream = new CodeStatus(StatusCode.UNKNOWN);
    /** The sign-in needs a newer app. */
    Status DiskBasedCache$1 = new CodeStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    /** The SSO token could not be created. */
    Status DiskBasedCache = StatusCodes.createSsoTokenFailure;
    /** The SSO token could not be renewed. */
    Status DiskBasedCache$CacheHeader = valueOf.cancelSession;
}
