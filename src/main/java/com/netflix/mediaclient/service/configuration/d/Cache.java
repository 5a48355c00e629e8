/*
 * Picks the request for a configuration fetch that reports to a configuration.a.Cache listener.
 * With a credential registry it builds a BuildConfig request and passes it the registry through
 * AuthFailureError. Without one it builds an ExecutorDelivery request.
 */
package com.netflix.mediaclient.service.configuration.d;

import android.content.Context;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.configuration.ExecutorDelivery$1;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

import java.util.List;

public final class Cache {

	private Context context;
	private ConfigurationAgent agent;

	public Cache(Context context, ConfigurationAgent agent) {
		this.context = context;
		this.agent = agent;
	}

	// Uses the MSL request when a credential registry is available, the plain web request otherwise.
	public final com.netflix.mediaclient.a.BuildConfig BuildConfig(
			MSLUserCredentialRegistry userCredentialRegistry,
			List<String> paths,
			com.netflix.mediaclient.service.configuration.a.Cache listener) {
		if(userCredentialRegistry != null) {
			com.netflix.mediaclient.service.msl.e.CacheDispatcher<ExecutorDelivery$1> dispatcher = new BuildConfig(context, paths, listener);
			if (userCredentialRegistry != null) {
				dispatcher.AuthFailureError(userCredentialRegistry);
			}
			return dispatcher;
		} else {
			// Only this branch passes the ConfigurationAgent on to the request.
			return new ExecutorDelivery(context, agent, paths, listener);
		}
	}
}
