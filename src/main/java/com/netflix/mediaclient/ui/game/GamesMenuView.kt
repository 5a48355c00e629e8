/*
 * Builds a floating menu view that shows the current profile's avatar and, on request, a welcome
 * header and a signed-in line that hide after ANIMATE_COLLAPSE_TIME_MS. Setting userAgent stores
 * the logged-in profile's guid and fills the view. Each time the window becomes visible, the view
 * removes itself if the user is logged out, or refills and re-expands with the welcome text if the
 * guid changed. The texts come from resources rebuilt for the locale given by
 * values.getAppLanguage.
 */
package com.netflix.mediaclient.ui.game

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.e.values
import com.netflix.mediaclient.service.ServiceContextHolder
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.GamesMenuBinding
import java.util.Locale

class GamesMenuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        // constants
        const val TAG: String = "GamesMenuView"
        const val ANIMATE_COLLAPSE_TIME_MS = 3000L
    }

    lateinit var avatar: ImageView
    private lateinit var headerText: TextView
    lateinit var subHeaderText: TextView

    /**
     * If the agent has no current profile, the view stays unfilled but the guid is still stored.
     * When the user is logged out, profileGuid is left unchanged.
     */
    var userAgent: UserAgent? = null
        set(value) {
            field = value
            if (value == null) return
            if (value.isUserLoggedIn) {
                profileGuid = value.currentProfileGuid
            }
            updateView(value.currentProfile ?: return)
        }

    private var profileGuid: String? = null

    init {
        val binding = GamesMenuBinding.inflate(LayoutInflater.from(context))
        id = R.id.netflix_menu_view
        avatar = binding.profileIconImageView
        subHeaderText = binding.messageSubHeader
        headerText = binding.messageHeader
        translationZ = 1F
        // The view starts hidden and raised above its siblings until expand is called.
        visibility = View.GONE
        addView(binding.root)
    }

    fun expand(showWelcomeMessage: Boolean = false) {
        // Scale starts at 0 so the animation grows the view from nothing to full size.
        scaleX = 0F
        scaleY = 0F
        visibility = View.VISIBLE
        avatar.visibility = View.VISIBLE
        if (showWelcomeMessage) {
            subHeaderText.visibility = View.VISIBLE
            headerText.visibility = View.VISIBLE
            // Only the two texts are hidden after the delay; the avatar stays visible.
            postDelayed(
                {
                    subHeaderText.visibility = View.GONE
                    headerText.visibility = View.GONE
                },
                ANIMATE_COLLAPSE_TIME_MS
            )
        } else {
            subHeaderText.visibility = View.GONE
            headerText.visibility = View.GONE
        }
        animate()
                .scaleX(1F)
                .scaleY(1F)
                .start()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility != View.VISIBLE) return
        val userAgent = userAgent ?: return
        if (!userAgent.isUserLoggedIn) {
            (parent as? ViewGroup)?.removeView(this)
            return
        }
        // A null current profile returns before profileGuid is updated, so the same check repeats
        // the next time the window becomes visible.
        if (userAgent.currentProfileGuid != profileGuid) {
            val newProfile = userAgent.currentProfile ?: return
            profileGuid = userAgent.currentProfileGuid
            updateView(newProfile)
            expand(showWelcomeMessage = true)
        }
    }

    private fun updateView(profile: UserProfile) {
        try {
            // When the activity is finishing, no avatar is loaded and no text is changed.
            if (ServiceContextHolder.isActivityFinishing(context)) {
                return
            }
            val ctx: Context = context ?: return
            Glide.with(ctx)
                .load(profile.avatarUrl)
                .into(avatar)
            val englishLocale = values.getAppLanguage(ctx).getLanguage().toLocale()
            val englishResources = ctx.localizedResources(englishLocale)
            headerText.text = englishResources.getString(R.string.welcome_to_netflix_games)
            subHeaderText.text = englishResources.getString(R.string.signed_in_as_profile_name, profile.profileName)
            // The avatar's accessibility label reuses the signed-in line.
            avatar.contentDescription = subHeaderText.text
        } catch (e: Exception) {
            "updateView: $e"
        }
    }

    private fun Context.localizedResources(locale: Locale): Resources {
        // This copies the view's current configuration and changes only the locale, so the
        // returned Resources keep every other setting.
        val config = Configuration(this@GamesMenuView.resources.configuration)
        config.setLocale(locale)
        return this.createConfigurationContext(config).resources
    }
}
