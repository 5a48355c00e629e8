/*
 * Builds a MessageStatus once at construction by passing the Android context, a server action
 * string and optional localized strings to ExecutorDeliveryMapper.fromLimitAction. errorStatus
 * hands back that same stored value.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.MessageStatus
import com.netflix.mediaclient.service.user.d.ExecutorDeliveryMapper
import com.netflix.nfgsdk.internal.PlatformClientContext

class Cache(
    gameAppContext: PlatformClientContext,
    serverAction: String,
    localizedStrings: LocalizedStrings?,
) {
    private val entry: MessageStatus = ExecutorDeliveryMapper.fromLimitAction(
        gameAppContext.context, serverAction, localizedStrings
    )

    fun errorStatus(): MessageStatus = entry

    override fun toString() = "NGPAccessDeniedError{errorStatus=$entry}"
}
