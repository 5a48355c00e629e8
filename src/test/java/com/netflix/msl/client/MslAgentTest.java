package com.netflix.msl.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.net.DefaultHttpStack;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.msl.client.a.EsnMigrationHandlerImpl;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.Server;

/** App requests (the push-consent registration) through the MSL agent and the request base, over HTTP to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MslAgentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MslClientTest.Config config = new MslClientTest.Config();
    private final List<Map<String, List<String>>> heardHeaders = new CopyOnWriteArrayList<>();
    private final List<Object> outcomes = new CopyOnWriteArrayList<>();
    private Server server;
    private MslClientTest.Callbacks callbacks;
    private JSONException client;
    private com.netflix.mediaclient.service.msl.JSONException agent;

    @Before
    public void setUp() throws IOException {
        server = Server.start();
        config.esn = "NFANDROIDTEST-OLD";
        // The client's callbacks and configuration are the test's: the app's (service.msl.values, MslClientConfig) need the configuration agent.
        callbacks = new MslClientTest().new Callbacks() {
            @Override
            URL at(final String path) {
                try {
                    return new URL(server.baseUrl() + path);
                } catch (final MalformedURLException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            com.netflix.msl.client.e.JSONException connect(final String url, final Map<String, String> headers, final Object tag)
                    throws IOException {
                return new DefaultHttpStack(context).newConnection(url, headers, tag);
            }
        };
        client = new JSONException(callbacks, config, identity -> null, heardHeaders::add);
        agent = new com.netflix.mediaclient.service.msl.JSONException(new PlatformClientContext() {
            public long valueOf() { return 0; }
            public String JSONException() { return null; }
            public Context NetworkError() { return context; }
            public Gson AuthFailureError() { return new Gson(); }
            public SdkUiApi values() { return null; }
        }, null, new String[0]);
        agent.valueOf(client);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private Object register(final String pushToken) throws InterruptedException {
        outcomes.clear();
        assertTrue(agent.JSONException(new com.netflix.mediaclient.service.msg.AuthFailureError(pushToken, context,
                new com.netflix.mediaclient.service.msg.AuthFailureError.AuthFailureError_2() {
                    public void values(final Status status) { outcomes.add(status.valueOf()); }
                    public void values() { outcomes.add("registered"); }
                })));
        for (long end = System.currentTimeMillis() + 20000; outcomes.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcomes.get(0);
    }

    @Test
    public void appRequestGoesThroughTheAgentAndItsReplyAndHeadersComeBack() throws Exception {
        assertEquals("registered", register("token-1"));

        assertTrue(server.pushConsents.isRegistered("token-1"));
        final Map<String, List<String>> headers = heardHeaders.get(heardHeaders.size() - 1);
        assertTrue(headers.toString(), headers.keySet().stream().anyMatch("content-type"::equalsIgnoreCase));
    }

    @Test
    public void esnMigrationErrorRunsTheMigrationThenTheRequestGoesThrough() throws Exception {
        assertEquals("registered", register("token-1"));
        server.migrateEsn("NFANDROIDTEST-OLD");

        assertEquals(StatusCode.MSL_WEA_ESN_MIGRATION_NEEDED, register("token-2"));
        assertEquals(1, callbacks.esnMigrations);

        config.esn = "NFANDROIDTEST-NEW";
        new EsnMigrationHandlerImpl(client).migrate();
        assertEquals("registered", register("token-2"));
        assertTrue(server.pushConsents.isRegistered("token-2"));
    }
}
