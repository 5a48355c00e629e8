/*
 * Passes the end of a password sign-in from PasswordLoginWorkflow to the agent's caller and
 * listeners, posting both on the agent's handler. The profile sent with the result is the one
 * current when sign-in completes, so after a failure it is whatever profile was current before.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

class PasswordLoginDoneCallback implements PasswordLoginWorkflow.PasswordLoginCallback {
    final UserAgentCallback callback;
    final UserAgentImpl userAgent;

    PasswordLoginDoneCallback(UserAgentImpl userAgent, UserAgentCallback userAgentCallback) {
        this.userAgent = userAgent;
        this.callback = userAgentCallback;
    }

    @Override // com.netflix.mediaclient.service.user.PasswordLoginWorkflow.PasswordLoginCallback
    public void onPasswordLoginComplete(Status status) {
        com.netflix.mediaclient.e.values.debug("nf_userAgent", "onPasswordLoginComplete status=%s", status);
        // The result goes to the callback first, then listeners are notified. This happens
        // whatever the status, including failures.
        EventSender.deliverSignInResult(this.userAgent.handler, status, this.userAgent.userState.getCurrentProfile(), this.callback);
        logEx.notifySignedIn(this.userAgent.handler, this.userAgent.listeners);
    }
}
