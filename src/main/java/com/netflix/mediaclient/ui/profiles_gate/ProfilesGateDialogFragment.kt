/*
 * Shows a dialog that lists the user's profiles as tappable tiles and passes a tap to the shared
 * auth view model. onCreateView inflates the binding, gets view models scoped to the host activity
 * and subscribes to the profile list, the loading and error events and the PIN close event. It
 * then starts the fetch and shows the spinner. Each profile emission replaces all tiles, and the
 * Flow's referenced ids are the only record of which children are tiles.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ProfilesGateBinding as ProfilesGateDialogBinding

class ProfilesGateDialogFragment : AppCompatDialogFragment() {

  companion object {
    const val PROFILES_SIZE = 5
    const val TAG = "ProfilesGateFragment_TAG"
  }

  /**
   * Scoped to the host activity, so other users of the same activity and factory share this
   * instance; it stays null when there is no activity.
   */
  private var authViewModel: SdkAuthViewModel? = null
  /**
   * Non-null only from onCreateView until onDestroyView; setLoading dereferences it with !!, so it
   * may only run inside that window.
   */
  private var binding: ProfilesGateDialogBinding? = null
  private lateinit var pinViewModel: ProfilePinViewModel
  private var loadingView: ProgressBar? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ProfilesGateDialogBinding.inflate(
      inflater,
      container
    )
    loadingView = binding!!.root.findViewById(R.id.loading_view)
    (activity)?.let {
      authViewModel = ViewModelProvider(
        it,
        SdkAuthViewModelFactory()
      )[SdkAuthViewModel::class.java]
    }

    // Every emission hides the spinner, null included; a null list returns early and leaves the
    // current tiles in place.
    authViewModel?.profiles?.observe(this, {
      setLoading(false)
      if (it == null) return@observe
      binding?.let { binding ->
        val constraintLayout = binding.constraintLayoutRoot
        val flow = binding.profilesFlow

        // Removes the tiles from the previous emission, found through the Flow's referenced ids,
        // so repeated emissions never stack tiles.
        flow.referencedIds.forEach { id ->
          val view = constraintLayout.findViewById<ProfileView>(id)
          constraintLayout.removeView(view)
        }
        // Holds the generated ids in list order; for example, three profiles give three ids, and
        // the Flow lays the tiles out in that order.
        val ids = IntArray(it.size)
        for ((i, profile) in it.withIndex()) {
          val profileView = ProfileView(binding.root.context).apply {
            // A fresh unique id lets the Flow reference this tile and lets the next emission find
            // it for removal.
            id = View.generateViewId()
            avatar.showImage(profile.avatarUrl)
            profileName.text = profile.profileName
            // INVISIBLE rather than GONE keeps the lock's layout space whether or not it is shown.
            pinLock.visibility = if (profile.isProfilePinLocked) View.VISIBLE else View.INVISIBLE
          }

          ids[i] = profileView.id
          constraintLayout.addView(profileView)
          profileView.setOnClickListener { authViewModel?.selectProfile(profile) }
        }
        // Assigning the array replaces the Flow's references wholesale, which lays out the new
        // tiles and marks them for removal on the next emission.
        flow.referencedIds = ids
      }
    })

    // Called after the profiles observer is attached, so the result reaches that observer.
    authViewModel?.fetchProfilesList()

    authViewModel?.navigateTo?.observe(this, {
      when (it) {
        // ShowLoading hides the tiles and shows the spinner, ShowError only restores the content,
        // and other events are ignored here.
        SdkAuthViewModel.Event.ShowLoading -> setLoading(true)
        is SdkAuthViewModel.Event.ShowError -> setLoading(false)
      }
    })

    (activity)?.let {
      pinViewModel = ViewModelProvider(
        it,
        ProfilePinViewModelFactory()
      )[ProfilePinViewModel::class.java]
    }

    pinViewModel.navigateTo.observe(this, {
      when (it) {
        ProfilePinViewModel.Event.Close -> {
          // Close from the PIN flow finishes the whole host activity, not just this dialog.
          activity?.finish()
        }
      }
    })

    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // LiveData observers fire only once the fragment is started, so this runs first, and the
    // spinner stays until a list or an event turns it off.
    setLoading(true)

    return binding!!.root
  }

  private fun setLoading(isLoading: Boolean) {
    // Content and spinner always get opposite visibility, and GONE takes the hidden one out of the
    // layout.
    binding!!.constraintLayoutRoot.visibility = if (isLoading) View.GONE else View.VISIBLE
    loadingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }
}
