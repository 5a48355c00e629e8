/*
 * Holds a userId together with netflixId and secureNetflixId strings as one value, and offers
 * static helpers that build a "prefix name=value" parameter and turn Profile records into
 * UserProfile objects. equals, hashCode and toString all cover the same three fields, so instances
 * with equal strings behave as the same key in maps and sets. The fields are public and mutable,
 * so reassigning one after an instance is stored in a hash-based collection changes its hash.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

import java.util.ArrayList;
import java.util.List;

public final class AuthorizationCredentials {
    public String netflixId;
    public String secureNetflixId;
    public String userId;

    /**
     * Leaves all three fields null, a state that equals and hashCode both accept.
     */
    public AuthorizationCredentials() {
    }

    public AuthorizationCredentials(String userId, String netflixId, String secureNetflixId) {
        this.userId = userId;
        this.netflixId = netflixId;
        this.secureNetflixId = secureNetflixId;
    }

    /**
     * Joins prefix, name, "=" and value with no escaping; for example formatParam("id", "42", "&")
     * gives "&id=42", and a null argument appears as the text "null".
     */
    public static String formatParam(String name, String value, String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(name);
        sb.append("=");
        sb.append(value);
        return sb.toString();
    }

    /**
     * Returns a new list in input order, and a null list gives an empty list. Each profile's guid
     * must be non-null because equals is called on it. Only a profile whose guid equals
     * currentProfileGuid gets true for the current flag.
     */
    public static List<UserProfile> toUserProfiles(List<Profile> list, String currentProfileGuid) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (Profile profile : list) {
                boolean equals = profile.guid.equals(currentProfileGuid);
                String guid = profile.guid;
                Boolean.valueOf(equals);
                // A missing avatar gives a null URL instead of an exception.
                String avatarUrl = null;
                if (profile.avatar != null) {
                    avatarUrl = profile.avatar.url;
                }
                String url = avatarUrl;
                String profileGuid = profile.guid;
                String name = profile.name;
                boolean pinLocked = profile.isPinLocked;
                boolean kids = profile.isKids;
                UserProfile userProfileImpl = new UserProfileImpl(profileGuid, name, url, equals, pinLocked, kids, null, null, profile.primaryLanguage);
                arrayList.add(userProfileImpl);
            }
        }
        return arrayList;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly the same runtime class, then compares userId, netflixId and
        // secureNetflixId in that order with null-safe checks, where two nulls count as equal.
        if (obj != null && getClass() == obj.getClass()) {
            AuthorizationCredentials authorizationCredentials = (AuthorizationCredentials) obj;
            String ownUserId = this.userId;
            if (ownUserId != null ? !ownUserId.equals(authorizationCredentials.userId) : authorizationCredentials.userId != null) {
                return false;
            }
            String ownNetflixId = this.netflixId;
            if (ownNetflixId != null ? !ownNetflixId.equals(authorizationCredentials.netflixId) : authorizationCredentials.netflixId != null) {
                return false;
            }
            String ownSecureNetflixId = this.secureNetflixId;
            String otherSecureNetflixId = authorizationCredentials.secureNetflixId;
            return ownSecureNetflixId != null ? ownSecureNetflixId.equals(otherSecureNetflixId) : otherSecureNetflixId == null;
        }
        return false;
    }

    public int hashCode() {
        String user = this.userId;
        int secureHash = 0;
        // Computes 31*(31*h(userId)+h(netflixId))+h(secureNetflixId), using 0 for a null field;
        // for example, all-null fields hash to 0, which agrees with equals.
        int userHash = (user != null ? user.hashCode() : 0) * 31;
        String netflix = this.netflixId;
        int combinedHash = (userHash + (netflix != null ? netflix.hashCode() : 0)) * 31;
        String secure = this.secureNetflixId;
        if (secure != null) {
            secureHash = secure.hashCode();
        }
        return combinedHash + secureHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AuthorizationCredentials{userId='");
        sb.append(this.userId);
        char quote = '\'';
        sb.append(quote);
        sb.append(", netflixId='");
        sb.append(this.netflixId);
        sb.append(quote);
        sb.append(", secureNetflixId='");
        sb.append(this.secureNetflixId);
        sb.append(quote);
        sb.append('}');
        return sb.toString();
    }
}
