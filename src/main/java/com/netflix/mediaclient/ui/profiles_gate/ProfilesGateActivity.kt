/*
 * Hosts ProfilesGateFragment and turns ProfilesGateViewModel events into screen actions: the PIN
 * dialog, the fragment's progress, the handle creation screen, or closing. The companion's
 * observePinDialog is shared with the other profile hosts. It ties the PIN view model to a host
 * activity and forwards progress, PIN errors and its finish to whatever PIN dialog is currently
 * shown.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory

/**
 * The profiles gate: hosts ProfilesGateFragment and acts on the gate's and the PIN dialog's
 * events (PIN dialog, progress, close, handle flow).
 */
class ProfilesGateActivity : SdkBaseActivity() {
    companion object {
        const val TAG = "ProfilesGateActivity"

        fun startProfilesGatesActivity(context: Context) {
            val intent = Intent(context, ProfilesGateActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Routes the PIN dialog's results for any host that shows it. */
        fun observePinDialog(activity: FragmentActivity, onClose: () -> Unit) {
            // The PIN view model belongs to the host activity, so the dialog and the host see the
            // same instance.
            val pinViewModel = ViewModelProvider(activity, ProfilePinViewModelFactory())[ProfilePinViewModel::class.java]
            // The dialog is looked up by tag each time, because it may be shown after these
            // observers are set or be recreated; when it is absent the update is skipped.
            val dialog = {
                activity.supportFragmentManager.findFragmentByTag(ProfilePinDialogFragment.TAG) as? ProfilePinDialogFragment
            }
            pinViewModel.progress.observe(activity) { dialog()?.showProgress(it) }
            pinViewModel.pinError.observe(activity) { dialog()?.handlePinError() }
            // Any navigation event from the PIN view model dismisses the dialog and then runs the
            // host's close.
            pinViewModel.navigateTo.observe(activity) {
                dialog()?.dismiss()
                onClose()
            }
        }
    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // commitNow attaches the fragment right away, so the event observer below can find it by
        // tag.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ProfilesGateFragment.newInstance(), ProfilesGateFragment.TAG)
                .commitNow()
        }
        val viewModel = ViewModelProvider(this, ProfilesGateViewModelFactory())[ProfilesGateViewModel::class.java]
        // The fragment is looked up per event and may be null, in which case progress changes are
        // skipped.
        viewModel.navigateTo.observe(this) { event ->
            val fragment = supportFragmentManager.findFragmentByTag(ProfilesGateFragment.TAG) as? ProfilesGateFragment
            when (event) {
                is ProfilesGateViewModel.Event.ShowPinDialog ->
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                        .show(supportFragmentManager, ProfilePinDialogFragment.TAG)
                ProfilesGateViewModel.Event.ShowLoading -> fragment?.showProgress(true)
                is ProfilesGateViewModel.Event.ShowError -> fragment?.showProgress(false)
                ProfilesGateViewModel.Event.NavigateToHandleFlow -> {
                    // The identity screen is started from this activity before it finishes, which
                    // IdentityActivity needs because it adds no NEW_TASK flag.
                    IdentityActivity.startIdentityCreationActivity(this)
                    finish()
                }
                ProfilesGateViewModel.Event.Close -> finish()
            }
        }
        // A PIN success closes the gate just as Event.Close does.
        observePinDialog(this) { finish() }
    }
}
