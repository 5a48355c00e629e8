package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.MessageStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.d.ExecutorDeliveryMapper
import com.netflix.nfgsdk.internal.PlatformClientContext

class AccessLimitError(
    gameAppContext: PlatformClientContext,
    ngpAccessLimitReason: String,
    localizedStrings: LocalizedStrings?,
) {
    /**
     * Built once at construction; status() casts this same instance each time.
     */
    private val request: MessageStatus = ExecutorDeliveryMapper.fromNgpAccessLimitReason(
        gameAppContext.context, ngpAccessLimitReason, localizedStrings
    )

    /**
     * This is an unchecked cast, so it throws ClassCastException if the mapper
     * returned something that is not a Status.
     */
    fun status(): Status = request as Status

    override fun toString() = "NGPAccessDeniedError{errorStatus=$request}"
}
