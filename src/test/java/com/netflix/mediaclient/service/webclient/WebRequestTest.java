/*
 * Checks the web request path and the MSL connection against a local test server. Each test starts
 * the server, points EndpointProvider at it through a system property, and builds a started
 * request queue with four threads that delivers on a main-looper Handler. Teardown stops the
 * queue, closes the server and clears the property, in that order. The queue tests send a
 * ConfigRequest and poll until its parse or error callback fills a field. The connection test uses
 * DefaultHttpStack directly, with no queue.
 */
package com.netflix.mediaclient.service.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.ServerError;
import com.android.volley.toolbox.NoCache;
import com.google.gson.JsonObject;
import com.netflix.android.volley.VolleyError;
import com.netflix.android.volley.logI;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.net.DefaultHttpStack;
import com.netflix.mediaclient.net.DispatcherFactory;
import com.netflix.mediaclient.net.WrappedVolleyIOException;
import com.netflix.mediaclient.service.webclient.volley.values;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Server;

@RunWith(RobolectricTestRunner.class)
public class WebRequestTest {
    private Server server;
    private logI queue;

    @Before
    public void start() throws IOException {
        // The server must run first, since the base URL written next is only known once it has
        // started.
        server = Server.start();
        System.setProperty(EndpointProvider.BASE_URL, server.baseUrl());
        // The queue that net.DefaultStackFactory.newRequestQueue builds.
        queue = new logI(new TestCache(), new com.netflix.android.volley.a.NetworkError(new com.netflix.android.volley.a.JSONException()),
                4, new com.netflix.android.volley.values(new Handler(Looper.getMainLooper())), "web", new DispatcherFactory());
        queue.start();
    }

    @After
    public void stop() {
        queue.stop();
        server.close();
        // Cleared so that a later test class does not reach this closed server through the
        // property.
        System.clearProperty(EndpointProvider.BASE_URL);
    }

    /** A web request goes through the queue to the API path; the reply is parsed and delivered. */
    @Test
    public void configurationComesFromWhatTheServerHolds() {
        server.configuration("{\"disableSso\":true}");
        // A null path is passed on to getUrlString; the checks below show the request still lands
        // on Server.API.
        ConfigRequest request = send(new ConfigRequest(null));
        assertNull(request.status);
        assertTrue(request.response.getAsJsonObject("ngpConfig").get("disableSso").getAsBoolean());
        Server.Request sent = server.received().get(0);
        assertEquals("POST", sent.method);
        assertEquals(Server.API, sent.path);
        // The "path" parameter is the list that ConfigRequest.eventAdded returns.
        assertEquals(Collections.singletonList("[\"ngpConfig\"]"), sent.parameter("path"));
    }

    /** An error status comes back to the request as a failure status, with no response. */
    @Test
    public void errorStatusIsDeliveredAsStatus() {
        // The test server has no route for "/nowhere", so the queue's error callback gets the 404
        // status and the parse callback never runs.
        ConfigRequest request = send(new ConfigRequest("/nowhere"));
        assertNull(request.response);
        assertSame(StatusCode.HTTP_ERR_404, request.status.getStatusCode());
    }

    /** The MSL connection posts its body and reads the reply; an error status is thrown on read. */
    @Test
    public void connectionPostsBodyAndThrowsErrorStatus() throws IOException {
        server.configuration("{}");
        DefaultHttpStack stack = new DefaultHttpStack(RuntimeEnvironment.getApplication());
        com.netflix.msl.client.e.MslConnection connection =
                stack.newConnection(new EndpointProvider().getUrlString(Server.MASTER_CONFIG), null, "msl");
        // Closing the stream ends the body before the reply is read in the next step.
        try (OutputStream out = connection.getOutputStream()) {
            out.write("envelope".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("{\"ngpConfig\":{}}", read(connection.getInputStream()));
        assertEquals("envelope", server.received().get(0).body);

        // Opening a connection to a missing path does not fail yet; the 404 only surfaces as a
        // WrappedVolleyIOException on the first read, with the ServerError as its cause.
        InputStream missing = stack.newConnection(new EndpointProvider().getUrlString("/nowhere"), null, "msl").getInputStream();
        try {
            missing.read();
            fail();
        } catch (WrappedVolleyIOException e) {
            assertEquals(404, ((ServerError) e.getCause()).networkResponse.statusCode);
        }
    }

    /**
     * Polls for up to ten seconds, idling the main looper each round because the queue delivers
     * through a Handler on it. On timeout it returns the request with both fields still null, so
     * the caller's assertions fail.
     */
    private <R extends ConfigRequest> R send(R request) {
        request.AuthFailureError(new EndpointProvider());
        queue.add(request);
        long end = System.currentTimeMillis() + 10_000;
        while (request.response == null && request.status == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return request;
    }

    private static String read(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        // Appends each byte as one char, which is right only for single-byte text such as the
        // ASCII replies here.
        for (int c; (c = in.read()) != -1; ) {
            text.append((char) c);
        }
        return text.toString();
    }

    /**
     * A NoCache that also has the cache type the queue's constructor takes, so every send reaches
     * the server.
     */
    private static final class TestCache extends NoCache implements com.netflix.android.volley.valueOf {
    }

    /** A web request for the path ["ngpConfig"], shaped like the configuration's (d.ServerError). */
    private static final class ConfigRequest extends values<JsonObject> {
        private final String path;
        /**
         * Set by NetworkError when a reply parses and by valueOf when it fails; send stops polling
         * as soon as either one is non-null.
         */
        JsonObject response;
        Status status;

        ConfigRequest(String path) {
            super(RuntimeEnvironment.getApplication());
            this.path = path;
        }

        @Override
        public void AuthFailureError(EndpointProvider endpoint) {
            JSONException = endpoint;
            Request(endpoint.getUrlString(path));
        }

        @Override
        public String JSONException(String url) {
            return url + "?method=get" + ExtLogger();
        }

        @Override
        public List<String> eventAdded() {
            return Collections.singletonList("[\"ngpConfig\"]");
        }

        @Override
        public String canSendEvent() {
            return null;
        }

        @Override
        public boolean reinitForVppa() {
            return false;
        }

        @Override
        public JsonObject ParseError(String response) throws VolleyError {
            return com.netflix.mediaclient.service.webclient.volley.valueOf.valueOf(response);
        }

        @Override
        public void NetworkError(JsonObject response) {
            this.response = response;
        }

        @Override
        public void valueOf(Status status) {
            this.status = status;
        }
    }
}
