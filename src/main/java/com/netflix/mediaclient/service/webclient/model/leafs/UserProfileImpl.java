/*
 * Stores one user profile's identity, flags, avatar URL and several game-related values. These are
 * filled by one of three constructors or by setters, and toString writes a subset of them back to
 * JSON. The JSONObject constructor and toString share their keys and the nested avatar.url shape,
 * so parsing a toString result again restores guid, name, flags, avatar URL, gaming and logging
 * ids and primary language. The ucid, handle configuration, gamer access token and full handle are
 * set only by setters and never appear in toString output, so such a round trip drops them.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.Request.Priority;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileImpl implements UserProfile {
    /**
     * SerializedName sets the key Gson uses for each annotated field. These keys match the ones
     * read by the JSONObject constructor, except that the JSONObject path takes the avatar URL
     * from a nested avatar object.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("guid")
    private String guid;
    @SerializedName("isPinLocked")
    private boolean isPinLocked;
    @SerializedName("isKids")
    private boolean isKids;
    private boolean isPrimary;
    private String avatarUrl;
    @SerializedName("profileGamingId")
    private String profileGamingId;
    @SerializedName("profileLoggingId")
    private String profileLoggingId;
    @SerializedName("primaryLanguage")
    private String primaryLanguage;
    private String ucid;
    private HandleConfiguration handleConfiguration;
    private String gamerAccessToken;
    private String fullHandle;

    /**
     * Leaves every field null or false until setters assign them.
     */
    public UserProfileImpl() {
    }

    public UserProfileImpl(String guid, String name, String avatarUrl, boolean primary, boolean pinLocked,
             boolean kids, String profileGamingId, String profileLoggingId, String primaryLanguage) {
        this.guid = guid;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.isPrimary = primary;
        this.isPinLocked = pinLocked;
        this.isKids = kids;
        this.profileGamingId = profileGamingId;
        this.profileLoggingId = profileLoggingId;
        this.primaryLanguage = primaryLanguage;
    }

    /**
     * Each key is read only when it is present and non-null, because isNull is also true for a
     * missing key, so absent keys give null or false. The reads run in order, and one
     * JSONException stops all the rest. For example, if isPinLocked holds a non-boolean value,
     * guid, name and isPrimary stay set while every later field keeps its default.
     */
    public UserProfileImpl(JSONObject profileJson) {
        try {
            this.guid = profileJson.isNull("guid") ? null : profileJson.getString("guid");
            this.name = profileJson.isNull("name") ? null : profileJson.getString("name");
            this.isPrimary = profileJson.isNull("isPrimary") ? false : profileJson.getBoolean("isPrimary");
            this.isPinLocked = profileJson.isNull("isPinLocked") ? false : profileJson.getBoolean("isPinLocked");
            this.isKids = profileJson.isNull("isKids") ? false : profileJson.getBoolean("isKids");
            // The avatar URL sits one level down, as {"avatar":{"url":...}}. Without an avatar
            // object, avatarUrl stays null.
            JSONObject avatarUrl = profileJson.isNull("avatar") ? null : profileJson.getJSONObject("avatar");
            if (avatarUrl != null) {
                this.avatarUrl = avatarUrl.isNull("url") ? null : avatarUrl.getString("url");
            }
            this.profileGamingId = profileJson.isNull("profileGamingId") ? null : profileJson.getString("profileGamingId");
            this.profileLoggingId = profileJson.isNull("profileLoggingId") ? null : profileJson.getString("profileLoggingId");
            this.primaryLanguage = profileJson.isNull("primaryLanguage") ? null : profileJson.getString("primaryLanguage");
        } catch (JSONException e) {
        }
    }

    @Override
    public String getProfileName() {
        return name;
    }

    @Override
    public boolean isPrimaryProfile() {
        return isPrimary;
    }

    @Override
    public String getProfileGuid() {
        return guid;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public boolean isKidsProfile() {
        return isKids;
    }

    @Override
    public boolean isProfilePinLocked() {
        return isPinLocked;
    }

    @Override
    public void setGamerProfileId(String profileGamingId) {
        this.profileGamingId = profileGamingId;
    }

    @Override
    public String getGamerProfileId() {
        return profileGamingId;
    }

    @Override
    public void setLoggingId(String profileLoggingId) {
        this.profileLoggingId = profileLoggingId;
    }

    @Override
    public String getLoggingId() {
        return profileLoggingId;
    }

    @Override
    public String getPrimaryLanguage() {
        return primaryLanguage;
    }

    @Override
    public String getUcid() {
        return ucid;
    }

    @Override
    public void setUcid(String ucid) {
        this.ucid = ucid;
    }

    @Override
    public HandleConfiguration getHandleConfiguration() {
        return handleConfiguration;
    }

    @Override
    public void setHandleConfiguration(HandleConfiguration handleConfiguration) {
        this.handleConfiguration = handleConfiguration;
    }

    @Override
    public String getGamerAccessToken() {
        return gamerAccessToken;
    }

    @Override
    public void setGamerAccessToken(String gamerAccessToken) {
        this.gamerAccessToken = gamerAccessToken;
    }

    @Override
    public String getFullHandle() {
        return fullHandle;
    }

    @Override
    public void setFullHandle(String fullHandle) {
        this.fullHandle = fullHandle;
    }

    @Override
    public String toString() {
        // guid and name are always put, but org.json drops a key that is put with null, so null
        // values vanish from the output. The optional string fields go in only when
        // Priority.isNotEmptyOrNull accepts them.
        JSONObject json = new JSONObject();
        try {
            json.put("guid", getProfileGuid());
            if (Priority.isNotEmptyOrNull(getGamerProfileId())) {
                json.put("profileGamingId",  getGamerProfileId());
            }
            if (Priority.isNotEmptyOrNull(getLoggingId())) {
                json.put("profileLoggingId",  getLoggingId());
            }
            json.put("name", getProfileName());
            // Flags are always written, so a false flag still appears, for example as
            // "isKids":false.
            json.put("isPrimary", isPrimaryProfile());
            json.put("isPinLocked",  isProfilePinLocked());
            json.put("isKids", isKidsProfile());
            if (Priority.isNotEmptyOrNull(getPrimaryLanguage())) {
                json.put("primaryLanguage",  getPrimaryLanguage());
            }
            if (Priority.isNotEmptyOrNull(getAvatarUrl())) {
                // The avatar URL is nested under avatar to match the shape the JSONObject
                // constructor reads.
                JSONObject avatarUrl = new JSONObject();
                json.put("avatar", avatarUrl);
                avatarUrl.put("url", getAvatarUrl());
            }
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
