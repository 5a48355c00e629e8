/*
 * Gives the profile workflows the agent's handler, the agent, its user state and the MSL agent.
 * refreshProfiles sends an account request under the registry's current credentials and, on
 * success, converts the answer through toUserProfiles into the stored list. Each account profile
 * becomes a JSON object with the keys that the user profile class reads.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.service.webclient.model.leafs.game.Account;
import com.netflix.mediaclient.service.webclient.model.leafs.game.Profile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the profile workflows: the agent's handler, the agent, its state and the MSL agent.
 * refreshProfiles(callback) asks the server for the account again and takes its profile list (with each
 * profile's handle and handle configuration).
 */
public abstract class ProfileWorkflow {
    final Handler handler;
    final UserAgentImpl userAgent;
    final CurrentUserState userState;
    final com.netflix.mediaclient.service.msl.MslAgent mslAgent;

    ProfileWorkflow(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.MslAgent mslAgent) {
        this.handler = handler;
        this.userAgent = userAgent;
        // The user state object is fetched once here, and every later call works on that same
        // object.
        this.userState = userAgent.getCurrentUserState();
        this.mslAgent = mslAgent;
    }

    /** Refreshes the profile list; the callback, if any, gets the status and the current profile. */
    public final void refreshProfiles(UserAgentCallback userAgentCallback) {
        com.netflix.mediaclient.service.user.c.RefreshAccountRequest request = new com.netflix.mediaclient.service.user.c.RefreshAccountRequest((account, status) -> {
            // On a failed status or a null account the stored list is left unchanged, but the
            // callback is still told the status along with the current profile.
            if (status.isSucceeded() && account != null) {
                userState.updateProfiles(toUserProfiles(account), false);
            }
            EventSender.deliverProfileResult(handler, status, userState.getCurrentProfile(), userAgentCallback);
        });
        // Both the credential id and its provider come from the registry, so the request goes out
        // as whichever user key the registry holds at the time it is sent.
        request.JSONException(new UserCredentials(userState.getCredentialRegistry().valueOf(), null, userState.getCredentialRegistry()));
        mslAgent.addRequest(request);
    }

    /** The account's profiles; the owner's is the primary one. */
    static List<UserProfile> toUserProfiles(Account account) {
        List<UserProfile> profiles = new ArrayList<>();
        // A null profile list gives an empty list, never null, so updateProfiles always receives a
        // list.
        if (account.profiles == null) {
            return profiles;
        }
        for (Profile profile : account.profiles) {
            JSONObject json = new JSONObject();
            try {
                json.put("guid", profile.guid);
                json.put("name", profile.name);
                // Only the profile whose guid equals ownerGuid is marked primary; a null guid is
                // never primary, for example guid "a" with ownerGuid "a" gives true, and guid null
                // gives false.
                json.put("isPrimary", profile.guid != null && profile.guid.equals(account.ownerGuid));
                json.put("isPinLocked", profile.isPinLocked);
                json.put("isKids", profile.isKids);
                json.put("primaryLanguage", profile.primaryLanguage);
                // Avatar, full handle and handle configuration are written only when their source
                // objects are present; otherwise the key is left out entirely.
                if (profile.avatar != null) {
                    json.put("avatar", new JSONObject().put("url", profile.avatar.url));
                }
                if (profile.publicIdentity != null && profile.publicIdentity.handle != null) {
                    json.put("fullHandle", profile.publicIdentity.handle.fullHandle);
                }
                Profile.HandleConfiguration handle = profile.publicIdentityConfiguration == null ? null
                        : profile.publicIdentityConfiguration.handleConfiguration;
                // The handle configuration is written only when the minimum length, maximum length
                // and pattern are all non-null; a partial configuration is dropped as a whole.
                if (handle != null && handle.handleMinLength != null && handle.handleMaxLength != null && handle.handlePattern != null) {
                    json.put("handleConfiguration", new JSONObject().put("minHandleLength", handle.handleMinLength)
                            .put("maxHandleLength", handle.handleMaxLength).put("handlePattern", handle.handlePattern)
                            .put("isHandleRequired", handle.isHandleRequired));
                }
            } catch (JSONException ignored) {
            }
            // One entry is added for each account profile, in the account's order.
            profiles.add(new com.netflix.mediaclient.service.webclient.model.leafs.JSONException(json));
        }
        return profiles;
    }
}
