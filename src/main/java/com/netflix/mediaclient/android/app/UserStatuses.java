package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The statuses the user agent, its workflows and the start-up checks report, under the names they
 * use.
 */
public interface UserStatuses {
    /** Done. */
    Status OK = StatusCodes.OK;
    /** The user agent is not ready yet. */
    Status NOT_READY = StatusCodes.internalError;
    /** The user's cookie store could not be started. */
    Status COOKIE_STORE_FAILED = new CodeStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE);
    /** No such profile. */
    Status PROFILE_NOT_FOUND = StatusCodes.switchProfileUnknownId;
    /** The profile switch failed and the MSL user is logged out. */
    Status PROFILE_SWITCH_FAILED = new CodeStatus(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR);
    /** The server refused the logout. */
    Status LOGOUT_FAILED = new CodeStatus(StatusCode.UNKNOWN);
    /** The SSO sign-in gave no account. */
    Status SSO_SIGNIN_FAILED = StatusCodes.consumeSsoTokenFailure;
    /** The SSO token could not be renewed. */
    Status RENEW_SSO_TOKEN_FAILED = new CodeStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE);
    /** No SSO token in the shared store. */
    Status NO_SSO_TOKEN = new CodeStatus(StatusCode.SIGNIN_NO_SSO_TOKEN);
    /** Offline, and the game session's token has expired. */
    Status OFFLINE_TOKEN_EXPIRED = new CodeStatus(StatusCode.NETWORK_ERROR);
    /** Offline, and nobody is signed in. */
    Status OFFLINE_NOT_SIGNED_IN = new CodeStatus(StatusCode.NETWORK_ERROR);
}
