/*
 * Plain web configuration request built on JSONException, holding the ConfigurationAgent, the
 * requested path list and a logIx listener. The response string is parsed by NetworkError.valueOf.
 * On success the parsed Request goes to the listener with OK; on failure a config ErrorOccurred
 * event is logged and the listener gets null with the failing status. The GET URL is made of the
 * method tag, every endpoint request parameter and the ESN taken from the agent.
 */
package com.netflix.mediaclient.service.configuration.d;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.configuration.a.Request;
import com.netflix.mediaclient.service.configuration.a.logIx;
import com.netflix.mediaclient.util.MultiValueMap;
import com.netflix.mediaclient.util.Request.Priority;

import java.net.URLEncoder;
import java.util.List;

final class ServerError extends JSONException {
	private ConfigurationAgent agent;
	private List<String> list;
	private boolean clearCache;
	private final logIx listener;

	ServerError(Context context, ConfigurationAgent configurationAgent,
			List<String> list, logIx listener) {
		super(context);
		agent = configurationAgent;
		this.list = list;
		clearCache = false;
		this.listener = listener;
	}

	@Override
	public final void NetworkError(Object response) {
		Request configurationResponse = (Request) response;
		// A null listener simply drops the result.
		if (listener != null) {
			listener.AuthFailureError(configurationResponse,
					com.netflix.mediaclient.android.app.UserStatuses.OK);
		}
	}

	@Override
	public final Object ServerError() {
		return com.netflix.mediaclient.net.RequestType.CONFIG;
	}

	@Override
    public final List<String> eventAdded() {
        return list;
    }

	@Override
	public final void valueOf(Status status) {
		// Every failure is logged as a config error before the listener is told. The log carries
		// the status name and status.getStatusCode().valueOf() as text.
		Logger.INSTANCE
				.logEvent(new ErrorOccurred(
						ErrorType.config,
						new com.netflix.cl.model.game.Error(
								status.getStatusCode().name(), String
										.valueOf(status.getStatusCode()
												.getValue()),
								null, null)));
		// The event is logged whether or not a listener is set.
		if (listener != null) {
			listener.AuthFailureError(null, status);
		}
	}

	@Override
	public final Object ParseError(String paramString)
			throws com.netflix.android.volley.VolleyError {
		// Same parser as the MSL values request, so both paths give the listener the same Request
		// type.
		return NetworkError.valueOf(paramString);
	}

	@Override
	public final boolean reinitForVppa() {
		return false;
	}

	// Builds the GET URL: method tag, every request parameter and the ESN, if any.
	@Override
	public final String JSONException(String tags) {
		String methodTag = ExtLogger();
		StringBuilder builder = new StringBuilder(tags).append(
				com.netflix.mediaclient.util.Request.keyValue("method", "get", "?")).append(methodTag);
		@SuppressWarnings("unchecked")
		MultiValueMap<String, String> postParams = (MultiValueMap<String, String>) JSONException.getRequestParams();
		for (String key : postParams.keySet()) {
			for (String value : postParams.getAll(key)) {
				// Only values are URL-encoded, with the single-argument URLEncoder.encode; keys go
				// in as they are.
				builder.append(com.netflix.mediaclient.util.Request.keyValue(key, URLEncoder.encode(value), "&"));
			}
		}
		String esnParam = canSendEvent();
		// canSendEvent gives null when no ESN is available, and this check leaves it out then.
		if (com.netflix.mediaclient.util.Request.Priority.isNotEmptyOrNull(esnParam)) {
			builder.append(esnParam);
		}
		values(builder);
		return builder.toString();
	}
	
	@Override
    public final String canSendEvent() {
        // A missing provider or a null ESN yields null. Example: ESN "a b" is encoded to give
        // "&esn=a+b".
        if (agent.getEsnProvider() != null) {
            String esn = agent.getEsnProvider().NoConnectionError();
            if (esn != null) {
                return "&" + "esn" + "=" + URLEncoder.encode(esn);
            }
        }

        return null;
    }
}
