/*
 * Fixes the shared settings of an MSL configuration request built on the msl.e Cache$Entry base.
 * These are high priority, the CONFIG request type and the masterConfig resource path. MSL headers
 * are merged over the parent's headers, and the parameters gain device headers and an msl_v1
 * Content-Encoding; subclasses supply the rest.
 */
package com.netflix.mediaclient.service.configuration.d;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

abstract class Cache$Entry<T> extends com.netflix.mediaclient.service.msl.e.Cache$Entry<T> {
	@Override
	public final Request.Priority Request()
	{
		return Request.Priority.HIGH;
	}

	@Override
	public final Object ExecutorDelivery()
	{
		return com.netflix.mediaclient.net.RequestType.CONFIG;
	}

	@Override
	public final void RequestQueue$RequestFilter()
	{
		CacheDispatcher(Cache$Entry.CacheDispatcher$1().BuildConfig(null));
	}

	@Override
	public final Map<String, String> NoConnectionError()
		throws com.android.volley.AuthFailureError
	{
		Map<String, String> netflixHeaders = super.NoConnectionError();
		Map<String, String> msl_header = Cache$Entry.CacheDispatcher$1().BuildConfig();
		// putAll lets MSL header values replace parent entries with the same name; when the parent
		// gives null, the MSL map itself is returned.
		if(netflixHeaders != null)
		{
			netflixHeaders.putAll(msl_header);
		} else
		{
			netflixHeaders = msl_header;
		}
		return netflixHeaders;
	}

	@Override
	public final Map<String, String> NetworkDispatcher$NetworkCallback()
		throws com.android.volley.AuthFailureError
	{
		Map<String, String> params = super.NetworkDispatcher$NetworkCallback();
		// A null parent map is replaced so addDeviceHeaders always has a map to fill.
		if(params == null)
		{
			params = new HashMap<String, String>();
		}
		com.netflix.mediaclient.util.AuthorizationCredentials.addDeviceHeaders(BuildConfig_4, params);
		// Put after the device headers, so this value replaces any Content-Encoding entry already
		// in the map.
		params.put("Content-Encoding", "msl_v1");
		return params;
	}

	@Override
	public final String Request$ResourceLocationType()
	{
		return "/android/samurai/masterConfig";
	}
}
