package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;
import com.netflix.mediaclient.util.PreferenceUtils;

/**
 * The current profile's id, kept under "useragent_current_profile_id": the user the MSL requests
 * and the web requests are sent for, and the guid the profile-bound requests name.
 */
public final class ServerError implements MSLUserCredentialRegistry, UserCredentialRegistry, logDx {
    private final Context context;
    private String profileId;

    ServerError(Context context, com.netflix.mediaclient.service.AgentServiceProvider serviceProvider) {
        this.context = context;
    }

    /** Sets the current profile id and keeps it. */
    public void JSONException(String id) {
        this.profileId = id;
        PreferenceUtils.putStringPref(context, "useragent_current_profile_id", id);
    }

    @Override
    public String valueOf() {
        return profileId;
    }

    /** Forgets the current profile id. */
    public void ParseError() {
        this.profileId = null;
        PreferenceUtils.removePref(context, "useragent_current_profile_id");
    }

    /** No user authentication data: the MSL agent sends the user tokens it holds for the id. */
    @Override
    public com.netflix.msl.g.CacheDispatcher Cache$Entry() {
        return null;
    }

    @Override
    public String CacheDispatcher() {
        return profileId;
    }

    @Override
    public String getId() {
        return profileId;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public boolean matches(com.netflix.mediaclient.util.AuthorizationCredentials credentials) {
        return credentials != null && profileId != null && profileId.equals(credentials.userId);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getSecret() {
        return null;
    }
}
