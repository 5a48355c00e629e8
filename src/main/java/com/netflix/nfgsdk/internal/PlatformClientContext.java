package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;

/**
 * What the platform and its agents get from the game's app: start time, unique id, Android
 * context, Gson and the SDK UI.
 */
public interface PlatformClientContext {
    long getStartTimeMillis();

    String getGameUniqueId();

    Context getContext();

    Gson getGson();

    SdkUiApi getSdkUi();
}
