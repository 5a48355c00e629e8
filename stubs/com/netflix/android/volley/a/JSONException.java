package com.netflix.android.volley.a;

/**
 * Stand-in for the Volley fork's HTTP stack: Volley's HurlStack (HttpURLConnection).
 */
public class JSONException extends com.android.volley.toolbox.HurlStack {
}
