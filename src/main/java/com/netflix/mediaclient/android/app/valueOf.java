package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The statuses the user agent, its workflows and the start-up checks report, under the names they
 * use.
 */
public interface valueOf {
    /** Done. */
    Status values = StatusCodes.OK;
    /** The user agent is not ready yet. */
    Status init = StatusCodes.internalError;
    /** The user's cookie store could not be started. */
    Status addContext = new CodeStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE);
    /** No such profile. */
    Status Logger = StatusCodes.switchProfileUnknownId;
    /** The profile switch failed and the MSL user is logged out. */
    Status reinitForVppa = new CodeStatus(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR);
    /** The server refused the logout. */
    Status send = new CodeStatus(StatusCode.UNKNOWN);
    /** The SSO sign-in gave no account. */
    Status resetState = StatusCodes.consumeSsoTokenFailure;
    /** The SSO token could not be renewed. */
    Status cancelSession = new CodeStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE);
    /** No SSO token in the shared store. */
    Status dumpSession = new CodeStatus(StatusCode.SIGNIN_NO_SSO_TOKEN);
    /** Offline, and the game session's token has expired. */
    Status startSession = new CodeStatus(StatusCode.NETWORK_ERROR);
    /** Offline, and nobody is signed in. */
    Status AuthFailureError = new CodeStatus(StatusCode.NETWORK_ERROR);
}
