/*
 * Runs the user service agent. setServiceProvider builds the main-thread handler, the user state
 * and the login-config request, and doInit then loads cookies and user state and completes init.
 * Sign-in goes through password or SSO workflows, and profile selection through an online or
 * offline switch workflow chosen by connectivity. Profile answers come from the shared
 * CurrentUserState. Every logout entry passes isLogoutBlocked: requestMslLogout clears data at
 * once, while performLogout queues a request and leaves clearUserData to LogoutDoneCallback.
 * clearUserData does the full teardown and ends by notifying the listener set, which workflows
 * also read through getListeners.
 */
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
 * User agent that answers profile and sign-in queries from userState, and makes sure only
 * one logout runs at a time.
 */
public class UserAgentImpl extends com.netflix.mediaclient.service.ServiceAgent implements GameUserManager,
        com.netflix.mediaclient.service.user.b.AuthFailureError {
    /**
     * Stays null if the UserCookieStore constructor in doInit throws; clearAllCookies and
     * getUserCredentialRegistry check for that.
     */
    private UserCookieStore cookieStore;
    CurrentUserState userState;
    /**
     * Created in doInit, so getLogoutRequestFactory returns null before init.
     */
    private com.netflix.mediaclient.service.user.c.ParseError logoutRequestFactory;
    private Request loginConfigRequest;
    private UserEventLogger eventLogger;
    /**
     * Set through setDeleteUserDataRequested and consumed by oneTimeDeleteUserData.
     */
    private boolean deleteUserDataRequested;
    /**
     * A concurrent key set, so addListener may run on another thread while a notification iterates
     * it.
     */
    final Set<UserStatusListener> listeners = ConcurrentHashMap.newKeySet();
    /**
     * Claimed through getAndSet in isLogoutBlocked. It is cleared by loginUser and by the logout
     * completion in LogoutDoneCallback. The requestMslLogout path leaves it set until the next login.
     */
    final AtomicBoolean logoutInProgress = new AtomicBoolean(false);

    /**
     * Does no setup of its own; the handler, user state and requests are wired up later in
     * setServiceProvider and doInit.
     */
    public UserAgentImpl(PlatformClientContext platformClientContext, String[] strArr) {
        super(platformClientContext, strArr);
    }

    @Override
    public final void setServiceProvider(com.netflix.mediaclient.service.AgentServiceProvider provider) {
        super.setServiceProvider(provider);
        // Callbacks and listeners are told on the main thread: runPlatformLogoutSafely posts here when called off it.
        this.handler = new Handler(android.os.Looper.getMainLooper());
        // doInit, the profile getters and every logout path dereference userState, so
        // they all rely on this having run first.
        this.userState = new CurrentUserState(getContext(), this.handler, provider);
        this.loginConfigRequest = new Request(this.appContext,
                this.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class));
    }

    @Override
    public final void initCompleted(Status status) {
        status.isSucceeded();
        finishInit(status);
        // When the MSL agent has no user id token for the current profile guid, the login
        // configuration is refreshed. With no current profile the guid passed is null.
        if (!this.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class)
                .hasUserIdToken(getCurrentProfileGuid())) {
            this.loginConfigRequest.refresh();
        }
    }

    @Override
    public void doInit() {
        this.logoutRequestFactory = new com.netflix.mediaclient.service.user.c.ParseError();
        this.eventLogger = new UserEventLogger(this.appContext, this.serviceProvider);
        // If building or starting the cookie store throws, the error is logged and reported as a status, and
        // startup still goes on to load tokens and register below. getUserCredentialRegistry
        // treats a null cookieStore as having no credentials.
        try {
            // The ESN provider comes from the agent registered under the name config.
            this.cookieStore = new UserCookieStore(this.appContext, ((ConfigurationAgent) this.serviceProvider.getAgent("config")).getEsnProvider());
            this.cookieStore.load();
        } catch (Throwable th) {
            com.netflix.mediaclient.android.app.Status status = com.netflix.mediaclient.android.app.UserStatuses.COOKIE_STORE_FAILED;
            com.netflix.cl.Logger.INSTANCE.logEvent(new ErrorOccurred(com.netflix.cl.model.game.ErrorType.identity, new com.netflix.cl.model.game.Error(status.getStatusCode().name(), String.valueOf(status.getStatusCode().getValue()), null, ExtCLUtils.toError(com.netflix.mediaclient.util.d.ErrorSource.clientFailure.name(), null, th))));
            finishInit(status);
        }
        // Runs whether or not the cookie store attempt failed.
        this.userState.load();
        com.netflix.mediaclient.service.user.b.valueOf.JSONException(this.serviceProvider, this.userState).AuthFailureError(this);
        initCompleted(com.netflix.mediaclient.android.app.UserStatuses.OK);
    }

    @Override
    public void onGamerAccessTokenRenewed(String str) {
        // Empty or null tokens are ignored, as is a renewal when no profile is current. Otherwise
        // the token is set on the profile and the profile is saved.
        if (Priority.isNotEmptyOrNull(str)) {
            UserProfile currentProfile = getCurrentProfile();
            if (currentProfile != null) {
                currentProfile.setGamerAccessToken(str);
                this.userState.saveProfile(currentProfile);
            }
        }
    }

    @Override
    public void clearAllCookies() {
        if (this.cookieStore != null) {
            this.cookieStore.clear();
        }
    }

    @Override
    public void startSsoFlow() {
        Context context = this.appContext;
        // SSO and password login both stamp this preference with the current time before they
        // start.
        com.netflix.mediaclient.util.PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", System.currentTimeMillis());
        com.netflix.mediaclient.util.PreferenceUtils.commitInBackground(context);
        // With SSO disabled in configuration, only the password UI is shown. Otherwise an
        // SsoLoginHandler starts and reports into SsoLoginDoneCallback.
        if (this.serviceProvider.getAgent(ConfigurationAgent.class).isSsoDisabled()) {
            getContext().getSdkUi().showLoginPasswordUi();
        } else {
            new SsoLoginHandler(this.handler, this,
                    this.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class),
                    this.serviceProvider.getStoreApi()).startSsoLogin(new SsoLoginDoneCallback(this));
        }
    }

    @Override
    public void performSharedLogoutCheck(UserAgent.SharedLogoutCheckCallback sharedLogoutCheckCallback) {
        // When shared logout is disabled, the callback is answered false at once on the calling
        // thread. Otherwise the answer comes later from SharedLogoutStoreCallback through the
        // handler.
        if (this.serviceProvider.getAgent(ConfigurationAgent.class).isSharedLogoutDisabled()) {
            sharedLogoutCheckCallback.onSharedLogoutCheckDone(false);
        } else {
            this.serviceProvider.getStoreApi().readLogoutStore(new SharedLogoutStoreCallback(this, sharedLogoutCheckCallback));
        }
    }

    @Override
    public void loginUser(LoginParams loginParams, UserAgentCallback userAgentCallback) {
        Context context = this.appContext;
        com.netflix.mediaclient.util.PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", System.currentTimeMillis());
        com.netflix.mediaclient.util.PreferenceUtils.commitInBackground(context);
        this.logoutInProgress.set(false);
        // The password workflow reports into PasswordLoginDoneCallback, which wraps the caller's
        // callback.
        PasswordLoginDoneCallback loginCallback = new PasswordLoginDoneCallback(this, userAgentCallback);
        new PasswordLoginWorkflow(this.handler, this,
                this.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class))
                .login(loginParams, loginCallback);
    }

    final void setDeleteUserDataRequested(boolean requested) {
        this.deleteUserDataRequested = requested;
    }

    @Override
    public void addListener(UserStatusListener userStatusListener) {
        this.listeners.add(userStatusListener);
    }

    @Override
    public boolean oneTimeDeleteUserData() {
        // One-shot flag: this returns true at most once for each setDeleteUserDataRequested(true) call.
        boolean deleteRequested = this.deleteUserDataRequested;
        if (deleteRequested) {
            this.deleteUserDataRequested = false;
        }
        return deleteRequested;
    }

    @Override
    public void getNgpLoginConfiguration(NgpLoginConfigCallback ngpLoginConfigCallback) {
        // Delegates to the Request built in setServiceProvider, so it requires that method to have
        // run.
        this.loginConfigRequest.requestLoginConfig(ngpLoginConfigCallback);
    }

    @Override
    public String getCurrentAppLanguage() {
        UserProfile profile = this.userState.getCurrentProfile();
        // Falls back to the app language tag when no profile is current or its primary language is
        // empty or null.
        if (profile == null || !Priority.isNotEmptyOrNull(profile.getPrimaryLanguage())) {
            return com.netflix.mediaclient.e.values.getAppLanguage(this.appContext).getLanguage().getTag();
        }
        return profile.getPrimaryLanguage();
    }

    @Override
    public UserProfile getCurrentProfile() {
        return this.userState.getCurrentProfile();
    }

    @Override
    public String getCurrentProfileGuid() {
        // Returns null when no profile is current; initCompleted passes that null on as it is.
        if (this.userState.getCurrentProfile() == null) {
            return null;
        }
        return this.userState.getCurrentProfile().getProfileGuid();
    }

    /**
     * Synchronized on the agent, the same lock used by the logout methods.
     */
    public synchronized UserCredentialRegistry getUserCredentialRegistry(String str) {
        Context context = this.appContext;
        com.netflix.mediaclient.util.AuthorizationCredentials credentials = null;
        com.netflix.mediaclient.servicemgr.CookieProvider cookieStore = this.cookieStore;
        // Returns null when the cookie store was never created or holds no credentials for str.
        if (cookieStore != null) {
            credentials = cookieStore.getCookies(str);
        }
        if (credentials == null) {
            return null;
        }
        return new GameUserCredentials(context, credentials);
    }

    @Override
    public MSLUserCredentialRegistry getMSLUserCredentialRegistry(String str) {
        // Returns null for an empty or null guid, or when the MSL agent has no user id token for
        // it. Otherwise it returns new UserIdCredentials for that guid.
        com.netflix.mediaclient.service.msl.MslAgent mslAgent = this.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class);
        if (Priority.isEmptyOrNull(str)) {
            return null;
        }
        if (!mslAgent.hasUserIdToken(str)) {
            return null;
        }
        return new UserIdCredentials(str);
    }

    @Override
    public MSLUserCredentialRegistry getMSLUserCredentialRegistry() {
        return this.userState.getCredentialRegistry();
    }

    @Deprecated
    public UserCredentialRegistry getUserCredentialRegistry() {
        return this.userState.getCredentialRegistry();
    }

    @Override
    public boolean isUserLoggedIn() {
        // Any state other than NotSignedIn counts as logged in; whether a profile is selected is
        // answered separately by isCurrentProfileActivated.
        return this.userState.getUserState() != UserAgent.UserState.NotSignedIn;
    }

    @Override
    public boolean isCurrentProfileActivated() {
        return this.userState.isProfileSelected();
    }

    @Override
    public UserAgent.UserState getUserState() {
        return this.userState.getUserState();
    }

    @Override
    public UserProfile[] getAllProfiles() {
        // Returns null when the state holds no profile list, so callers must tell null apart from
        // an empty array.
        if (this.userState.getProfiles() != null) {
            return this.userState.getProfiles().toArray(new UserProfile[0]);
        }
        return null;
    }

    @Override
    public void selectProfile(String profileGuid, String profileSecret, UserAgentCallback userAgentCallback) {
        Handler handler = this.handler;
        com.netflix.mediaclient.service.msl.MslAgent mslAgent = this.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class);
        // Being connected or connecting selects ProfileSwitchWorkflow, otherwise
        // OfflineProfileSwitchWorkflow. Both get the same handler, MSL agent and logging agent.
        com.netflix.mediaclient.service.e.LoggingAgent platformAgent = this.serviceProvider.getAgent(com.netflix.mediaclient.service.e.LoggingAgent.class);
        (com.netflix.mediaclient.util.ConnectivityUtils.isConnectedOrConnecting(this.appContext)
                ? new ProfileSwitchWorkflow(handler, this, mslAgent, platformAgent)
                : new OfflineProfileSwitchWorkflow(handler, this, mslAgent, platformAgent)).selectProfile(profileGuid, profileSecret, userAgentCallback);
    }

    @Override
    public void refreshProfiles(UserAgentCallback userAgentCallback) {
        // A new workflow is built for each call; the callback may be null, as
        // ProfileSwitchWorkflow passes null.
        new ProfileRefreshWorkflow(this.handler, this,
                this.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class))
                .refreshProfiles(userAgentCallback);
    }

    /**
     * Returns true, after reporting to the callback, when a logout can't start: the agent isn't
     * ready, nobody is signed in or a logout is already running.
     */
    private synchronized boolean isLogoutBlocked(UserAgentCallback userAgentCallback) {
        // NOT_READY is the only case logged as an error event. The other two report OK because
        // there is nothing to log out or a logout is already running.
        if (!isReady()) {
            com.netflix.mediaclient.android.app.Status status = com.netflix.mediaclient.android.app.UserStatuses.NOT_READY;
            com.netflix.cl.Logger.INSTANCE.logEvent(new ErrorOccurred(com.netflix.cl.model.game.ErrorType.identity, new com.netflix.cl.model.game.Error(status.getStatusCode().name(), String.valueOf(status.getStatusCode().getValue()), null, null)));
            if (userAgentCallback != null) {
                userAgentCallback.onResult(status, null);
            }
            return true;
        } else if (!isUserLoggedIn()) {
            com.netflix.mediaclient.android.app.Status status2 = com.netflix.mediaclient.android.app.UserStatuses.OK;
            if (userAgentCallback != null) {
                userAgentCallback.onResult(status2, null);
            }
            return true;
        } else if (this.logoutInProgress.getAndSet(true)) {
            com.netflix.mediaclient.android.app.Status status3 = com.netflix.mediaclient.android.app.UserStatuses.OK;
            if (userAgentCallback != null) {
                userAgentCallback.onResult(status3, null);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void requestMslLogout() {
        // Logged before the check, so blocked calls are logged too.
        this.eventLogger.log("requestMslLogout");
        if (!isLogoutBlocked((UserAgentCallback) null)) {
            com.netflix.mediaclient.service.Request.NetworkError.AuthFailureError(UserAgent.LogoutReason.MSL.valueOf());
            // The logout request is queued with a null completion callback. clearUserData then
            // runs right away rather than waiting for the response.
            this.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class).addRequest(com.netflix.mediaclient.service.user.c.ParseError.valueOf(new UserCredentials(getMSLUserCredentialRegistry().CacheDispatcher(), null, this.userState.getCredentialRegistry()), null));
            clearUserData(UserAgent.LogoutReason.MSL);
        }
    }

    @Override
    public synchronized void requestNgpAccessLogout(UserAgent.LogoutReason logoutReason) {
        // With a null callback, the outcome is seen only through the listeners notified by
        // clearUserData.
        performLogout(logoutReason, null);
    }

    @Override
    public synchronized void requestSharedLogout() {
        // When shared logout is disabled in configuration, nothing happens, not even the event
        // log.
        if (!this.serviceProvider.getAgent(ConfigurationAgent.class).isSharedLogoutDisabled()) {
            performLogout(UserAgent.LogoutReason.SharedLogout, null);
        }
    }

    @Override
    public synchronized void logoutUser(UserAgentCallback userAgentCallback) {
        performLogout(UserAgent.LogoutReason.UserInitiated, userAgentCallback);
    }

    private synchronized void performLogout(UserAgent.LogoutReason logoutReason, UserAgentCallback userAgentCallback) {
        // SharedLogout is the only reason that skips this event log.
        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            this.eventLogger.log("performClientLogout");
        }
        if (!isLogoutBlocked(userAgentCallback)) {
            com.netflix.mediaclient.service.Request.NetworkError.AuthFailureError(logoutReason.valueOf());
            // Cleanup is left to LogoutDoneCallback and runs once the request finishes, whether or not it
            // succeeded.
            this.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class).addRequest(com.netflix.mediaclient.service.user.c.ParseError.valueOf(new UserCredentials(getMSLUserCredentialRegistry().CacheDispatcher(), null, this.userState.getCredentialRegistry()), new LogoutDoneCallback(this, logoutReason, userAgentCallback)));
        }
    }

    private void runPlatformLogoutSafely() {
        // Runs inline when ThreadUtils.isMainThread() holds. Otherwise the work is posted to the
        // handler. Either way any throwable is swallowed.
        if (ThreadUtils.isMainThread()) {
            runPlatformLogout();
        } else {
            this.handler.post(new Runnable() {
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
            this.serviceProvider.getAgent(com.netflix.mediaclient.service.e.LoggingAgent.class).flushBeforeLogout();
        } catch (Throwable unused) {
        }
    }

    /**
     * Static entry that lets LogoutDoneCallback reach the private clearUserData.
     */
    static void performLogoutCleanup(UserAgentImpl userAgent, UserAgent.LogoutReason logoutReason) {
        userAgent.clearUserData(logoutReason);
    }

    private void clearUserData(UserAgent.LogoutReason logoutReason) {
        // Listeners are told only after user state, tokens and the store are cleared. On the main
        // thread the platform flush runs inline, but from another thread it is posted and may run
        // after the clearing below.
        com.netflix.cl.Logger.INSTANCE.logEvent(new SignedOut());
        runPlatformLogoutSafely();
        com.netflix.mediaclient.e.values.getAppLanguage(this.appContext).clear();
        com.netflix.mediaclient.util.e.EnvironmentStore.setEnvironment(this.appContext, com.netflix.mediaclient.service.configuration.NetworkError.PROD.AuthFailureError());
        getContext().getSdkUi().hideNetflixMenu();
        this.userState.clear(logoutReason);
        this.serviceProvider.getAgent(com.netflix.mediaclient.service.msl.MslAgent.class).clearUserTokens();
        // The game session agent may be absent, and its offline token is cleared only when it is
        // present.
        com.netflix.nfgsdk.internal.d.GameSessionAgent logDUtils = this.serviceProvider.getAgent(com.netflix.nfgsdk.internal.d.GameSessionAgent.class);
        if (logDUtils != null) {
            logDUtils.clearOfflineToken();
        }
        this.serviceProvider.getAgent(ConfigurationAgent.class);
        this.userState.clearStore();
        SdkUiImpl.Companion.reset();
        // Notification goes through the handler to the same set that addListener fills.
        logEx.notifyLoggedOut(this.handler, this.listeners, logoutReason);
    }

    public final com.netflix.mediaclient.service.user.c.ParseError getLogoutRequestFactory() {
        return this.logoutRequestFactory;
    }

    public final CurrentUserState getCurrentUserState() {
        return this.userState;
    }

    public final UserEventLogger getEventLogger() {
        return this.eventLogger;
    }

    public final Set<UserStatusListener> getListeners() {
        return this.listeners;
    }

    public final void getLogTag() {
        // Clears the user state store, the same call clearUserData makes near its end, without the
        // rest of the teardown.
        this.serviceProvider.getAgent(ConfigurationAgent.class);
        this.userState.clearStore();
    }

    @Override
    public String getAgentName() {
        return "user";
    }
}
