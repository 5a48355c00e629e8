package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Shared status constants.
 */
public interface CommonStatuses {
    /** A status whose code is not known. */
    Status UNKNOWN = new CodeStatus(StatusCode.UNKNOWN);

    /** The first configuration could not be fetched with no network connection. */
    Status CONFIG_NO_NETWORK = new CodeStatus(StatusCode.NETWORK_ERROR);

    /** The first configuration could not be fetched although the network is connected. */
    Status CONFIG_FAILED = new CodeStatus(StatusCode.INTERNAL_ERROR);
    Status LOGIN_CONFIG_FAILED = new CodeStatus(StatusCode.HttpStack);
    Status SIGNIN_FAILED = StatusCodes.iFtlTarget;
    Status SIGNIN_INCORRECT_PHONE_NUMBER = StatusCodes.basicNetwork;
    Status SIGNIN_INCORRECT_USER_LOGIN_ID = StatusCodes.byteArrayPool;
    Status SIGNIN_THROTTLED = StatusCodes.androidAuthenticator;
    Status SIGNIN_INELIGIBLE = StatusCodes.byteArrayPool1;
    Status SIGNIN_INCORRECT_PASSWORD = StatusCodes.clearCacheRequest;
    Status SIGNIN_INACTIVE_SUBSCRIPTION = StatusCodes.controlledInputStream;
    /** The server's sign-in failure had an unknown cause. */
    Status SIGNIN_UNKNOWN_ERROR = new CodeStatus(StatusCode.UNKNOWN);
    /** The sign-in needs a newer app. */
    Status SIGNIN_APP_UPDATE_REQUIRED = new CodeStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    /** The SSO token could not be created. */
    Status CREATE_SSO_TOKEN_FAILED = StatusCodes.createSsoTokenFailure;
    /** The SSO token could not be renewed. */
    Status RENEW_SSO_TOKEN_FAILED = UserStatuses.RENEW_SSO_TOKEN_FAILED;
}
