package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.event.discrete.game.SignedOut;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.Request.Priority;
import com.netflix.mediaclient.util.ThreadUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * User agent that answers profile and sign-in queries from authTokenKeeper, and makes sure only
 * one logout runs at a time.
 */
public class logIx extends com.netflix.mediaclient.service.values implements GameUserManager,
        com.netflix.mediaclient.service.user.b.AuthFailureError {
    private logD mfaListener;
    CurrentUserState authTokenKeeper;
    private com.netflix.mediaclient.service.user.c.ParseError retrieveProfileAvatars;
    private Request updateCachedUserData;
    private logVDump parseAvatarsFromResponse;
    private boolean id;
    /**
     * Concurrent set, so listeners can be added from any thread while logout cleanup hands this
     * same set to logEx for notification.
     */
    final Set<UserStatusListener> listeners = ConcurrentHashMap.newKeySet();
    /**
     * Claimed through getAndSet in isLogoutBlocked. It is cleared by loginUser and by the logout
     * completion in logIx$4. The requestMslLogout path leaves it set until the next login.
     */
    final AtomicBoolean logoutInProgress = new AtomicBoolean(false);

    public logIx(PlatformClientContext platformClientContext, String[] strArr) {
        super(platformClientContext, strArr);
    }

    @Override
    public final void valueOf(com.netflix.mediaclient.service.JSONException js) {
        super.valueOf(js);
        // Callbacks and listeners are told on the main thread: runPlatformLogoutSafely posts here when called off it.
        this.NetworkError_3 = new Handler(android.os.Looper.getMainLooper());
        // ParseError, the profile getters and every logout path dereference authTokenKeeper, so
        // they all rely on this having run first.
        this.authTokenKeeper = new CurrentUserState(JSONException(), this.NetworkError_3, js);
        this.updateCachedUserData = new Request(this.values_3,
                this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class));
    }

    @Override
    public final void NetworkError(Status status) {
        status.NetworkError();
        AuthFailureError(status);
        // The request runs only when the MSL agent returns false for the current profile guid.
        // That guid is null when no profile is loaded.
        if (!this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class)
                .valueOf(getCurrentProfileGuid())) {
            this.updateCachedUserData.refresh();
        }
    }

    @Override
    public void ParseError() {
        this.retrieveProfileAvatars = new com.netflix.mediaclient.service.user.c.ParseError();
        this.parseAvatarsFromResponse = new logVDump(this.values_3, this.AuthFailureError_3);
        // If building or starting logD throws, the error is logged and reported as a status, and
        // startup still goes on to load tokens and register below. getUserCredentialRegistry
        // treats a null mfaListener as having no credentials.
        try {
            this.mfaListener = new logD(this.values_3, ((ConfigurationAgent) this.AuthFailureError_3.JSONException("config")).Request());
            this.mfaListener.JSONException();
        } catch (Throwable th) {
            com.netflix.mediaclient.android.app.Status status = com.netflix.mediaclient.android.app.valueOf.addContext;
            com.netflix.cl.Logger.INSTANCE.logEvent(new ErrorOccurred(com.netflix.cl.model.game.ErrorType.identity, new com.netflix.cl.model.game.Error(status.valueOf().name(), String.valueOf(status.valueOf().valueOf()), null, ExtCLUtils.toError(com.netflix.mediaclient.util.d.ErrorSource.clientFailure.name(), null, th))));
            AuthFailureError(status);
        }
        this.authTokenKeeper.AuthFailureError();
        com.netflix.mediaclient.service.user.b.valueOf.JSONException(this.AuthFailureError_3, this.authTokenKeeper).AuthFailureError(this);
        NetworkError(com.netflix.mediaclient.android.app.valueOf.values);
    }

    @Override
    public void onGamerAccessTokenRenewed(String str) {
        // Only a token accepted by logE.JSONException is stored. With no current profile, the
        // token is dropped.
        if (Priority.isNotEmptyOrNull(str)) {
            UserProfile currentProfile = getCurrentProfile();
            if (currentProfile != null) {
                currentProfile.setGamerAccessToken(str);
                this.authTokenKeeper.JSONException(currentProfile);
            }
        }
    }

    @Override
    public void clearAllCookies() {
        if (this.mfaListener != null) {
            this.mfaListener.AuthFailureError();
        }
    }

    @Override
    public void startSsoFlow() {
        Context context = this.values_3;
        // Stamps the current time under the same preference key that loginUser stamps, before any
        // sign-in UI or request starts.
        com.netflix.mediaclient.util.PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", System.currentTimeMillis());
        com.netflix.mediaclient.util.PreferenceUtils.commitInBackground(context);
        // When this config flag is set, the password screen is shown and no SSO request is made.
        if (this.AuthFailureError_3.NetworkError(ConfigurationAgent.class).logDx()) {
            JSONException().values().showLoginPasswordUi();
        } else {
            new SsoLoginHandler(this.NetworkError_3, this,
                    this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class),
                    this.AuthFailureError_3.valueOf()).startSsoLogin(new logIx$1(this));
        }
    }

    @Override
    public void performSharedLogoutCheck(UserAgent.SharedLogoutCheckCallback sharedLogoutCheckCallback) {
        // When this config flag is set, the shared logout store is never read and the callback
        // gets false at once. requestSharedLogout checks the same flag.
        if (this.AuthFailureError_3.NetworkError(ConfigurationAgent.class).logD()) {
            sharedLogoutCheckCallback.onSharedLogoutCheckDone(false);
        } else {
            this.AuthFailureError_3.valueOf().readLogoutStore(new logIx$2(this, sharedLogoutCheckCallback));
        }
    }

    @Override
    public void loginUser(LoginParams loginParams, UserAgentCallback userAgentCallback) {
        Context context = this.values_3;
        com.netflix.mediaclient.util.PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", System.currentTimeMillis());
        com.netflix.mediaclient.util.PreferenceUtils.commitInBackground(context);
        // A logout started by requestMslLogout never clears this flag. Resetting it here lets the
        // next logout go ahead.
        this.logoutInProgress.set(false);
        logIx$3 loginCallback = new logIx$3(this, userAgentCallback);
        new ParseError(this.NetworkError_3, this,
                this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class))
                .valueOf(loginParams, loginCallback);
    }

    final void AuthFailureError(boolean requested) {
        this.id = requested;
    }

    @Override
    public void addListener(UserStatusListener userStatusListener) {
        this.listeners.add(userStatusListener);
    }

    @Override
    public boolean oneTimeDeleteUserData() {
        // One-shot flag: this returns true at most once for each AuthFailureError(true) call.
        boolean deleteRequested = this.id;
        if (deleteRequested) {
            this.id = false;
        }
        return deleteRequested;
    }

    @Override
    public void getNgpLoginConfiguration(NgpLoginConfigCallback ngpLoginConfigCallback) {
        this.updateCachedUserData.requestLoginConfig(ngpLoginConfigCallback);
    }

    @Override
    public String getCurrentAppLanguage() {
        UserProfile profile = this.authTokenKeeper.values();
        // Falls back to the value from e.values when there is no profile or its language is
        // rejected by logE.JSONException.
        if (profile == null || !Priority.isNotEmptyOrNull(profile.getPrimaryLanguage())) {
            return com.netflix.mediaclient.e.values.JSONException(this.values_3).AuthFailureError().NetworkError();
        }
        return profile.getPrimaryLanguage();
    }

    @Override
    public UserProfile getCurrentProfile() {
        return this.authTokenKeeper.values();
    }

    @Override
    public String getCurrentProfileGuid() {
        if (this.authTokenKeeper.values() == null) {
            return null;
        }
        return this.authTokenKeeper.values().getProfileGuid();
    }

    public synchronized UserCredentialRegistry getUserCredentialRegistry(String str) {
        Context context = this.values_3;
        com.netflix.mediaclient.util.AuthorizationCredentials credentials = null;
        com.netflix.mediaclient.servicemgr.values cookieStore = this.mfaListener;
        // Returns null when logD was never created or holds no credentials for str.
        if (cookieStore != null) {
            credentials = cookieStore.JSONException(str);
        }
        if (credentials == null) {
            return null;
        }
        return new GameUserCredentials(context, credentials);
    }

    @Override
    public MSLUserCredentialRegistry getMSLUserCredentialRegistry(String str) {
        com.netflix.mediaclient.service.msl.NetworkError mslAgent = this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class);
        // Strings flagged by logE.AuthFailureError, and ones the MSL agent does not accept, both
        // give null.
        if (Priority.isEmptyOrNull(str)) {
            return null;
        }
        if (!mslAgent.valueOf(str)) {
            return null;
        }
        return new UserIdCredentials(str);
    }

    @Override
    public MSLUserCredentialRegistry getMSLUserCredentialRegistry() {
        return this.authTokenKeeper.valueOf();
    }

    @Deprecated
    public UserCredentialRegistry getUserCredentialRegistry() {
        return this.authTokenKeeper.valueOf();
    }

    @Override
    public boolean isUserLoggedIn() {
        // Every state other than NotSignedIn counts as logged in.
        return this.authTokenKeeper.Request$ResourceLocationType() != UserAgent.UserState.NotSignedIn;
    }

    @Override
    public boolean isCurrentProfileActivated() {
        return this.authTokenKeeper.getLogTag();
    }

    @Override
    public UserAgent.UserState getUserState() {
        return this.authTokenKeeper.Request$ResourceLocationType();
    }

    @Override
    public UserProfile[] getAllProfiles() {
        if (this.authTokenKeeper.ParseError() != null) {
            // Returns a new array copy, or null rather than an empty array when no profile list
            // exists.
            return this.authTokenKeeper.ParseError().toArray(new UserProfile[0]);
        }
        return null;
    }

    @Override
    public void selectProfile(String profileGuid, String profileSecret, UserAgentCallback userAgentCallback) {
        Handler handler = this.NetworkError_3;
        com.netflix.mediaclient.service.msl.NetworkError mslAgent = this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class);
        com.netflix.mediaclient.service.e.values platformAgent = this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.e.values.class);
        (com.netflix.mediaclient.util.ConnectivityUtils.isConnectedOrConnecting(this.values_3)
                ? new logV(handler, this, mslAgent, platformAgent)
                : new getLogTag(handler, this, mslAgent, platformAgent)).NetworkError(profileGuid, profileSecret, userAgentCallback);
    }

    @Override
    public void refreshProfiles(UserAgentCallback userAgentCallback) {
        new logVx(this.NetworkError_3, this,
                this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class))
                .values(userAgentCallback);
    }

    /**
     * Returns true, after reporting to the callback, when a logout can't start: the agent isn't
     * ready, nobody is signed in or a logout is already running.
     */
    private synchronized boolean isLogoutBlocked(UserAgentCallback userAgentCallback) {
        // The checks run in this order so that the "not ready" and "not signed in" cases return
        // without claiming logoutInProgress.
        if (!isReady()) {
            com.netflix.mediaclient.android.app.Status status = com.netflix.mediaclient.android.app.valueOf.init;
            com.netflix.cl.Logger.INSTANCE.logEvent(new ErrorOccurred(com.netflix.cl.model.game.ErrorType.identity, new com.netflix.cl.model.game.Error(status.valueOf().name(), String.valueOf(status.valueOf().valueOf()), null, null)));
            if (userAgentCallback != null) {
                userAgentCallback.JSONException(status, null);
            }
            return true;
        } else if (!isUserLoggedIn()) {
            com.netflix.mediaclient.android.app.Status status2 = com.netflix.mediaclient.android.app.valueOf.values;
            if (userAgentCallback != null) {
                userAgentCallback.JSONException(status2, null);
            }
            return true;
        } else if (this.logoutInProgress.getAndSet(true)) {
            com.netflix.mediaclient.android.app.Status status3 = com.netflix.mediaclient.android.app.valueOf.values;
            if (userAgentCallback != null) {
                userAgentCallback.JSONException(status3, null);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void requestMslLogout() {
        this.parseAvatarsFromResponse.valueOf("requestMslLogout");
        if (!isLogoutBlocked((UserAgentCallback) null)) {
            com.netflix.mediaclient.service.Request.NetworkError.AuthFailureError(UserAgent.LogoutReason.MSL.valueOf());
            // No completion callback is passed. User data is cleared right away rather than after
            // the request finishes, unlike performLogout.
            this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class).JSONException(com.netflix.mediaclient.service.user.c.ParseError.valueOf(new UserCredentials(getMSLUserCredentialRegistry().CacheDispatcher(), null, this.authTokenKeeper.valueOf()), null));
            clearUserData(UserAgent.LogoutReason.MSL);
        }
    }

    @Override
    public synchronized void requestNgpAccessLogout(UserAgent.LogoutReason logoutReason) {
        performLogout(logoutReason, null);
    }

    @Override
    public synchronized void requestSharedLogout() {
        if (!this.AuthFailureError_3.NetworkError(ConfigurationAgent.class).logD()) {
            performLogout(UserAgent.LogoutReason.SharedLogout, null);
        }
    }

    @Override
    public synchronized void logoutUser(UserAgentCallback userAgentCallback) {
        performLogout(UserAgent.LogoutReason.UserInitiated, userAgentCallback);
    }

    private synchronized void performLogout(UserAgent.LogoutReason logoutReason, UserAgentCallback userAgentCallback) {
        // SharedLogout is the only reason that skips this logVDump call.
        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            this.parseAvatarsFromResponse.valueOf("performClientLogout");
        }
        if (!isLogoutBlocked(userAgentCallback)) {
            com.netflix.mediaclient.service.Request.NetworkError.AuthFailureError(logoutReason.valueOf());
            // Cleanup is left to logIx$4 and runs once the request finishes, whether or not it
            // succeeded.
            this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class).JSONException(com.netflix.mediaclient.service.user.c.ParseError.valueOf(new UserCredentials(getMSLUserCredentialRegistry().CacheDispatcher(), null, this.authTokenKeeper.valueOf()), new logIx$4(this, logoutReason, userAgentCallback)));
        }
    }

    private void runPlatformLogoutSafely() {
        // Runs inline when ThreadUtils.isMainThread() holds. Otherwise the work is posted to the
        // handler. Either way any throwable is swallowed.
        if (ThreadUtils.isMainThread()) {
            runPlatformLogout();
        } else {
            this.NetworkError_3.post(new Runnable() {
                @Override
                public void run() {
                    runPlatformLogout();
                }
            });
        }
    }

    private void runPlatformLogout() {
        // Throwables are discarded so that a failing platform logout cannot stop the cleanup or
        // surface from the posted task.
        try {
            this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.e.values.class).NoConnectionError();
        } catch (Throwable unused) {
        }
    }

    static void performLogoutCleanup(logIx userAgent, UserAgent.LogoutReason logoutReason) {
        userAgent.clearUserData(logoutReason);
    }

    private void clearUserData(UserAgent.LogoutReason logoutReason) {
        com.netflix.cl.Logger.INSTANCE.logEvent(new SignedOut());
        runPlatformLogoutSafely();
        com.netflix.mediaclient.e.values.JSONException(this.values_3).JSONException();
        com.netflix.mediaclient.util.e.EnvironmentStore.setEnvironment(this.values_3, com.netflix.mediaclient.service.configuration.NetworkError.PROD.AuthFailureError());
        JSONException().values().hideNetflixMenu();
        this.authTokenKeeper.AuthFailureError(logoutReason);
        this.AuthFailureError_3.NetworkError(com.netflix.mediaclient.service.msl.NetworkError.class).Request();
        com.netflix.nfgsdk.internal.d.NetworkError logDUtils = this.AuthFailureError_3.NetworkError(com.netflix.nfgsdk.internal.d.NetworkError.class);
        if (logDUtils != null) {
            logDUtils.logV();
        }
        this.AuthFailureError_3.NetworkError(ConfigurationAgent.class);
        this.authTokenKeeper.NoConnectionError();
        SdkUiImpl.Companion.reset();
        // Listeners are notified last, after tokens, MSL state, UI and SDK state have all been
        // reset.
        logEx.valueOf(this.NetworkError_3, this.listeners, logoutReason);
    }

    public final com.netflix.mediaclient.service.user.c.ParseError NoConnectionError() {
        return this.retrieveProfileAvatars;
    }

    public final CurrentUserState Request$ResourceLocationType() {
        return this.authTokenKeeper;
    }

    public final logVDump VolleyError() {
        return this.parseAvatarsFromResponse;
    }

    public final Set<UserStatusListener> TimeoutError() {
        return this.listeners;
    }

    /**
     * Repeats only the final reset step of clearUserData. It does not sign out, clear MSL state or
     * notify listeners.
     */
    public final void getLogTag() {
        this.AuthFailureError_3.NetworkError(ConfigurationAgent.class);
        this.authTokenKeeper.NoConnectionError();
    }

    @Override
    public String valueOf() {
        return "user";
    }
}
