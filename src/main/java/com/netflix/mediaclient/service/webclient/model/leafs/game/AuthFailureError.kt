/*
 * Wraps the MessageStatus that ExecutorDeliveryMapper.fromLimitAction builds from a server action
 * string and optional localized strings. The mapping runs once, at construction, and errorStatus
 * returns that same stored result.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.MessageStatus
import com.netflix.mediaclient.service.user.d.ExecutorDeliveryMapper
import com.netflix.nfgsdk.internal.PlatformClientContext

class AuthFailureError(
    gameAppContext: PlatformClientContext,
    serverAction: String,
    localizedStrings: LocalizedStrings?,
) {
    private val request: MessageStatus = ExecutorDeliveryMapper.fromLimitAction(
        gameAppContext.context, serverAction, localizedStrings
    )

    fun errorStatus(): MessageStatus = request

    override fun toString() = "NGPAccessDeniedError{errorStatus=$request}"
}
