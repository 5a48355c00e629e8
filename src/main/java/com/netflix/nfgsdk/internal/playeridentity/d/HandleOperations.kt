/*
 * Sends the handle-availability query and the set-handle mutation as MSL operation requests. Each
 * typed response becomes one HandleCallback outcome, carrying the server's message text. Each
 * public method builds an OperationRequest holding the operation, a request name, a lambda that
 * reads the response data and a lambda that reports ERROR. send then hands that request to the
 * agent. setHandle also writes the resulting full handle onto the profile it was given before
 * calling back.
 */
package com.netflix.nfgsdk.internal.playeridentity.d

import com.netflix.android.api.player.NetflixPlayerIdentity.HandleCallback
import com.netflix.android.api.player.NetflixPlayerIdentity.Outcome
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.cloudsave.d.OperationRequest
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.UpiSetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/**
 * The handle operations sent through the MSL agent. A handle the server sets becomes the profile's
 * handle; the server's text for each outcome goes with it.
 */
class HandleOperations(private val msl: MslAgent) {

    fun checkAvailability(handle: String, callback: HandleCallback) {
        send(OperationRequest(UpiHandleAvailabilityQuery(handle), "UpiHandleAvailabilityRequest", { data ->
            val result = data.upiHandleAvailability
            val available = result?.onUPIHandleAvailable
            val unavailable = result?.onUPIHandleUnavailableError
            when {
                // An available result takes precedence; its text comes from the description, not
                // from an alert, and is null if any step of the chain is null.
                available != null -> callback.onResult(Outcome.AVAILABLE, available.localizedDescription?.localizedStringFields?.value)
                unavailable != null -> callback.onResult(Outcome.UNAVAILABLE, message(unavailable.alert?.alertFields))
                else -> callback.onResult(Outcome.ERROR, null)
            }
        }, { callback.onResult(Outcome.ERROR, null) }), callback)
    }

    fun setHandle(profile: UserProfile, handle: String, callback: HandleCallback) {
        send(OperationRequest(UpiSetHandleMutation(handle), "UpiSetHandleRequest", { data ->
            val result = data.upiSetHandle
            val success = result?.onUPISetHandleSuccess
            when {
                success != null -> {
                    // Falls back to the handle that was sent when the reply has no full handle.
                    // For example, sending "ace" with no handle in the success payload sets
                    // fullHandle to "ace".
                    profile.fullHandle = success.handle?.fullHandle ?: handle
                    callback.onResult(Outcome.HANDLE_SET, profile.fullHandle)
                }
                // The branches are checked in the order validation, moderation, then unavailable,
                // so if a result carried more than one of these, the first listed decides the
                // outcome.
                result?.onUPIHandleValidationError != null ->
                    callback.onResult(Outcome.INVALID, message(result.onUPIHandleValidationError.alert?.alertFields))
                result?.onUPIHandleModerationError != null ->
                    callback.onResult(Outcome.MODERATION_REJECTED, message(result.onUPIHandleModerationError.alert?.alertFields))
                result?.onUPIHandleUnavailableError != null ->
                    callback.onResult(Outcome.UNAVAILABLE, message(result.onUPIHandleUnavailableError.alert?.alertFields))
                else -> callback.onResult(Outcome.ERROR, null)
            }
        }, { callback.onResult(Outcome.ERROR, null) }), callback)
    }

    private fun send(request: OperationRequest<*>, callback: HandleCallback) {
        // Only a refused request is reported here; an accepted one reports through the request's
        // own lambdas.
        if (!msl.addRequest(request)) {
            callback.onResult(Outcome.ERROR, null)
        }
    }

    /**
     * A null alert, message or localized-fields object gives null text instead of failing.
     */
    private fun message(alert: AlertFields?): String? = alert?.message?.localizedStringFields?.value
}
