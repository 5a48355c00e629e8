package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.annotations.SerializedName;

/**
 * A text the server gives in the user's language.
 */
public final class LocalizedStrings {
    @SerializedName("value")
    public String value;

    public LocalizedStrings() {
    }

    @Override
    public String toString() {
        return "LocalizedStrings{value='" + value + "'}";
    }
}
