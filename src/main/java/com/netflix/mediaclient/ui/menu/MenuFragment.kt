/*
 * Builds an in-game settings menu that shows the player's profiles, a game-handle button,
 * sign-out, web links and version details. The view model comes from the host activity's scope.
 * The fragment watches two of its streams: the profile list, which fills the selector and clears
 * the loading overlay, and navigateTo, whose events open dialogs, show toasts, start other screens
 * or close the activity. The host activity calls onNetworkChange, onHandleUpdated and
 * onActivityBackPressed. onCreateView must run first, because binding, signOutSetting and
 * viewModel are lateinit and are only assigned there.
 */
package com.netflix.mediaclient.ui.menu

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.user.EventSender
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.MenuSettingsBinding

/**
 * Settings menu screen. All of its listeners and observers are wired in onCreateView.
 */
class MenuFragment : NetflixFragment() {
    private lateinit var binding: MenuSettingsBinding
    private lateinit var signOutSetting: NetflixTextButton
    /**
     * Nullable because findViewById finds no view if the layout lacks loading_view, so every use
     * goes through a safe call.
     */
    private var loadingView: ProgressBar? = null
    private lateinit var viewModel: MenuSettingsViewModel
    /**
     * Set in onPause and never cleared, so after the first pause every later resume reloads the
     * profiles.
     */
    private var wasPaused = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MenuSettingsBinding.inflate(inflater, container)
        loadingView = binding.root.findViewById(R.id.loading_view)
        val activity = getActivity()
        if (activity != null) {
            val factory = MenuSettingsViewModelFactory()
            // Scoping the provider to the activity returns the same view model instance to any
            // fragment of that activity that asks for this class.
            viewModel = ViewModelProvider(activity, factory).get(MenuSettingsViewModel::class.java)
        }

        // The selector and handle button update only when both the list and the current profile
        // are non-null, but the loading overlay is cleared in every case. The button offers to
        // create a handle when fullHandle is null or empty, and to manage it otherwise.
        viewModel.profiles.observe(this, Observer { profiles ->
            if (profiles != null) {
                val selected = viewModel.currentProfile
                if (selected != null) {
                    binding.profileSelector.setProfiles(profiles, selected)
                    val buttonText = if (selected.fullHandle.isNullOrEmpty()) {
                        getText(R.string.menu_create_game_handle_button)
                    } else {
                        getText(R.string.menu_manage_game_handle_button)
                    }
                    binding.gameHandleButton.setText(buttonText)
                }
            }
            hideLoadingScreen()
        })

        // Called after the profiles observer is registered, so the fetched list reaches the
        // selector.
        fetchProfilesList()


