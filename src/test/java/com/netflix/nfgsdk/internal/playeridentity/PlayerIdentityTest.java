package com.netflix.nfgsdk.internal.playeridentity;

import static org.junit.Assert.assertEquals;

import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.player.NetflixPlayerIdentity.Outcome;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.msl.client.TestMslAgent;
import com.netflix.nfgsdk.internal.TestSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.Server;

@RunWith(RobolectricTestRunner.class)
public class PlayerIdentityTest {

    /**
     * A handle shorter or longer than the configured bounds, or with characters outside the
     * configured pattern, is refused before anything is sent: only the user agent is asked for.
     */
    @Test
    public void handleBreakingTheConfigurationIsRefusedBeforeSending() {
        TestSdk sdk = new TestSdk();
        sdk.handleConfiguration = new HandleConfiguration(4, 8, "[a-z0-9_]+", true);
        NetflixPlayerIdentity identity = new AuthFailureError(sdk);

        assertEquals(Outcome.INVALID, check(identity, "abc", false));
        assertEquals(Outcome.INVALID, check(identity, "abcdefghi", true));
        assertEquals(Outcome.INVALID, check(identity, "ab cd", true));
        assertEquals(Arrays.asList(UserAgent.class, UserAgent.class, UserAgent.class), sdk.agentsAsked);
    }

    /**
     * A free handle is available and setting it makes it the profile's handle at the server
     * stand-in (under the message's user, none here) and in the SDK's profile; a handle another
     * profile holds is unavailable.
     */
    @Test
    public void freeHandleIsSetAndTakenHandleIsUnavailable() throws IOException {
        Server server = Server.start();
        try {
            TestSdk sdk = new TestSdk();
            sdk.msl = TestMslAgent.start(RuntimeEnvironment.getApplication(), server);
            NetflixPlayerIdentity identity = new AuthFailureError(sdk);
            server.handles.set("another-profile", "taken");

            assertEquals(Outcome.AVAILABLE, check(identity, "player_one", false));
            assertEquals(Outcome.HANDLE_SET, check(identity, "player_one", true));
            assertEquals("player_one", server.handles.handleOf(""));
            assertEquals("player_one", sdk.fullHandle);

            assertEquals(Outcome.UNAVAILABLE, check(identity, "taken", false));
        } finally {
            server.close();
        }
    }

    private static Outcome check(NetflixPlayerIdentity identity, String handle, boolean set) {
        AtomicReference<Outcome> outcome = new AtomicReference<>();
        if (set) {
            identity.setHandle(handle, (result, message) -> outcome.set(result));
        } else {
            identity.checkHandleAvailability(handle, (result, message) -> outcome.set(result));
        }
        return TestSdk.await(outcome);
    }
}
