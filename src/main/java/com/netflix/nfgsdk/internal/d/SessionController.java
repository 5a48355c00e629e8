/*
 * An agent that also handles SDK events, starts and stops a session, reports whether it is active
 * or enabled, and reacts to pause and resume.
 */
package com.netflix.nfgsdk.internal.d;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.mediaclient.service.Agent;

public interface SessionController extends NetflixSdkEventHandler, Agent {

    void startSession();

    void stopSession();

    boolean isSessionActive();

    boolean isEnabled();

    void onPause();
    
    void onResume();
}
