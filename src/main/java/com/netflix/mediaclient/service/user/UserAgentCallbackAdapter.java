/*
 * Gives empty bodies for three callback methods, so subclasses override only the ones they need.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

public abstract class UserAgentCallbackAdapter implements UserAgentCallback
{
    public void BuildConfig(final Status status, final String first, final String second) {
    }

    public void Cache(final Status status, final String first, final String second) {
    }

    public void AuthFailureError(final Status status, final String first) {
    }
}
