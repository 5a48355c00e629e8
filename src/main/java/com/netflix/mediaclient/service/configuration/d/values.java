package com.netflix.mediaclient.service.configuration.d;

import android.content.Context;

import com.netflix.android.volley.VolleyError;
import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.a.Request;
import com.netflix.mediaclient.service.configuration.a.logIx;

import java.util.List;

/**
 * MSL counterpart of ServerError. It reports to the listener the same way and parses with the same
 * NetworkError.valueOf.
 */
final class values extends valueOf {
    private final logIx listener;
    private final List<String> list;

    /**
     * A null listener is allowed, and results are then dropped.
     */
    values(Context context, List<String> paths, logIx configListener) {
        list = paths;
        listener = configListener;
    }

    @Override
    public final void valueOf(final Object response) {
        // The cast holds because JSONException(String) always produces this type.
        Request configurationResponse = (Request) response;
        if(listener != null) {
            listener.AuthFailureError(configurationResponse, com.netflix.mediaclient.android.app.valueOf.values);
        }
    }

    @Override
    public final List<String> ExtLogger() {
        return list;
    }

    @Override
    public final void values(final Status status) {
        // As on the web path, a failure is logged as a config error before the listener is told.
        Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.config,
                new com.netflix.cl.model.game.Error(status.valueOf().name(), String
                        .valueOf(status.valueOf()
                                .getValue()), null, null)));
        if(listener != null) {
            // The listener gets a null response on failure and must check the status first.
            listener.AuthFailureError(null, status);
        }
    }

    @Override
    public final Object JSONException(String jsonResponse) throws VolleyError {
        return NetworkError.valueOf(jsonResponse);
    }
}
