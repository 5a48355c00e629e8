/*
 * Lets the player check and save a game handle for the current profile. The field starts with the
 * profile's full handle. The check and save buttons send its text to a PlayerIdentityClient built
 * on the platform, and one shared callback either finishes the screen on HANDLE_SET or writes a
 * message under the field. The screen finishes at once when no platform is available.
 */
package com.netflix.mediaclient.ui.identity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.NetflixPlayerIdentity.Outcome
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityClient

/**
 * The identity screen: the current profile's handle, checked for availability or saved through the
 * player identity. A saved handle closes the screen; other outcomes are shown under the field.
 */
class IdentityActivity : SdkBaseActivity() {
    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return NetflixActivityStateManager.NetflixActivityName.IdentityActivity
    }

    companion object {
        const val TAG = "IdentityActivity"

        fun startIdentityCreationActivity(context: Context) {
            // No NEW_TASK flag is added, so the caller must pass an activity context;
            // ProfilesGateActivity passes itself.
            context.startActivity(Intent(context, IdentityActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_activity)
        // The screen is opened from the SDK's own screens, so the platform has been created.
        val platform = NetflixPlatformProvider.INSTANCE.netflixPlatform ?: return finish()
        val identity: NetflixPlayerIdentity = PlayerIdentityClient(platform)
        val input = ActivityCompat.requireViewById<EditText>(this, R.id.handle_input)
        val message = ActivityCompat.requireViewById<TextView>(this, R.id.handle_message)
        // With no user agent or no current profile the text is null, and the field starts empty.
        input.setText(platform.serviceProvider.getAgent(UserAgent::class.java)?.currentProfile?.fullHandle)

        // Check and save share this callback, so the same outcome gets the same message whichever
        // button sent the request.
        val show = NetflixPlayerIdentity.HandleCallback { outcome, text ->
            if (outcome == Outcome.HANDLE_SET) {
                finish()
                return@HandleCallback
            }
            // A text that comes with the outcome wins. Otherwise a stock string is picked by
            // outcome: for example, UNAVAILABLE with a null text shows
            // identity_handle_unavailable, and any outcome not listed shows identity_handle_error.
            message.text = text ?: getString(
                when (outcome) {
                    Outcome.AVAILABLE -> R.string.identity_handle_available
                    Outcome.UNAVAILABLE -> R.string.identity_handle_unavailable
                    Outcome.INVALID -> R.string.identity_handle_invalid
                    Outcome.MODERATION_REJECTED -> R.string.identity_handle_rejected
                    else -> R.string.identity_handle_error
                }
            )
        }
        ActivityCompat.requireViewById<TextView>(this, R.id.handle_check_button).setOnClickListener {
            // The field's text is sent as typed, without trimming, for both the check and the
            // save.
            identity.checkHandleAvailability(input.text.toString(), show)
        }
        ActivityCompat.requireViewById<TextView>(this, R.id.handle_save_button).setOnClickListener {
            identity.setHandle(input.text.toString(), show)
        }
    }
}
