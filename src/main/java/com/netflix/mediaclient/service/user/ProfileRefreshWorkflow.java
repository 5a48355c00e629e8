/*
 * Builds a ProfileWorkflow from the agent's handler, the agent and the MSL agent and adds nothing,
 * so refreshProfiles is all it offers.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

/**
 * Refreshes the account's profile list (refreshProfiles(callback)).
 */
final class ProfileRefreshWorkflow extends ProfileWorkflow {
    ProfileRefreshWorkflow(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.MslAgent mslAgent) {
        super(handler, userAgent, mslAgent);
    }
}
