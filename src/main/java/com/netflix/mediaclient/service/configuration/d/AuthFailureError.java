/*
 * Picks how a configuration fetch for the given paths is sent, and both choices report to the same
 * logIx listener. With no MSL credential registry it builds a ServerError request, which also
 * keeps the ConfigurationAgent. With a registry it builds a values request and hands it the
 * registry through JSONException before returning it.
 */
package com.netflix.mediaclient.service.configuration.d;

import android.content.Context;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.configuration.a.Request;
import com.netflix.mediaclient.service.configuration.a.logIx;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

import java.util.List;

public final class AuthFailureError {

	private Context context;
	private ConfigurationAgent agent;

	public AuthFailureError(Context context, ConfigurationAgent agent) {
		this.context = context;
		this.agent = agent;
	}

	// Uses the MSL request when a credential registry is available, the plain web request otherwise.
	public final com.netflix.mediaclient.a.AuthFailureError valueOf(
			MSLUserCredentialRegistry userCredentialRegistry,
			List<String> paths,
			logIx listener) {
		if(userCredentialRegistry == null) {
			return new ServerError(context, agent, paths, listener);
		} else {
			// The values request gets only the context, paths and listener, not the agent.
			com.netflix.mediaclient.service.msl.d.values<Request> dispatcher = new values(context, paths, listener);
			if (userCredentialRegistry != null) {
				dispatcher.JSONException(userCredentialRegistry);
			}
			return dispatcher;
		}
	}
}
