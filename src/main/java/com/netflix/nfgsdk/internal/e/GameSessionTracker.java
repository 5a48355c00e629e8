/*
 * Logs gameplay start and stop, app state changes and periodic heartbeats for a game session. The
 * constructor takes its handler thread, activity counter, SDK activity events and user agent from
 * the service provider. It may log an initial GameplayStart, registers an SDK-activity listener
 * and starts a heartbeat loop on the provider's handler thread. onForeground, onBackground,
 * onProfileChanged and the listener's two callbacks each refresh the cached profile flag. Each
 * then decides from that flag, the foreground flag, gameplayEligible and gameplayActive whether to
 * log a start or a stop.
 */
package com.netflix.nfgsdk.internal.e;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.AppHeartbeat;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.event.discrete.game.GameplayStart;
import com.netflix.cl.model.event.discrete.game.GameplayStop;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.service.user.UserAgent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Logs GameplayStart and GameplayStop transitions. gameplayActive keeps starts and stops paired.
 * gameplayEligible records that a start condition has been met, and it is only cleared by the
 * SDK-activity listener.
 */
public final class GameSessionTracker {
    /**
     * Static, so every tracker shares it: 60 seconds is 60000 ms between heartbeat posts.
     */
    private static long heartbeatIntervalMs = TimeUnit.SECONDS.toMillis(60L);
    /**
     * One Runnable instance, so removeCallbacks in postHeartbeat can find an already queued
     * heartbeat.
     */
    private final Runnable heartbeatTask = () -> this.postHeartbeat();
    private final Handler handler;
    private com.netflix.mediaclient.android.app.ActivityCounter appStatus;
    private UserAgent userAgent;
    private com.netflix.nfgsdk.e.SdkActivityEvents sdkActivityEvents;
    /**
     * Its two callbacks bracket a stretch of SDK activity: the first stops gameplay, the last may
     * restart it.
     */
    private com.netflix.nfgsdk.e.SdkActivityEvents.Listener sdkActivityListener = new com.netflix.nfgsdk.e.SdkActivityEvents.Listener(){

        @Override
        public void onFirstSdkActivityStarted() {
            boolean profileActivated;
            GameSessionTracker.this.profileActivated = profileActivated = GameSessionTracker.this.userAgent.isCurrentProfileActivated();
            // Only active gameplay with an activated profile is stopped; clearing eligibility also
            // keeps onForeground from restarting it afterwards.
            if (!GameSessionTracker.this.gameplayActive.get() || !GameSessionTracker.this.profileActivated) {
                Boolean.valueOf(GameSessionTracker.this.sdkActivityStartSeen);
            } else {
                GameSessionTracker.this.gameplayEligible.set(false);
                Logger.INSTANCE.logEvent(new GameplayStop());
                GameSessionTracker.this.gameplayActive.set(false);
            }
            // Set whether or not a stop was logged, so the next onLastSdkActivityStopped runs its
            // restart check.
            GameSessionTracker.this.sdkActivityStartSeen = true;
        }

        @Override
        public void onLastSdkActivityStopped() {
            boolean profileActivated;
            GameSessionTracker.this.profileActivated = profileActivated = GameSessionTracker.this.userAgent.isCurrentProfileActivated();
            Boolean.valueOf(GameSessionTracker.this.sdkActivityStartSeen);
            Boolean.valueOf(GameSessionTracker.this.gameplayEligible.get());
            Boolean.valueOf(GameSessionTracker.this.profileActivated);
            Boolean.valueOf(GameSessionTracker.this.gameplayActive.get());
            // Example: foreground, activated profile, gameplay active. The first callback logs
            // GameplayStop and clears eligibility; here getAndSet(true) returns false, the other
            // checks pass, and GameplayStart is logged.
            if (GameSessionTracker.this.sdkActivityStartSeen) {
                // A restart needs a preceding onFirstSdkActivityStarted callback, no prior eligibility, an
                // activated profile, the app in the foreground and no active gameplay. getAndSet
                // marks the tracker eligible even when the other conditions fail.
                if (!(GameSessionTracker.this.gameplayEligible.getAndSet(true) || !profileActivated || !GameSessionTracker.this.foreground || GameSessionTracker.this.gameplayActive.get())) {
                    Logger.INSTANCE.logEvent(new GameplayStart());
                    GameSessionTracker.this.gameplayActive.set(true);
                } else {
                    boolean userLoggedIn = GameSessionTracker.this.userAgent.isUserLoggedIn();
                    Boolean.valueOf(userLoggedIn);
                    Boolean.valueOf(GameSessionTracker.this.userAgent.isCurrentProfileActivated());
                }
            }
            // Reset so each restart check pairs with exactly one earlier onFirstSdkActivityStarted callback.
            GameSessionTracker.this.sdkActivityStartSeen = false;
        }
    };
    private boolean profileActivated;
    /**
     * Written by the constructor, onForeground and onBackground; the listener and onProfileChanged
     * read it when deciding whether to start gameplay.
     */
    private boolean foreground;
    private boolean sdkActivityStartSeen;
    /**
     * Set true by the constructor's start, onLastSdkActivityStopped's getAndSet and a background
     * profile activation; onForeground starts gameplay only while it is set.
     */
    private AtomicBoolean gameplayEligible = new AtomicBoolean(false);
    private AtomicBoolean gameplayActive = new AtomicBoolean(false);

