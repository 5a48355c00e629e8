package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide

/** The SDK's image view, as its layouts declare it; showImage loads a remote image into it. */
open class NetflixImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    fun showImage(url: String?) {
        Glide.with(this).load(url).into(this)
    }
}
