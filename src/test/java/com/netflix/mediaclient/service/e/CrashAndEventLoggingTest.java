package com.netflix.mediaclient.service.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.mediaclient.service.configuration.a.NetworkDispatcher$NetworkCallback;
import com.netflix.mediaclient.service.user.JSONException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashAndEventLoggingTest {

    /** Breadcrumbs and handled exceptions reach the crash reporter and go into the next crash's report. */
    @Test
    public void crashReportCarriesBreadcrumbsAndHandledExceptions() throws Exception {
        com.netflix.mediaclient.service.d.valueOf reporter = com.netflix.mediaclient.service.d.valueOf.AuthFailureError.NetworkError();
        reporter.AuthFailureError("level 3 loaded");
        reporter.valueOf(new IllegalStateException("save slot busy"));

        JSONObject report = new NetworkDispatcher$NetworkCallback(new ArithmeticException("boom"), null).BuildConfig();

        assertEquals("boom", report.getString("message"));
        assertEquals(ArithmeticException.class.getName(), report.getString("exception"));
        JSONArray breadcrumbs = report.getJSONArray("breadcrumbs");
        assertEquals("level 3 loaded", breadcrumbs.getString(breadcrumbs.length() - 1));
        JSONArray handled = report.getJSONArray("handledExceptions");
        assertEquals("save slot busy", handled.getJSONObject(handled.length() - 1).getString("message"));
        assertNotNull(reporter.values(RuntimeEnvironment.getApplication()));
    }

    /** The stored crash is handed to the next start once, then it is gone. */
    @Test
    public void storedCrashIsTakenOnce() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(ServerError.NetworkError(context));
        context.getSharedPreferences("nfxpref", 0).edit().putString("NF_CrashReport", "{\"message\":\"boom\"}").commit();

        JSONException lastCrash = ServerError.NetworkError(context);

        assertEquals("boom", lastCrash.values().optString("message"));
        assertEquals("{\"message\":\"boom\"}", lastCrash.toString());
        assertNull(ServerError.NetworkError(context));
    }

    /** The game's event and a handled exception reach the logger's sink; an event that is not JSON is dropped. */
    @Test
    public void gameEventsAndHandledExceptionsAreLogged() throws Exception {
        ParseError sink = new ParseError();
        Logger.INSTANCE.start(sink);
        sink.takePayload(); // events that other tests logged before this start

        Logger.INSTANCE.logEvent(new com.netflix.nfgsdk.internal.a.NetworkError("not json", "1.0"));
        Logger.INSTANCE.logEvent(new com.netflix.nfgsdk.internal.a.NetworkError("{\"level\":3}", "1.0"));
        ServerError.valueOf(new IllegalStateException("save slot busy"));

        JSONArray events = new JSONObject(sink.takePayload()).getJSONArray("events");
        assertEquals(2, events.length());
        JSONObject gameEvent = events.getJSONObject(0);
        assertEquals(3, gameEvent.getJSONObject("gameEvent").getInt("level"));
        assertEquals("1.0", gameEvent.getString("specVersion"));
        JSONObject exception = events.getJSONObject(1);
        assertEquals("ExceptionOccurred", exception.getString("type"));
        assertTrue(exception.getString("error").contains("save slot busy"));
    }
}