        // One branch per view model event. Branches that need the activity return early from the
        // observer when the fragment is detached.
        viewModel.navigateTo.observe(this) { event ->
            when (event) {
                is MenuSettingsViewModel.Event.Close -> {
                    val act = getActivity() ?: return@observe
                    act.finish()
                }

                is MenuSettingsViewModel.Event.ShowProfileSwitchOfflineError -> {
                    val currentProfile = viewModel.currentProfile
                    if (currentProfile != null) {
                        // Marks the still-active profile as selected again, because the offline
                        // switch did not happen.
                        binding.profileSelector.updateUIForSelectedProfile(currentProfile.profileGuid)
                    }
                    context?.run {
                        AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)
                            .setTitle(resources.getText(R.string.error_offline_switch_profile_title))
                            .setMessage(resources.getText(R.string.error_offline_switch_profile_message))
                            .setPositiveButton(android.R.string.ok, null)
                            .show()
                    }
                    // INVISIBLE keeps the spinner's space in the layout, unlike the GONE used in
                    // hideLoadingScreen.
                    loadingView?.visibility = View.INVISIBLE
                }
                is MenuSettingsViewModel.Event.ShowProfileSwitchError -> {
                    // Unlike the logout error, a failed profile switch shows its toast and then
                    // closes the whole menu.
                    Toast.makeText(
                        context,
                        resources.getText(R.string.nflx_switch_profile_error),
                        Toast.LENGTH_LONG
                    ).show()
                    val act = getActivity() ?: return@observe
                    act.finish()
                }
                is MenuSettingsViewModel.Event.ShowLogoutError -> {
                    Toast.makeText(
                        context,
                        resources.getText(R.string.nflx_logout_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
                is MenuSettingsViewModel.Event.ShowRefreshProfilesError -> {
                    Toast.makeText(
                        context,
                        resources.getText(R.string.error_no_network_message),
                        Toast.LENGTH_LONG
                    ).show()
                    // Restores the dimmed content, because no profile list will arrive to clear
                    // it.
                    hideLoadingScreen()

                }
                is MenuSettingsViewModel.Event.ShowPinDialog -> {
                    val activity = getActivity() ?: return@observe
                    // The dialog is keyed by the profile's guid and shown in the activity's
                    // fragment manager under a fixed tag.
                    val pinDialog = ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                    pinDialog.show(
                        activity.supportFragmentManager,
                        "ProfilePinDialogFragment_TAG"
                    )
                }

                is MenuSettingsViewModel.Event.ShowHandleCreationFlow -> {
                    val act = getActivity() ?: return@observe
                    IdentityActivity.startIdentityCreationActivity(act)
                }
                is MenuSettingsViewModel.Event.Loading -> {
                    // Dims the content to 40% opacity and disables it. hideLoadingScreen sets both
                    // back.
                    binding.content.setAlpha(0.4f)
                    binding.content.setEnabled(false)
                    loadingView?.visibility = View.VISIBLE

                }

            }
        }

        activity?.let {
            val app = it.packageName
            if (app != null) {
                // Reads the app's own launcher icon resource id from its package info, so the menu
                // shows the host app's icon.
                val icon = it.packageManager.getPackageInfo(app, PackageManager.GET_META_DATA)?.applicationInfo?.icon
                if (icon != null) {
                    binding.appIcon.setImageResource(icon)
                }
            }
        }
        binding.gameHandleButton.setOnClickListener { _ ->
            val act = getActivity() ?: return@setOnClickListener
            IdentityActivity.startIdentityCreationActivity(act)
        }

        binding.appIcon.setOnClickListener {
            // A profile that still must choose a handle is sent to the profile gate first. The
            // menu activity is finished either way.
            if (viewModel.currentProfile?.let(EventSender::mustChooseHandle) == true) {
                startActivity(Intent(getActivity(), ProfilesGateActivity::class.java))
            }
            getActivity()?.finish()
        }


        binding.profileSelector.setProfileSelectedListener(object : ProfileSelectorView.OnProfileSelectedListener {
            override fun onProfileSelected(profileInfo: UserProfile, avatarView: View) {
                // if network is NOT connected
                if (!ConnectivityUtils.isConnected(getActivity())) {
                    viewModel.handleNoNetworkConnectivity()
                    return
                }
                viewModel.selectProfile(profileInfo)
            }
        })

        binding.communityGuidelinesButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, communityGuidelinesUri)
            val act = getActivity() ?: return@setOnClickListener
            // The intent starts only if some installed app can handle the view action. Otherwise
            // the tap does nothing.
            if (intent.resolveActivity(act.packageManager) != null) {
                startActivity(intent)
            }
        }

