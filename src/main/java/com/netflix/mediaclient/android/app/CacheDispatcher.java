package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Shared status constants.
 */
public interface CacheDispatcher {
    /** A status whose code is not known. */
    Status AuthFailureError = new ExecutorDelivery$1(StatusCode.UNKNOWN);

    /** The first configuration could not be fetched with no network connection. */
    Status Cache$Entry = new ExecutorDelivery$1(StatusCode.NETWORK_ERROR);

    /** The first configuration could not be fetched although the network is connected. */
    Status RequestQueue$1 = new ExecutorDelivery$1(StatusCode.INTERNAL_ERROR);
    Status HttpStack = new ExecutorDelivery$1(StatusCode.HttpStack);
    Status IFtlTarget = StatusCodes.iFtlTarget;
    Status BasicNetwork = StatusCodes.basicNetwork;
    Status ByteArrayPool = StatusCodes.byteArrayPool;
    Status AndroidAuthenticator = StatusCodes.androidAuthenticator;
    Status ByteArrayPool$1 = StatusCodes.byteArrayPool1;
    Status ClearCacheRequest = StatusCodes.clearCacheRequest;
    Status ControlledInputStream = StatusCodes.controlledInputStream;
    /** The server's sign-in failure had an unknown cause. */
    Status DiskBasedCache$CountingInputStream = new ExecutorDelivery$1(StatusCode.UNKNOWN);
    /** The sign-in needs a newer app. */
    Status DiskBasedCache$1 = new ExecutorDelivery$1(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    /** The SSO token could not be created. */
    Status DiskBasedCache = StatusCodes.createSsoTokenFailure;
    /** The SSO token could not be renewed. */
    Status DiskBasedCache$CacheHeader = valueOf.cancelSession;
}
