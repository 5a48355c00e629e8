/*
 * Answers a shared logout check from a read of the logout store. It reports on the agent's handler
 * whether this app was signed out elsewhere.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

class SharedLogoutStoreCallback implements NgpStoreApi.ReadListener<NgpStoreApi.LogoutStoreBlob> {
    final UserAgent.SharedLogoutCheckCallback callback;
    final UserAgentImpl userAgent;

    SharedLogoutStoreCallback(UserAgentImpl userAgent, UserAgent.SharedLogoutCheckCallback sharedLogoutCheckCallback) {
        this.userAgent = userAgent;
        this.callback = sharedLogoutCheckCallback;
    }

    @Override // com.netflix.nfgsdk.internal.storage.NgpStoreApi.ReadListener
    public boolean isResponseValid(NgpStoreApi.LogoutStoreBlob logoutStoreBlob) {
        // A blob is a valid response only when present and written by a different package; a blob
        // this app wrote itself is rejected.
        return (logoutStoreBlob == null || this.userAgent.appContext.getPackageName().equals(logoutStoreBlob.writer)) ? false : true;
    }

    @Override // com.netflix.nfgsdk.internal.storage.NgpStoreApi.ReadListener
    public void onNgpStoreReadDone(NgpStoreApi.LogoutStoreBlob logoutStoreBlob) {
        boolean valid = true;
        // The answer is whatever isSignedOutElsewhere returns for this context and blob; a false
        // result is logged before being passed on.
        boolean hasStore = EventSender.isSignedOutElsewhere(this.userAgent.appContext, logoutStoreBlob);
        if (!hasStore) {
            com.netflix.mediaclient.e.values.debug("nf_userAgent", "%s onNgpStoreReadDone logoutStore is null", this.userAgent.appContext.getPackageName());
            valid = false;
        }
        // Delivered through the agent's handler rather than by calling the callback directly.
        EventSender.deliverSharedLogoutCheck(this.userAgent.handler, valid, this.callback);
    }
}
