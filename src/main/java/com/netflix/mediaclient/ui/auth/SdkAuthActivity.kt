package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment

/**
 * The sign-in host: opens with the welcome dialog, whose CTA leads to the profiles dialog; closes
 * once a profile is selected.
 */
class SdkAuthActivity : SdkBaseActivity() {
    companion object {
        const val TAG = "SdkAuthActivity"

        fun startSdkAuthActivity(context: Context) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            WelcomeDialogFragment().show(supportFragmentManager, WelcomeDialogFragment.TAG)
        }
        val viewModel = ViewModelProvider(this, SdkAuthViewModelFactory())[SdkAuthViewModel::class.java]
        viewModel.navigateHost.observe(this) { event ->
            when (event) {
                SdkAuthViewModel.HostEvent.ShowProfilesGate ->
                    ProfilesGateDialogFragment().show(supportFragmentManager, ProfilesGateDialogFragment.TAG)
                is SdkAuthViewModel.HostEvent.ShowPinDialog ->
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                        .show(supportFragmentManager, ProfilePinDialogFragment.TAG)
                SdkAuthViewModel.HostEvent.Close -> finish()
            }
        }
        ProfilesGateActivity.observePinDialog(this) { finish() }
    }
}
