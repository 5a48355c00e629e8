/*
 * Keeps a key set ID in two linked forms, the raw bytes and their Base64 text. Each constructor
 * fills in the form it was not given. Empty input is rejected with IllegalStateException. A nested
 * Glide target sets a loaded drawable as a view's background.
 */
package com.netflix.mediaclient.util

import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class KeyId {
    var keyId: String? = null
        private set
    var keyBytes: ByteArray? = null
        private set

    constructor() {}

    constructor(keyBytes: ByteArray?) {
        this.keyBytes = keyBytes

        // Bytes are stored before this check, but the throw means no object is ever returned with
        // empty bytes.
        if (keyBytes == null || keyBytes.size == 0) {
            throw IllegalStateException("Key Set ID can not be empty!")
        }

        // NO_WRAP gives single-line text with no trailing newline.
        keyId = Base64.encodeToString(keyBytes, Base64.NO_WRAP)
    }

    constructor(keyId: String?) {
        // Trimming drops every char up to space, so input such as " \t" counts as blank.
        if (keyId == null || "" == keyId.trim { it <= ' ' }) {
            throw IllegalStateException("Key Set ID can not be empty!")
        }

        this.keyId = keyId
        keyBytes = Base64.decode(keyId, Base64.DEFAULT)

        // A string that decodes to zero bytes is rejected as well.
        if (keyBytes == null || keyBytes!!.size == 0) {
            throw IllegalStateException("Key Set ID can not be empty!")
        }
    }

    override fun toString(): String {
        return "KeyId{$keyId}"
    }

    class ViewBackgroundTarget(private val target: View) : CustomTarget<Drawable>() {
        fun showResource(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
            target.background = resource
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            showResource(resource, transition)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
