/*
 * Holds a user id together with a CacheDispatcher and a DefaultRetryPolicy set at construction,
 * and describes them in toString. The static join helper is independent of the fields and
 * concatenates strings with semicolons.
 */
package com.netflix.mediaclient.util;

import com.netflix.msl.f.CacheDispatcher;
import com.netflix.msl.f.DefaultRetryPolicy;

import java.util.List;

public final class RenewUserAuthenticationData {
    // userId
    public String userId;
    // masterToken
    public CacheDispatcher masterToken;
    // userIdToken
    public DefaultRetryPolicy userIdToken;

    // Joins the items with ";"
    public static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // The flag puts the separator only between items: ["a", "b"] gives "a;b", one item gives
        // just that item, and an empty list gives "".
        boolean first = true;
        for (int i = 0; i < list.size(); i++) {
            if (first) {
                first = false;
            } else {
                sb.append(";");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    public final String toString() {
        return "RenewUserAuthenticationData{userId='" + this.userId + '\'' + ", masterToken=" + this.masterToken + ", userIdToken=" + this.userIdToken + '}';
    }

    public RenewUserAuthenticationData(String userId, CacheDispatcher masterToken, DefaultRetryPolicy userIdToken)
    {
        this.userId = userId;
        this.masterToken = masterToken;
        this.userIdToken = userIdToken;
    }
}
