package com.netflix.mediaclient.service.user.c

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.ExecutorDelivery
import com.netflix.nfgsdk.internal.graphql.data.NgpProfileSwitchMutation
import com.netflix.nfgsdk.internal.graphql.data.a.NGPProfileSwitchFailureReason

/**
 * Maps a profile switch failure reason to a status: the status code of the same name, else
 * UNEXPECTED_INTERNAL_FAILURE. Localized text is applied when the server sent one.
 */
object ServerError {
  @JvmStatic
  fun valueOf(reason: NGPProfileSwitchFailureReason, localizedString: NgpProfileSwitchMutation.JSONException?): ExecutorDelivery {
    val code = StatusCode.values().find { it.name == reason.name } ?: StatusCode.UNEXPECTED_INTERNAL_FAILURE
    val status = ExecutorDelivery(code)
    val text = localizedString?.AuthFailureError()
    if (text != null) {
      status.Cache(text)
      status.`Cache$Entry`(true)
    }
    return status
  }
}