        binding.accountButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, accountUri)
            val act = getActivity() ?: return@setOnClickListener
            if (intent.resolveActivity(act.packageManager) != null) {
                startActivity(intent)
            }
        }

        binding.helpButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, helpUri)
            val act = getActivity() ?: return@setOnClickListener
            if (intent.resolveActivity(act.packageManager) != null) {
                startActivity(intent)
            }
        }

        signOutSetting = binding.signOutSetting
        signOutSetting.setOnClickListener {
            showLogoutConfirmation()
        }

        // The request is made before the observer is attached. LiveData hands the latest value to
        // a new observer, so a result that arrives early still updates the text.
        viewModel.getEsn()
        viewModel.esn.observe(this) { esn ->
            binding.versionInfo.esnText.text = getString(R.string.label_help_esn, esn)
        }
        // A long press reveals the game version and esn lines. Returning true consumes the press.
        binding.versionInfo.sdkVersionText.setOnLongClickListener {
            binding.versionInfo.gameAppVersionText.visibility = View.VISIBLE
            binding.versionInfo.esnText.visibility = View.VISIBLE
            true
        }
        binding.versionInfo.sdkVersionText.text =
            getString(R.string.label_help_sdk_version, viewModel.getNgpVersion())
        getActivity()?.let { activity ->
            binding.versionInfo.gameAppVersionText.text =
                activity.getString(
                    R.string.label_help_game_app_version,
                    viewModel.getGameAppVersion(activity.applicationContext)
                )
        }
        // Sets the initial sign-out visibility. After that, only onNetworkChange updates it.
        updateSignOutVisibility()
        return binding.root
    }

    /**
     * Also called from onResume after a pause, so the list reloads when the user returns.
     */
    fun fetchProfilesList() {
        viewModel.fetchProfilesList()
    }

    fun onNetworkChange() {
        updateSignOutVisibility()
    }

    /**
     * Refreshes instead of fetching, so a new or changed handle shows up in the profile data and
     * the handle button text.
     */
    fun onHandleUpdated() {
        viewModel.refreshProfilesList()
    }

    /**
     * Reverses the Loading event: full opacity, content enabled, and the spinner removed from the
     * layout.
     */
    fun hideLoadingScreen() {
        binding.content.setAlpha(1.0f)
        binding.content.setEnabled(true)
        loadingView?.visibility = View.GONE

    }

    /**
     * Does nothing when no profile is current. Otherwise it opens the profile gate only when the
     * profile must still choose a handle, and it does not finish the activity itself.
     */
    fun onActivityBackPressed() {
        val current = viewModel.currentProfile ?: return
        if (EventSender.mustChooseHandle(current))
            startActivity(Intent(getActivity(), ProfilesGateActivity::class.java))
    }

    /**
     * Logout runs only from the confirm button. Cancel just dismisses the dialog, and the dialog
     * is skipped when the fragment is detached.
     */
    private fun showLogoutConfirmation() {
        val act = getActivity() ?: return
        AlertDialog.Builder(act, R.style.CustomAlertDialogStyle)
            .setTitle(R.string.logout_confirmation_dialog_title)
            .setMessage(R.string.logout_confirmation_dialog_message)
            .setNegativeButton(R.string.label_cancel, null)
            .setPositiveButton(
                R.string.logout_confirmation_dialog_cta,
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.logout()
                }
            ).show()
    }

    private fun updateSignOutVisibility() {
        // if network is connected
        val isConnected = ConnectivityUtils.isConnected(getActivity())
        // INVISIBLE hides the button but keeps its space, so the layout does not shift when
        // connectivity changes.
        signOutSetting.visibility = if (isConnected) View.VISIBLE else View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume after creation, because onCreateView has already requested the
        // list.
        if (wasPaused) {
            fetchProfilesList()
        }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    companion object {
        const val TAG = "MenuFragment"
        /**
         * Constant, query-tagged pages opened by the link buttons through ACTION_VIEW.
         */
        private val communityGuidelinesUri: Uri = Uri.parse("https://help.vendor.example/legal/gamescommunityguidelines?appsource=android")
        private val accountUri: Uri = Uri.parse("https://www.vendor.example/YourAccount?appsource=android")
        private val helpUri: Uri = Uri.parse("https://www.vendor.example/help?appsource=android")
        /**
         * Takes no arguments, so every instance builds its whole state in onCreateView.
         */
        fun newInstance() = MenuFragment()
    }
}
