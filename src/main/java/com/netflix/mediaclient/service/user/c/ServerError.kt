package com.netflix.mediaclient.service.user.c

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.MessageStatus
import com.netflix.nfgsdk.internal.graphql.data.NgpProfileSwitchMutation
import com.netflix.nfgsdk.internal.graphql.data.a.NGPProfileSwitchFailureReason

/**
 * Maps a profile switch failure reason to a status: the status code of the same name, else
 * UNEXPECTED_INTERNAL_FAILURE. Localized text is applied when the server sent one.
 */
object ServerError {
  @JvmStatic
  fun valueOf(reason: NGPProfileSwitchFailureReason, localizedString: NgpProfileSwitchMutation.LocalizedString?): MessageStatus {
    val code = StatusCode.values().find { it.name == reason.name } ?: StatusCode.UNEXPECTED_INTERNAL_FAILURE
    val status = MessageStatus(code)
    val text = localizedString?.AuthFailureError()
    if (text != null) {
      status.setMessage(text)
      status.setShowMessage(true)
    }
    return status
  }
}
