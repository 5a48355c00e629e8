/*
 * Draws the menu's row of profile tiles. setProfiles rebuilds the row and marks the selected
 * profile. Each tile carries its profile guid as its tag, which lets updateUIForSelectedProfile
 * move the highlight later without the list. A tile tap hands the profile and its avatar view to
 * the one listener.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.databinding.ProfileViewBinding

/**
 * The menu's row of profile tiles. A tap on a tile hands its profile to the listener; the selected
 * profile's tile is shown at full strength and the others dimmed.
 */
class ProfileSelectorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnProfileSelectedListener {
        fun onProfileSelected(profileInfo: UserProfile, avatarView: View)
    }

    private var profileSelectedListener: OnProfileSelectedListener? = null

    fun setProfileSelectedListener(listener: OnProfileSelectedListener) {
        profileSelectedListener = listener
    }

    fun setProfiles(profiles: List<UserProfile>, selectedProfile: UserProfile) {
        // The row is rebuilt from scratch on every call, so tiles from a previous list never
        // remain.
        removeAllViews()
        for (profile in profiles) {
            val tile = ProfileViewBinding.inflate(LayoutInflater.from(context))
            tile.avatar.showImage(profile.avatarUrl)
            tile.profileName.text = profile.profileName
            tile.avatarPinLock.visibility = if (profile.isProfilePinLocked) View.VISIBLE else View.INVISIBLE
            // The guid tag is what updateUIForSelectedProfile matches against.
            tile.root.tag = profile.profileGuid
            // The listener is read at tap time, so one set after setProfiles still receives taps.
            tile.root.setOnClickListener { profileSelectedListener?.onProfileSelected(profile, tile.avatar) }
            addView(tile.root)
        }
        updateUIForSelectedProfile(selectedProfile.profileGuid)
    }

    fun updateUIForSelectedProfile(profileGuid: String?) {
        for (i in 0 until childCount) {
            val tile = getChildAt(i)
            // For example, with tags "a" and "b" and guid "a", tile "a" gets alpha 1.0 and tile
            // "b" gets 0.5; a guid that no tile carries dims every tile.
            tile.isSelected = tile.tag == profileGuid
            tile.alpha = if (tile.isSelected) 1.0f else 0.5f
        }
    }
}
