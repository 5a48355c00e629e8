/*
 * Sends push-consent registration requests through MslAgentImpl, backed by an MslClient that talks
 * HTTP to a Server started for each test, and checks the ESN migration path end to end. setUp
 * wires the client and agent through TestMslAgent, and tearDown closes the server. register clears
 * the outcomes, queues one request and pumps the main looper until its callback reports. The test
 * registers once, makes the server migrate the old ESN, sees the refusal and the migration
 * callback, then switches the configured ESN, runs the migration and registers successfully.
 */
package com.netflix.msl.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.msl.client.a.EsnMigrationHandlerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.Server;

/** The ESN migration of an app request (the push-consent registration) through the MSL agent and the request base, over HTTP to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MslAgentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The config is shared with the client, and its esn field is what the test changes to give the
     * device a new ESN.
     */
    private final MslClientTest.Config config = new MslClientTest.Config();
    /**
     * Each entry is either a failing status code or the marker "registered"; copy-on-write because
     * callbacks may add from another thread while the test polls.
     */
    private final List<Object> outcomes = new CopyOnWriteArrayList<>();
    private Server server;
    private MslClientTest.Callbacks callbacks;
    private MslClient client;
    private com.netflix.mediaclient.service.msl.MslAgentImpl agent;

    @Before
    public void setUp() throws IOException {
        // A fresh server per test, so registrations and migrated ESNs do not carry over between
        // tests.
        server = Server.start();
        config.esn = "NFANDROIDTEST-OLD";
        callbacks = TestMslAgent.callbacks(context, server);
        client = new MslClient(callbacks, config, identity -> null, null);
        agent = TestMslAgent.agent(context, client);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private Object register(final String pushToken) throws InterruptedException {
        // Clearing first makes outcomes.get(0) the result of this call and not of an earlier one.
        outcomes.clear();
        // The agent must accept the request; a false return fails the test at once.
        assertTrue(agent.addRequest(new com.netflix.mediaclient.service.msg.AuthFailureError(pushToken, context,
                new com.netflix.mediaclient.service.msg.AuthFailureError.AuthFailureError_2() {
                    // Failure path: only the status code is kept, so tests compare it directly
                    // against StatusCode constants.
                    public void values(final Status status) { outcomes.add(status.getStatusCode()); }
                    public void values() { outcomes.add("registered"); }
                })));
        // Polls for up to 20 seconds, idling the main looper so that posted callbacks run and
        // sleeping 10 ms between rounds; if nothing arrives, outcomes.get(0) throws and the test
        // fails.
        for (long end = System.currentTimeMillis() + 20000; outcomes.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcomes.get(0);
    }

    @Test
    public void esnMigrationErrorRunsTheMigrationThenTheRequestGoesThrough() throws Exception {
        assertEquals("registered", register("token-1"));
        // From here on the server refuses requests made under the old ESN.
        server.migrateEsn("NFANDROIDTEST-OLD");

        assertEquals(StatusCode.MSL_WEA_ESN_MIGRATION_NEEDED, register("token-2"));
        // The refusal also triggered the client's migration callback exactly once.
        assertEquals(1, callbacks.esnMigrations);

        // The new ESN has to be in the config before migrate runs, because the migration and the
        // retried request take the ESN from it.
        config.esn = "NFANDROIDTEST-NEW";
        new EsnMigrationHandlerImpl(client).migrate();
        assertEquals("registered", register("token-2"));
        // The server's own record confirms that the retried token was actually registered.
        assertTrue(server.pushConsents.isRegistered("token-2"));
    }
}
