package com.netflix.mediaclient.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.netflix.mediaclient.util.KeyId

open class NetflixFragment : Fragment() {
    companion object {
        const val TAG = "NetflixFragment_TAG"
        const val BG_IMAGE_URL: String = "file:///android_asset/BlurredBoxShot_Portrait.jpg"
        const val BG_LANDSCAPE_IMAGE_URL: String = "file:///android_asset/BlurredBoxShot_Landscape.jpg"
        const val SAMPLE_BG_IMAGE_URL: String = "file:///android_asset/Sample_BlurredBoxShot_Portrait.jpg"
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Loads the portrait asset into the view through KeyId.ViewBackgroundTarget. Any
            // exception from Glide is swallowed, so a missing image never stops view creation.
            Glide.with(this).load(BG_IMAGE_URL).into(KeyId.ViewBackgroundTarget(view))
        } catch (e: Exception) {
            // failures to load the background image are ignored
        }
    }
}
