/*
 * One tile of the profiles gate: it inflates the profile layout and exposes its avatar, name, PIN
 * lock and handle views for the caller to fill.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ProfileViewBinding

/**
 * One profile tile of the gate: avatar, name, PIN lock and the game-handle row.
 */
class ProfileView(context: Context) : FrameLayout(context) {
    private val binding = ProfileViewBinding.inflate(LayoutInflater.from(context))
    val avatar: NetflixImageView = binding.avatar
    val profileName: NetflixTextView = binding.profileName
    val pinLock: NetflixImageView = binding.avatarPinLock
    /**
     * The handle views are found by id with !!, so a layout without these ids throws when the tile
     * is built.
     */
    val profileHandleContainer: LinearLayout = binding.root.findViewById<LinearLayout>(R.id.profile_handle_container)!!
    val profileHandle: NetflixTextView = binding.root.findViewById<NetflixTextView>(R.id.profile_handle)!!
    val profileHandleIcon: ImageView = binding.root.findViewById<ImageView>(R.id.profile_handle_icon)!!

    init {
        // The binding is inflated without a parent, so its root has to be added here to appear in
        // the tile.
        addView(binding.root)
    }
}
