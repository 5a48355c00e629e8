/*
 * Decides when the session logger's start (AuthFailureError()) and stop (JSONException()) are
 * called. The inputs are the app's foreground state, whether the current profile is activated, and
 * network-event callbacks. pending marks that a session may start, and started marks that one is
 * running. A start is guarded by started being false and a stop by it being true, so the two calls
 * alternate. The constructor registers the listener, may start a session at once, begins a
 * repeating tick on the service's looper and logs the initial app state.
 */
package com.netflix.nfgsdk.internal.d;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.android.app.AuthFailureError;
import com.netflix.mediaclient.service.user.UserAgent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GameSessionMonitor {
  /**
   * Delay between runs of onTimeout: 60 000 ms.
   */
  private static long timeoutMs = TimeUnit.SECONDS.toMillis(60);

  private final com.netflix.nfgsdk.internal.graphql.data.d.GameplaySessionLogger sessionHandler;
  private final Handler handler;
  private com.netflix.nfgsdk.b.NetworkError networkEvents;
  private AuthFailureError foregroundState;
  private com.netflix.nfgsdk.b.NetworkError.JSONException listener;
  private UserAgent userAgent;

  /**
   * foreground is changed only by onForeground and onBackground; profileActive caches the last
   * value read from userAgent, and onProfileChanged compares against it.
   */
  private boolean foreground;
  private boolean profileActive;
  // set by the listener's valueOf() callback and cleared by its AuthFailureError() callback
  private boolean wasForeground;

  // whether a session may be started
  private AtomicBoolean pending = new AtomicBoolean(false);

  // whether a session is currently started
  private AtomicBoolean started = new AtomicBoolean(false);

  private final Runnable timeoutRunnable = () -> onTimeout();

  public GameSessionMonitor(com.netflix.mediaclient.service.AgentServiceProvider serviceProvider,
      com.netflix.nfgsdk.internal.graphql.data.d.GameplaySessionLogger sessionHandler) {
    this.listener = new com.netflix.nfgsdk.b.NetworkError.JSONException() {
      @Override
      public void valueOf() {
        profileActive = userAgent.isCurrentProfileActivated();

        // Stops only a running session, and clears pending so that the next AuthFailureError() can
        // claim it again.
        if (started.get() && profileActive) {
          pending.set(false);
          GameSessionMonitor.this.sessionHandler.JSONException();
          started.set(false);
        }

        wasForeground = true;
      }

      @Override
      public void AuthFailureError() {
        profileActive = userAgent.isCurrentProfileActivated();
        // Example: a session is running, the profile is active and the app is in the foreground.
        // valueOf() stops it and clears pending, then AuthFailureError() finds pending false and
        // starts a fresh one. A second AuthFailureError() alone does nothing because wasForeground
        // was reset.
        if (wasForeground) {
          // start a session only if none may be started yet, the profile is active and the app is
          // in the foreground
          if (pending.getAndSet(true) == false) {
            if (profileActive && foreground && started.get() == false) {
              GameSessionMonitor.this.sessionHandler.AuthFailureError();
              started.set(true);
            }
          }
        }
        wasForeground = false;
      }
    };

    this.sessionHandler = sessionHandler;
    // Ticks run on the looper supplied by the service provider, not on the caller's thread.
    this.handler = new Handler(serviceProvider.values().getLooper());

    this.foregroundState = serviceProvider.AuthFailureError();
    this.networkEvents = serviceProvider.NetworkError();
    this.networkEvents.valueOf(listener);
    this.userAgent = serviceProvider.getAgent(UserAgent.class);
    this.profileActive = userAgent.isCurrentProfileActivated();
    this.foreground = foregroundState.valueOf();

    // An immediate start also needs a positive value from foregroundState.JSONException();
    // otherwise pending stays false, and onForeground alone will not start a session.
    boolean gainedFocus = foregroundState.JSONException() > 0;
    if (profileActive && foreground && gainedFocus) {
      pending.set(true);
      sessionHandler.AuthFailureError();
      started.set(true);
    }

    // The first tick runs as soon as the looper reaches it, and onTimeout then reposts itself
    // every timeoutMs.
    handler.post(timeoutRunnable);

    // The initial state is logged with none as the previous state.
    AppStateType newState = foregroundState.valueOf() ?
        AppStateType.foregrounded : AppStateType.backgrounded;
    Logger.INSTANCE.logEvent(new AppStateChanged(sessionHandler.values(),
        newState, AppStateType.none));
  }

  // runs periodically and notifies the session handler while in the foreground
  private void onTimeout() {
    // In the background the tick skips NetworkError() but still reposts, so the loop keeps
    // running.
    if (foregroundState.valueOf()) {
      sessionHandler.NetworkError();
    }

    // Removing before posting keeps at most one tick queued.
    handler.removeCallbacks(timeoutRunnable);
    handler.postDelayed(timeoutRunnable, timeoutMs);
  }

  public final void onForeground() {
    profileActive = this.userAgent.isCurrentProfileActivated();
    foreground = true;

    Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
    Logger.INSTANCE.logEvent(new AppStateChanged(sessionHandler.values(),
        AppStateType.foregrounded, AppStateType.backgrounded));

    // Resumes only a session that was allowed earlier and is not already running; pending stays
    // set, so each return to the foreground can start it again.
    if (pending.get() && profileActive && !started.get()) {
      sessionHandler.AuthFailureError();
      started.set(true);
    }
  }

  public final void onBackground() {
    profileActive = userAgent.isCurrentProfileActivated();
    foreground = false;

    // Stops without clearing pending, so the next onForeground can start the session again.
    if (profileActive && started.get()) {
      sessionHandler.JSONException();
      started.set(false);
    }

    Logger.INSTANCE.addContext(new EngagementState(EngagementType.inactive));
    Logger.INSTANCE.logEvent(new AppStateChanged(sessionHandler.values(),
        AppStateType.backgrounded, AppStateType.foregrounded));
  }

  public final void onProfileChanged() {
    boolean previousProfileActive = profileActive;
    profileActive = userAgent.isCurrentProfileActivated();

    // Active to inactive stops a running session; inactive to active starts one in the foreground
    // or marks it pending in the background; an unchanged value does nothing.
    if (previousProfileActive && (!profileActive)) {
      if (started.get())
      {
        sessionHandler.JSONException();
        started.set(false);
      }
    } else if (!previousProfileActive && profileActive && started.get() == false) {
      // In the background the session only becomes pending, so the return to the foreground
      // starts it.
      if (!foreground) {
        pending.set(true);
      } else {
        sessionHandler.AuthFailureError();
        started.set(true);
      }
    }
  }
}
