/*
 * Remembers which Netflix activity was in front when the app went to the background, and
 * relaunches it when a non-Netflix activity next starts. Start and stop callbacks keep a count of
 * started activities. A stop that brings the count to zero on an unfinished activity records its
 * name, while create and explicit-finish calls clear it. Restoring is allowed by default, but
 * onCheckUserAuth can turn it off, based on the launch mode of the activity it is given.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import java.util.concurrent.atomic.AtomicInteger

object NetflixActivityStateManager {

    const val TAG = "netflixActivityState"

    enum class NetflixActivityName {
        SdkAuthActivity,
        SdkErrorActivity,
        MenuActivity,
        IdentityActivity,
        ProfilesGateActivity,
        Unknown
    }

    /**
     * Name of the activity to relaunch; Unknown means nothing is pending.
     */
    private var lastActivity = NetflixActivityName.Unknown

    private val activityCount: AtomicInteger = AtomicInteger()

    fun onNetflixActivityCreate(netflixActivity: NetflixActivity) {
        lastActivity = NetflixActivityName.Unknown
    }

    fun onNetflixActivityStart(netflixActivity: NetflixActivity) {
        activityCount.getAndIncrement()
    }

    fun onNetflixActivityStop(netflixActivity: NetflixActivity) {
        // Sampled before decrementing, so a stop with no matching start never records a name. For
        // example, count 1 gives backgrounding true, the count drops to 0, and the name is stored
        // if the activity is not finishing.
        val backgrounding = activityCount.get() > 0

        activityCount.getAndDecrement()

        if (backgrounding && activityCount.get() <= 0 && !netflixActivity.isFinishing) {
            lastActivity = netflixActivity.getNetflixActivityName()
        }
    }

    fun onNetflixActivityExplicitFinish(netflixActivityName: NetflixActivityName) {
        lastActivity = NetflixActivityName.Unknown
    }

    private var restoreAllowed = true
    private var userAuthChecked = false
    /**
     * Restoring stays allowed only if the first activity whose info can be read uses singleTask
     * launch mode. After one successful read the check never runs again, while a
     * NameNotFoundException leaves it to retry on the next call.
     */
    fun onCheckUserAuth(activity: Activity) {
        if (!userAuthChecked) {
            try {
                val activityInfo =
                    activity.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
                restoreAllowed = activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                userAuthChecked = true
            } catch (err: PackageManager.NameNotFoundException) {
                return
            }
        }
    }

    fun onAnyActivityStart(activity: Activity) {
        if (!restoreAllowed) {
            return
        }
        val netflixActivity = activity as? NetflixActivity
        // Only a non-Netflix activity triggers a restore, and lastActivity is cleared before
        // launching, so each recorded name is restored at most once.
        val restoreActivity = netflixActivity == null && lastActivity != NetflixActivityName.Unknown
        if (restoreActivity) {
            val activityToRestore = lastActivity
            lastActivity = NetflixActivityName.Unknown

            when (activityToRestore) {
                NetflixActivityName.SdkAuthActivity -> {
                    SdkAuthActivity.startSdkAuthActivity(activity)
                }
                NetflixActivityName.MenuActivity -> {
                    MenuActivity.startMenuSettingsActivity(activity)
                }
                // IdentityActivity has no launcher of its own here and opens the profiles gate
                // instead.
                NetflixActivityName.IdentityActivity -> {
                    ProfilesGateActivity.startProfilesGatesActivity(activity)
                }
                NetflixActivityName.ProfilesGateActivity -> {
                    ProfilesGateActivity.startProfilesGatesActivity(activity)
                }
                NetflixActivityName.SdkErrorActivity -> {
                    SdkErrorActivity.startSdkErrorActivity(activity, null)
                }
                NetflixActivityName.Unknown -> {}
            }
        }
    }
}
