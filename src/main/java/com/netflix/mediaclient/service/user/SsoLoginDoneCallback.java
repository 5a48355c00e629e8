package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.ui.api.ProfileGateReason;

class SsoLoginDoneCallback implements SsoLoginHandler.SsoLoginCallback {
    final UserAgentImpl userAgent;

    SsoLoginDoneCallback(UserAgentImpl userAgent) {
        this.userAgent = userAgent;
    }

    @Override // com.netflix.mediaclient.service.user.SsoLoginHandler.SsoLoginCallback
    public void onSsoLoginComplete(Status status) {
        com.netflix.mediaclient.e.values.debug("nf_userAgent", "onSsoLoginComplete %s", status);
        // Success opens the profile gate. The three SSO-token codes fall back to password login,
        // and any other status shows an error screen.
        if (status.NetworkError()) {
            this.userAgent.getContext().values().showProfileGate(ProfileGateReason.ssoTokenSignIn);
        } else if (status.valueOf() == StatusCode.SIGNIN_NO_SSO_TOKEN || status.valueOf() == StatusCode.CONSUME_SSO_TOKEN_FAILURE || status.valueOf() == StatusCode.CONSUME_SSO_TOKEN_INVALID) {
            this.userAgent.getContext().values().showLoginPasswordUi();
        } else {
            this.userAgent.getContext().values().launchErrorActivityForStatus(status);
        }
    }
}