    public GameSessionTracker(com.netflix.mediaclient.service.ServiceProvider serviceAgent) {
        this.handler = new Handler(serviceAgent.getHandlerThread().getLooper());
        this.appStatus = serviceAgent.getActivityCallbacks();
        this.sdkActivityEvents = serviceAgent.getCallbacks();
        this.sdkActivityEvents.addSdkActivityListener(this.sdkActivityListener);
        this.userAgent = serviceAgent.getAgent(UserAgent.class);
        this.profileActivated = this.userAgent.isCurrentProfileActivated();
        this.foreground = this.appStatus.isInForeground();
        boolean mediaSessionActive = this.appStatus.getCreatedCount() > 0;
        Boolean.valueOf(this.profileActivated);
        Boolean.valueOf(this.foreground);
        Boolean.valueOf(mediaSessionActive);
        // Gameplay starts at construction only when the profile is activated, the app is
        // foreground and appStatus.getCreatedCount() is above 0.
        if (this.profileActivated && this.foreground && mediaSessionActive) {
            this.gameplayEligible.set(true);
            Logger.INSTANCE.logEvent(new GameplayStart());
            this.gameplayActive.set(true);
        }
        // Posting runs the first heartbeat on the handler thread instead of here; postHeartbeat
        // then reschedules itself.
        this.handler.post(this.heartbeatTask);
    }

    private void postHeartbeat() {
        // Only foreground time is logged, but the task reschedules either way and nothing in this
        // class ends the loop.
        if (this.appStatus.isInForeground()) {
            Logger.INSTANCE.logEvent(new AppHeartbeat());
        }
        // Removing queued copies first keeps at most one pending heartbeat if postHeartbeat runs
        // while another post waits.
        this.handler.removeCallbacks(this.heartbeatTask);
        this.handler.postDelayed(this.heartbeatTask, heartbeatIntervalMs);
    }

    public final void onForeground() {
        this.profileActivated = userAgent.isCurrentProfileActivated();
        this.foreground = true;
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        Logger.INSTANCE.logEvent(new AppStateChanged(AppStateType.foregrounded, AppStateType.backgrounded));
        // Foreground alone does not start gameplay: eligibility must already be set, and
        // gameplayActive prevents a second GameplayStart.
        if (this.gameplayEligible.get() && this.profileActivated && !this.gameplayActive.get()) {
            Logger.INSTANCE.logEvent(new GameplayStart());
            this.gameplayActive.set(true);
        }
    }

    public final void onBackground() {
        this.profileActivated = userAgent.isCurrentProfileActivated();
        this.foreground = false;
        // If the refreshed profile is no longer activated, no stop is logged and gameplayActive
        // stays set.
        if (this.profileActivated && this.gameplayActive.get()) {
            Logger.INSTANCE.logEvent(new GameplayStop());
            this.gameplayActive.set(false);
        }
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.inactive));
        Logger.INSTANCE.logEvent(new AppStateChanged(AppStateType.backgrounded, AppStateType.foregrounded));
    }

    public final void onProfileChanged() {
        // Captured before the refresh so the transition can be classified; an unchanged state
        // takes neither branch.
        boolean prevProfileActive = this.profileActivated;
        this.profileActivated = this.userAgent.isCurrentProfileActivated();
        Boolean.valueOf(prevProfileActive);
        Boolean.valueOf(this.profileActivated);
        // Deactivation stops active gameplay. Activation starts it in the foreground regardless
        // of eligibility; in the background it makes gameplay eligible, so the return starts it.
        if (prevProfileActive && !this.profileActivated) {
            if (this.gameplayActive.get()) {
                Logger.INSTANCE.logEvent(new GameplayStop());
                this.gameplayActive.set(false);
            }
        } else if (!prevProfileActive && this.profileActivated && !this.gameplayActive.get()) {
            if (!this.foreground) {
                this.gameplayEligible.set(true);
            } else {
                Logger.INSTANCE.logEvent(new GameplayStart());
                this.gameplayActive.set(true);
            }
        }
    }
}
