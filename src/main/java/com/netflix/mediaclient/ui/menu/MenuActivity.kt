/*
 * Shows the menu settings screen by putting MenuFragment into the content view. It passes the
 * fragment network changes and back presses, looking it up by tag each time. It shares the PIN
 * dialog routing with the other profile hosts, so a profile picked through the PIN dialog closes
 * this screen.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity

/**
 * The menu settings screen: hosts MenuFragment, hands it network changes and the back press, and
 * closes once a profile is selected through the PIN dialog.
 */
class MenuActivity : SdkBaseActivity() {
    companion object {
        const val TAG = "MenuActivity"

        fun startMenuSettingsActivity(context: Context) {
            val intent = Intent(context, MenuActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Looked up by tag on every read, so it finds the fragment the manager restored after a
     * recreation; it is null only when no fragment with that tag is attached.
     */
    private val menuFragment: MenuFragment?
        get() = supportFragmentManager.findFragmentByTag(MenuFragment.TAG) as? MenuFragment

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.MenuActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // commitNow attaches the fragment before onCreate returns, so menuFragment can find it for
        // the first network change or back press.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MenuFragment.newInstance(), MenuFragment.TAG)
                .commitNow()
        }
        ProfilesGateActivity.observePinDialog(this) { finish() }
    }

    override fun onNetworkChange() {
        menuFragment?.onNetworkChange()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The fragment hears the back press before the default handling closes the screen.
        menuFragment?.onActivityBackPressed()
        super.onBackPressed()
    }
}
