/*
 * Runs the whole sign-in flow inside one activity. On a fresh start it shows the welcome dialog,
 * then reacts to SdkAuthViewModel's host events: it swaps in the password form, shows the profiles
 * dialog or the PIN dialog, or finishes. The view model comes from SdkAuthViewModelFactory through
 * ViewModelProvider, so it is tied to this activity and outlives a configuration change. The PIN
 * dialog's results are routed through ProfilesGateActivity.observePinDialog, whose close also
 * finishes this activity.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.CommonStatuses
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.LoginLayoutBinding

/**
 * The sign-in host: opens with the welcome dialog, whose CTA leads to the password form and, once
 * signed in, to the profiles dialog; closes once a profile is selected.
 */
class SdkAuthActivity : SdkBaseActivity() {
    companion object {
        const val TAG = "SdkAuthActivity"

        fun startSdkAuthActivity(context: Context) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            // SdkUiImpl starts this screen with the game's application context, and Android needs
            // NEW_TASK to start an activity from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the dialog by itself, so showing it
        // again would stack a second welcome dialog.
        if (savedInstanceState == null) {
            WelcomeDialogFragment().show(supportFragmentManager, WelcomeDialogFragment.TAG)
        }
        // The same instance comes back after a rotation, so a sign-in that is still running
        // reports to the recreated screen.
        val viewModel = ViewModelProvider(this, SdkAuthViewModelFactory())[SdkAuthViewModel::class.java]
        viewModel.navigateHost.observe(this) { event ->
            when (event) {
                SdkAuthViewModel.HostEvent.ShowLogin -> showLogin(viewModel)
                SdkAuthViewModel.HostEvent.ShowProfilesGate ->
                    ProfilesGateDialogFragment().show(supportFragmentManager, ProfilesGateDialogFragment.TAG)
                is SdkAuthViewModel.HostEvent.ShowPinDialog ->
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                        .show(supportFragmentManager, ProfilePinDialogFragment.TAG)
                SdkAuthViewModel.HostEvent.Close -> finish()
            }
        }
        // This runs after the host-event observer is set, so a PIN success closes the sign-in host
        // just as HostEvent.Close does.
        ProfilesGateActivity.observePinDialog(this) { finish() }
    }

    /** The password form: its two fields are sent on the button; a refusal shows its message under them. */
    private fun showLogin(viewModel: SdkAuthViewModel) {
        // The form replaces the whole content view, so the welcome layout is gone once ShowLogin
        // arrives.
        val login = LoginLayoutBinding.inflate(layoutInflater, null)
        setContentView(login.root)
        val userLoginId = ActivityCompat.requireViewById<EditText>(this, R.id.login_user_id)
        val password = ActivityCompat.requireViewById<EditText>(this, R.id.login_password)
        ActivityCompat.requireViewById<View>(this, R.id.login_button).setOnClickListener {
            // The last error is hidden before each attempt, so an old refusal does not stay on
            // screen while the new request runs.
            login.loginStatusGroup.visibility = View.GONE
            viewModel.login(userLoginId.text.toString(), password.text.toString())
        }
        // The observer is tied to this activity's lifecycle, so a refusal that arrives after the
        // screen is destroyed is not drawn.
        viewModel.loginError.observe(this) { status ->
            login.loginStatusMessage.setText(
                // The sign-in reports a bad password (cause INCORRECT_PASSWORD) with this status.
                if (status.getStatusCode() == CommonStatuses.SIGNIN_INCORRECT_PASSWORD.getStatusCode()) R.string.login_incorrect_password
                else R.string.error_login_failure_unknown_message
            )
            login.loginStatusGroup.visibility = View.VISIBLE
        }
    }
}
