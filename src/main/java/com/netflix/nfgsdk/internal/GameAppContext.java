/*
 * Holds the application Context, a Gson instance, the construction time and a game unique id, and
 * creates the SDK UI implementation, all exposed through the PlatformClientContext getters. The
 * constructor works in a fixed order. It rejects a null context, records the start time and
 * initialises AppIdentity. It then obtains the id source reflectively and stores the id in
 * preferences under nf_game_unique_id. Finally it builds SdkUiImpl with this context.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.PreferenceUtils;

public class GameAppContext implements PlatformClientContext {

    private final Context appContext;
    private final long startTimeMillis;
    private final String gameUniqueId;
    private final Gson gson;
    private final SdkUiImpl sdkUi;

    public GameAppContext(Context context, Gson gson) {
        // A null context throws IllegalArgumentException right after this assignment, before
        // AppIdentity or preferences are touched.
        appContext = context;

        if (context == null) {
            throw new IllegalArgumentException("appContext can't be null");
        }
        // Wall-clock milliseconds at construction, returned by getStartTimeMillis().
        this.startTimeMillis = System.currentTimeMillis();

        AppIdentity.init(context);
        com.netflix.msl.a.NetworkError uniqueIdSource;
        try {
            // the id source is resolved reflectively through a static factory method
            uniqueIdSource = (com.netflix.msl.a.NetworkError) ((Class<?>) com.netflix.mediaclient.b.NoConnectionError.AuthFailureError(
                    (byte) KeyEvent.getModifierMetaStateMask() + 105,
                    KeyEvent.normalizeMetaState(0) + 41,
                    (char) Color.green(0)))
                    .getMethod("AuthFailureError").invoke(null);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            // Reflection failures are unwrapped to their cause, such as an
            // InvocationTargetException's target, and leave the constructor as an undeclared
            // exception.
            throw sneakyThrow(cause != null ? cause : t);
        }
        gameUniqueId = uniqueIdSource.NetworkError();
        PreferenceUtils.putStringPref(context, "nf_game_unique_id", gameUniqueId);

        this.gson = gson;
        // SdkUiImpl is built last and receives this after every other field is set, so it sees a
        // fully initialised context.
        sdkUi = new SdkUiImpl(this);
    }

    @Override
    public final long getStartTimeMillis() {
        return startTimeMillis;
    }

    @Override
    public final String getGameUniqueId() {
        return gameUniqueId;
    }

    @Override
    public final Context getContext() {
        return appContext;
    }

    @Override
    public final Gson getGson() {
        return gson;
    }

    @Override
    public final SdkUiApi getSdkUi() {
        return sdkUi;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
