package com.netflix.nfgsdk.internal.playeridentity;

import android.os.Handler;
import android.os.Looper;

import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.msl.MslAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.SdkContext;
import com.netflix.nfgsdk.internal.playeridentity.d.HandleOperations;

/**
 * {@link NetflixPlayerIdentity} for the current profile. A handle is checked against the profile's
 * handle configuration before anything is sent; one that breaks it is refused as INVALID.
 */
public final class PlayerIdentityClient implements NetflixPlayerIdentity {
    private final NetflixPlatform platform;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlayerIdentityClient(SdkContext sdk) {
        this(sdk.getPlatform());
    }

    /** For the identity screen, which reaches the platform without the SDK object. */
    public PlayerIdentityClient(NetflixPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void checkHandleAvailability(String handle, HandleCallback callback) {
        send(handle, callback, false);
    }

    @Override
    public void setHandle(String handle, HandleCallback callback) {
        send(handle, callback, true);
    }

    private void send(String handle, HandleCallback callback, boolean set) {
        UserProfile profile = currentProfile();
        MslAgent msl;
        if (profile == null) {
            tell(callback, Outcome.ERROR);
        } else if (!isValid(handle, profile.getHandleConfiguration())) {
            tell(callback, Outcome.INVALID);
        } else if ((msl = platform.getServiceProvider().getAgent(MslAgent.class)) == null) {
            tell(callback, Outcome.ERROR);
        } else if (set) {
            new HandleOperations(msl).setHandle(profile, handle, callback);
        } else {
            new HandleOperations(msl).checkAvailability(handle, callback);
        }
    }

    /**
     * Whether the handle's length lies within the configured bounds and the whole handle matches the
     * configured pattern; with no configuration the server alone judges it.
     */
    public static boolean isValid(String handle, HandleConfiguration configuration) {
        if (handle == null) {
            return false;
        }
        if (configuration == null) {
            return true;
        }
        int length = handle.length();
        if (length < configuration.getMinLength() || length > configuration.getMaxLength()) {
            return false;
        }
        String pattern = configuration.getPattern();
        return pattern.isEmpty() || handle.matches(pattern);
    }

    private UserProfile currentProfile() {
        UserAgent userAgent = platform.getServiceProvider().getAgent(UserAgent.class);
        return userAgent == null ? null : userAgent.getCurrentProfile();
    }

    private void tell(HandleCallback callback, Outcome outcome) {
        mainHandler.post(() -> callback.onResult(outcome, null));
    }
}
