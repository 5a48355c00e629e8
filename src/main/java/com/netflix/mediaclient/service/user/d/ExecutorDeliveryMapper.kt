/*
 * Translates server-supplied reason strings into MessageStatus objects, each tagged with a
 * StatusCode. Three of the four mappers can also attach a server-localized message and mark it for
 * display. Strings that match no case fall back to a catch-all code per mapper instead of failing.
 */
package com.netflix.mediaclient.service.user.d

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.MessageStatus
import com.netflix.mediaclient.service.webclient.model.leafs.game.LocalizedStrings
import java.util.Locale

internal object ExecutorDeliveryMapper {
  @JvmStatic
  fun fromCause(
    cause: String,
    context: Context,
    localizedStrings: LocalizedStrings?
  ): MessageStatus {
    // Uppercasing with Locale.ROOT makes this match case-insensitive and independent of device
    // locale, so "token_invalid" still selects TOKEN_INVALID.
    val status= when(cause.uppercase(Locale.ROOT)) {
      "INELIGIBLE" -> MessageStatus(StatusCode.ControlledInputStream)
      "INACTIVE_SUBSCRIPTION" -> MessageStatus(StatusCode.IFtlSession)
      "TOKEN_INVALID" -> MessageStatus(StatusCode.RequestFuture)
      "APP_UPDATE_REQUIRED" -> MessageStatus(StatusCode.CUSTOMER_NOT_FOUND)
      "THROTTLING" -> MessageStatus(StatusCode.INTERNAL_ERROR)
      else -> MessageStatus(StatusCode.`ByteArrayPool$1`)
    }

    // The message is set and shown only when both localizedStrings and its value are non-null;
    // otherwise the status keeps its default message state.
    if (localizedStrings != null && localizedStrings.value != null) {
      status.setMessage(localizedStrings.value)
      status.setShowMessage(true)
    }

    return status
  }

  @JvmStatic
  fun fromNgpAccessLimitReason(
    context: Context,
    ngpAccessLimitReason: String,
    localizedStrings: LocalizedStrings?
  ): MessageStatus {
    // Unlike fromCause, this match is exact and case-sensitive, so "no_slots_available" falls
    // through to UNEXPECTED_INTERNAL_FAILURE.
    val status= when(ngpAccessLimitReason) {
      "NO_SLOTS_AVAILABLE" -> MessageStatus(StatusCode.CUSTOMER_LOOKUP_FAILURE)
      "TOKENS_EXCEEDED" -> MessageStatus(StatusCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED)
      "ONLINE_SLOTS_EXCEEDED" -> MessageStatus(StatusCode.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER)
      else -> MessageStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE)
    }

    if (localizedStrings != null && localizedStrings.value != null) {
      status.setMessage(localizedStrings.value)
      status.setShowMessage(true)
    }

    return status
  }

  @JvmStatic
  fun fromLimitAction(
    context: Context,
    limitAction: String,
    localizedStrings: LocalizedStrings?
  ): MessageStatus {
    val status= when(limitAction) {
      "FORCE_LOGOUT" -> MessageStatus(StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE)
      "APP_UPDATE_REQUIRED" -> MessageStatus(StatusCode.CUSTOMER_NOT_FOUND)
      "LOGOUT_SUGGESTED" -> MessageStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT)
      else -> MessageStatus(StatusCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD)
    }

    if (localizedStrings != null && localizedStrings.value != null) {
      status.setMessage(localizedStrings.value)
      status.setShowMessage(true)
    }
    return status
  }

  /**
   * No localized text is attached here. RenewSSOTokenRequest uses this mapper to turn its
   * not-renewed reason into an error status.
   */
  @JvmStatic
  fun fromReason(
    reason: String
  ): MessageStatus =
    when(reason) {
      "TOKEN_INVALID" -> MessageStatus(StatusCode.ProgressiveRequest)
      "TOKEN_ACTIVE" -> MessageStatus(StatusCode.ProgressiveNetworkResponse)
      else -> MessageStatus(StatusCode.setErrorImageResId)
    }
}
