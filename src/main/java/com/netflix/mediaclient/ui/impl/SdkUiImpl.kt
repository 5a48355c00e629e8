package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.GamesMenuView
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.util.Request
import com.netflix.nfgsdk.internal.GameAppContext
import java.lang.ref.WeakReference

/**
 * The SDK UI that GameAppContext creates: opens the error, profile gate and sign-in screens, and
 * puts the menu view on the game's activity (a tap on it opens the menu settings screen). Each
 * call is logged under "nf_sdkUi".
 */
class SdkUiImpl(private val gameAppContext: GameAppContext) : SdkUiApi {

    override fun onSdkInitFailed(status: Status) {
        com.netflix.mediaclient.b.Log.e(TAG, "onSdkInitFailed %s", status)
        launchErrorActivityForStatus(status)
    }

    override fun onOfflineTokenExpired(status: Status) {
        com.netflix.mediaclient.b.Log.e(TAG, "onOfflineTokenExpired %s", status)
        launchErrorActivityForStatus(status)
    }

    /**
     * The menu view is added once to the activity's content and shown with the welcome texts; a
     * second call on the same activity only shows it again.
     */
    override fun createMenuView(userAgent: UserAgent?, activity: Activity, errorCode: Int) {
        com.netflix.mediaclient.b.Log.i(TAG, "createMenuView %s %d", activity.localClassName, errorCode)
        activity.runOnUiThread {
            val content: ViewGroup = activity.findViewById(android.R.id.content) ?: return@runOnUiThread
            val menuView = content.findViewById<GamesMenuView>(com.netflix.nfgsdk.R.id.netflix_menu_view)
                ?: GamesMenuView(activity).also {
                    it.setOnClickListener { MenuActivity.startMenuSettingsActivity(activity) }
                    content.addView(it, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP or Gravity.START
                    ))
                }
            menuView.userAgent = userAgent
            menuView.expand(showWelcomeMessage = true)
            Companion.menuView = WeakReference(menuView)
        }
    }

    override fun hideNetflixMenu() {
        com.netflix.mediaclient.b.Log.i(TAG, "hideNetflixMenu")
        reset()
    }

    override fun showProfileGate(reason: ProfileGateReason) {
        com.netflix.mediaclient.b.Log.i(TAG, "showProfileGate %s", reason)
        ProfilesGateActivity.startProfilesGatesActivity(gameAppContext.context)
    }

    override fun showLoginPasswordUi() {
        com.netflix.mediaclient.b.Log.i(TAG, "showLoginPasswordUi")
        SdkAuthActivity.startSdkAuthActivity(gameAppContext.context)
    }

    override fun launchErrorActivityForStatus(status: Status) {
        com.netflix.mediaclient.b.Log.e(TAG, "launchErrorActivityForStatus %s", status)
        val extras = Bundle()
        Request.Method.saveToBundle(status, extras)
        SdkErrorActivity.startSdkErrorActivity(gameAppContext.context, extras)
    }

    companion object {
        const val TAG = "nf_sdkUi"

        /** The menu view last shown; weak, so a closed game activity is not kept. */
        private var menuView: WeakReference<GamesMenuView>? = null

        /**
         * Removes the menu view from the game's activity (on hide and on logout).
         */
        fun reset() {
            val view = menuView?.get() ?: return
            menuView = null
            val remove = Runnable { (view.parent as? ViewGroup)?.removeView(view) }
            if (Looper.myLooper() == Looper.getMainLooper()) remove.run() else Handler(Looper.getMainLooper()).post(remove)
        }
    }
}
