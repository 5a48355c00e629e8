/*
 * Each avatar size carries a fixed string that getServerName returns as given, for example SIZE_64
 * yields "AVATAR_SIZE_64".
 */
package com.netflix.mediaclient.service.user;

public enum AvatarSize {
    SIZE_32("AVATAR_SIZE_32"),
    SIZE_64("AVATAR_SIZE_64"),
    SIZE_100("AVATAR_SIZE_100"),
    SIZE_200("AVATAR_SIZE_200"),
    SIZE_320("AVATAR_SIZE_320");

    private String serverName;

    private AvatarSize(String serverName) {
        this.serverName = serverName;
    }

    public final String getServerName() {
        return serverName;
    }
}
