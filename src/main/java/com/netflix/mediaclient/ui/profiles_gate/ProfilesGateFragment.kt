/*
 * Full-screen profile gate that renders profile tiles the same replace-all way as the dialog, and
 * adds a game-handle row and accessibility text for each tile. onCreateView inflates the binding,
 * gets an activity-scoped ProfilesGateViewModel, observes its profile list, starts the fetch and
 * shows progress. Only a profile emission clears the progress state, because no event stream is
 * observed here. Accessibility strings are resolved in the app's chosen locale, while the visible
 * strings and drawables use the unmodified resources.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.e.values
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ProfilesGateBinding

class ProfilesGateFragment : NetflixFragment() {

  companion object {
    const val PROFILES_SIZE = 5
    const val TAG = "ProfilesGateFragment_TAG"

    fun newInstance() = ProfilesGateFragment()
  }

  /**
   * Shared with the host activity through ViewModelProvider; it stays null if the fragment has no
   * activity.
   */
  private var viewModel: ProfilesGateViewModel? = null
  private var binding: ProfilesGateBinding? = null
  private var loadingView: ProgressBar? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ProfilesGateBinding.inflate(
      inflater,
      container
    )
    loadingView = binding!!.root.findViewById(R.id.loading_view)
    activity?.let { activity ->
      viewModel = ViewModelProvider(
        activity,
        ProfilesGateViewModelFactory()
      )[ProfilesGateViewModel::class.java]
    }

    viewModel?.profiles?.observe(viewLifecycleOwner, {
      // Any emission, null included, ends the progress state; a null list keeps the existing
      // tiles.
      showProgress(false)
      if (it == null) return@observe
      binding?.let { binding ->
        val constraintLayout = binding.constraintLayoutRoot
        val flow = binding.profilesFlow

        // Removes the previous tiles by their Flow ids, so each emission starts from an empty set
        // of tiles.
        flow.referencedIds.forEach { id ->
          val view = constraintLayout.findViewById<ProfileView>(id)
          constraintLayout.removeView(view)
        }
        val ids = IntArray(it.size)
        // Index into ids, advanced at the end of each loop pass, so ids are filled in list order.
        var i = 0

        val locale = values.getAppLanguage(binding.root.context).getLanguage().toLocale()

        // Accessibility strings are resolved with the locale chosen in the app
        val localizedConfiguration: Configuration = Configuration(resources.configuration).apply {
          setLocale(locale)
        }
        // Built on a copy of the current configuration with only the locale replaced, and used
        // only for the avatar description.
        val contextLocalized = binding.root.context.createConfigurationContext(localizedConfiguration)
        val resourcesLocalized = contextLocalized.resources

        for (profile in it) {
          val profileView = ProfileView(binding.root.context).apply {
            id = View.generateViewId()
            avatar.showImage(profile.avatarUrl)
            // Fills the formatter with the profile name, so a profile named "Sam" gets a
            // description containing "Sam" in the app locale.
            avatar.contentDescription =
              resourcesLocalized.getString(
                R.string.accessibility_select_profile_formatter,
                profile.profileName
              )
            profileHandleContainer.visibility = View.VISIBLE
            // A null or empty handle shows the hint text with the edit icon; otherwise the handle
            // is shown with the controller icon.
            if (profile.fullHandle.isNullOrEmpty()) {
              profileHandle.text = getText(R.string.game_handle_hint)
              profileHandleIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_edit))
            } else {
              profileHandle.text = profile.fullHandle
              profileHandleIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_game_controller))
            }
            profileName.text = profile.profileName
            // Kept out of accessibility because the avatar's description already includes the
            // name.
            profileName.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // INVISIBLE keeps the lock's space, so the layout is the same whether or not the lock
            // is shown.
            pinLock.visibility = if (profile.isProfilePinLocked) View.VISIBLE else View.INVISIBLE
          }

          ids[i] = profileView.id
          constraintLayout.addView(profileView)
          profileView.setOnClickListener {
            profile.profileName
            profile.isProfilePinLocked
            // Only the view model reacts to the tap; this fragment changes nothing on selection.
            viewModel?.selectProfile(
              profile
            )
          }
          i++
        }
        // Replacing the array lays out the new tiles and records them for removal on the next
        // emission.
        flow.referencedIds = ids
      }
    })

    viewModel?.fetchProfilesList()

    showProgress(true)

    return binding!!.root
  }

  /**
   * Needs a live binding: the !! throws if this is called before onCreateView or after
   * onDestroyView.
   */
  fun showProgress(showProgress: Boolean) {
    binding!!.constraintLayoutRoot.visibility = if (showProgress) View.GONE else View.VISIBLE
    loadingView?.visibility = if (showProgress) View.VISIBLE else View.GONE
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }
}
