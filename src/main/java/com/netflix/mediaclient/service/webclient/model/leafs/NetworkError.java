/*
 * Holds a user GUID and profile name, either set directly or parsed from a JSON string, and writes
 * them back as JSON in toString. Parsing and toString use the same keys, userGuid and profileName,
 * so passing a toString result to the string constructor restores both values.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.util.Request.Priority;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkError implements User {
    private String userGuid;
    private String profileName;
    public NetworkError(String userString) {
        try {
            JSONObject headerObject = null;
            // When Priority.isEmptyOrNull(userString) is true, an empty object is parsed, so both
            // fields end up null.
            if (Priority.isEmptyOrNull(userString)) {
                headerObject = new JSONObject();
            } else {
                // Text that is not a valid JSON object throws here, and the empty catch leaves
                // both fields null instead of failing construction.
                headerObject = new JSONObject(userString);
            }
            this.userGuid = headerObject.isNull("userGuid") ? null : headerObject.getString("userGuid");
            this.profileName = headerObject.isNull("profileName") ? null : headerObject.getString("profileName");
        } catch (JSONException car) {
        }

    }

    public NetworkError(String userGuid, String profileName) {
        this.userGuid = userGuid;
        this.profileName = profileName;
    }

    @Override
    public String getProfileName() {
        return this.profileName;
    }
    @Override
    public String getUserGuid() {
        return this.userGuid;
    }
    @Override
    public String toString() {
        JSONObject headerObject = new JSONObject();
        try {
            // org.json removes a key that is put with null, so a null field is left out of the
            // output; for example, the result is {"userGuid":"a1"} when profileName is null.
            headerObject.put("userGuid", getUserGuid());
            headerObject.put("profileName", getProfileName());
        } catch (JSONException car) {
        }
        return headerObject.toString();
    }
}
