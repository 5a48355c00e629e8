package com.netflix.mediaclient.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.netflix.mediaclient.b.Log
import com.netflix.nfgsdk.R

/**
 * Base of the SDK's screens: each names itself, reports its create, start and stop to
 * NetflixActivityStateManager (which keeps the last screen for restore), and can show the
 * service dialog whose button ends the app.
 */
abstract class NetflixActivity : AppCompatActivity() {
    companion object {
        const val TAG = "NetflixActivity"
    }

    abstract fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetflixActivityStateManager.onNetflixActivityCreate(this)
    }

    override fun onStart() {
        super.onStart()
        NetflixActivityStateManager.onNetflixActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onNetflixActivityStop(this)
    }

    /**
     * A null btnText shows the platform's OK label.
     */
    fun displayServiceAgentDialog(
        errorTitle: String,
        errorMessage: String,
        btnText: String? = null,
        onClickListener: () -> Unit,
        dismissible: Boolean
    ) {
        AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)
            .setTitle(errorTitle)
            .setMessage(errorMessage)
            .setCancelable(dismissible)
            .setPositiveButton(btnText ?: getString(android.R.string.ok)) { _, _ -> onClickListener() }
            .show()
    }

    /**
     * Finishes the task's activities, so no screen is recorded for restore, and ends the process.
     */
    fun killApp(reason: String) {
        Log.e(TAG, "killApp: %s", reason)
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(getNetflixActivityName())
        finishAffinity()
        Process.killProcess(Process.myPid())
    }

    fun goPlayStoreAndKillApp() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
        killApp("Game update required")
    }
}
