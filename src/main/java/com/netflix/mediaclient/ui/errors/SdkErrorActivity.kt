/*
 * Shows a non-dismissible error dialog for a status passed in intent extras, and ends the app when
 * the user acts on it. startSdkErrorActivity launches the activity in a new task. onCreate
 * rebuilds a Status from the extras, records its code in lastErrorCode and chooses one of four
 * dialogs by status code. A status that is not an error just finishes the activity.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.MessageStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatuses
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.Request.Priority
import com.netflix.nfgsdk.R

class SdkErrorActivity : SdkBaseActivity() {
    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity
    }

    companion object {
        const val TAG = "SdkErrorActivity"

        /**
         * Shared by all instances. It is the default when the intent lacks
         * "status_code_int_value", and each onCreate overwrites it, so a later launch without that
         * extra reuses the previous code.
         */
        var lastErrorCode = StatusCode.INTERNAL_ERROR.value

        fun startSdkErrorActivity(context: Context, extras: Bundle?) {
            val intent = Intent(context, SdkErrorActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when context is not an Activity, such as an
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            extras?.let {
                intent.putExtras(it)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An int that StatusCode.valueOf cannot map gives null, and the status falls back to
        // CommonStatuses.UNKNOWN.
        val status: Status = intent.getIntExtra("status_code_int_value", lastErrorCode)
            .let { intStatus ->
                StatusCode.fromValue(intStatus)?.let { statusCode ->
                    MessageStatus(statusCode).apply {
                        // Without these extras the message is not shown, and getStringExtra
                        // returns null for the message text.
                        setShowMessage(intent.getBooleanExtra("status_code_should_show_message", false))
                        setMessage(intent.getStringExtra("status_code_should_display_message"))
                    }
                } ?: CommonStatuses.UNKNOWN
            }

        // This is recorded even for a non-error status, so the next launch without a code extra
        // falls back to it.
        lastErrorCode = status.getStatusCode().value

        if (status.isError()) {
            val statusCode = status.getStatusCode()
            val activity = this

            // Codes matched here always get the no-network dialog, because the later branches are
            // tested only when this check is false.
            if (com.netflix.mediaclient.service.e.ServerError.JSONException(statusCode)) {
                // Every dialog puts the numeric code on its own line after the message. For
                // example, code 123 gives the message, Priority.lineSeparator, then error_code
                // formatted with "123".
                displayServiceAgentDialog(
                    errorTitle = getString(R.string.error_no_network_title),
                    errorMessage = "${getString(R.string.error_no_network_message)}${Priority.lineSeparator}${
                        getString(
                            R.string.error_code,
                            "${status.getStatusCode().value}"
                        )
                    }",
                    btnText = null,
                    onClickListener = { killNoNetwork(activity) },
                    dismissible = false
                )
            } else if (statusCode == StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED) {
                // This is the only case with its own button label, and its action goes through
                // goPlayStoreAndKillApp instead of killApp.
                displayServiceAgentDialog(
                    errorTitle = getString(R.string.error_game_update_title),
                    errorMessage = "${getString(R.string.error_game_update_message)}${Priority.lineSeparator}${
                        getString(
                            R.string.error_code,
                            "${status.getStatusCode().value}"
                        )
                    }",
                    btnText = getString(R.string.error_game_update_cta),
                    onClickListener = { goPlayStoreAndKillApp(activity) },
                    dismissible = false
                )
            } else if (statusCode == StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION) {
                displayServiceAgentDialog(
                    errorTitle = getString(R.string.sdk_init_failed_title),
                    errorMessage = "${getString(R.string.sdk_init_failed_message)}${Priority.lineSeparator}${
                        getString(
                            R.string.error_code,
                            "${status.getStatusCode().value}"
                        )
                    }",
                    onClickListener = { killInitError(activity) },
                    dismissible = false
                )
            } else {

                // The status's own message is used only when
                // status.shouldShowMessage() is true. Otherwise the generic
                // login-failure text is shown.
                val message =
                    if (status.shouldShowMessage()) {
                        status.getMessage()
                    } else {
                        getString(R.string.error_login_failure_unknown_message)
                    }
                // This is the catch-all for every error code not matched above.
                displayServiceAgentDialog(
                    errorTitle = getString(R.string.error_login_failure_unknown_title),
                    errorMessage = "${message}${Priority.lineSeparator}${
                        getString(
                            R.string.error_code,
                            "${status.getStatusCode().value}"
                        )
                    }",
                    btnText = null,
                    onClickListener = { killUnknown(activity) },
                    dismissible = false
                )
            }

        } else {
            // For a non-error status there is nothing to report, so the activity closes without
            // showing a dialog.
            finish()
        }
    }

    /**
     * The kill helpers differ only in the reason string they pass to killApp.
     */
    private fun killInitError(activity: SdkErrorActivity){
        activity.killApp("Initialization error")
    }

    private fun goPlayStoreAndKillApp(activity: SdkErrorActivity){
        activity.goPlayStoreAndKillApp()
    }

    private fun killNoNetwork(activity: SdkErrorActivity){
        activity.killApp("No network connectivity")

    }

    private fun killUnknown(activity: SdkErrorActivity){
        activity.killApp("Something went wrong")
    }
}
