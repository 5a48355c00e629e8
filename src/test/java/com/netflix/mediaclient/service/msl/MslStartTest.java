/*
 * Runs the full game start against a local test server, waits until the platform's "msl" agent
 * reports ready, then hands that agent a request carrying the token "token-1" and a two-way
 * callback. The callback records either a status code or the word "registered". The test passes
 * only when the first record is the registration and the server's push-consent store holds the
 * token.
 */
package com.netflix.mediaclient.service.msl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.ServiceProvider;
import com.netflix.nfgsdk.internal.SdkContext;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The MSL agent builds its client at the platform's start; an app request goes through it to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MslStartTest {
    @Test
    public void afterTheStartAnAppRequestGoesThroughThePlatformsMslAgentAndItsReplyComesBack() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            game.checkUserAuth();
            ServiceProvider provider = ((SdkContext) game.components.getNetflixSdk()).getPlatform().getServiceProvider();
            assertTrue(TestGame.until(() -> provider.getAgent("msl").isReady()));

            // The request's callback writes to this list while the test thread polls it, so a
            // copy-on-write list is used.
            List<Object> outcomes = new CopyOnWriteArrayList<>();
            assertTrue(provider.getAgent(MslAgent.class).addRequest(new com.netflix.mediaclient.service.msg.AuthFailureError(
                    "token-1", RuntimeEnvironment.getApplication(), new com.netflix.mediaclient.service.msg.AuthFailureError.AuthFailureError_2() {
                        // The status path stores the code and the plain path stores "registered",
                        // so the first entry shows which path ran first.
                        public void values(Status status) { outcomes.add(status.getStatusCode()); }
                        public void values() { outcomes.add("registered"); }
                    })));
            assertTrue(TestGame.until(() -> !outcomes.isEmpty()));
            assertEquals("registered", outcomes.get(0));
            assertTrue(game.server.pushConsents.isRegistered("token-1"));
        }
    }
}
