package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.Request
import com.netflix.mediaclient.service.user.c.ServerError
import com.netflix.nfgsdk.internal.PlatformClientContext

class AuthFailureError(
    gameAppContext: PlatformClientContext,
    serverAction: String,
    localizedStrings: LocalizedStrings?,
) {
    /**
     * Built once at construction, so errorStatus() returns the same instance on every call.
     */
    private val request: Request = ServerError.valueOf(
        gameAppContext.NetworkError(), serverAction, localizedStrings
    )

    fun errorStatus(): Request = request

    override fun toString() = "NGPAccessDeniedError{errorStatus=$request}"
}
