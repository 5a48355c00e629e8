package com.netflix.nfgsdk.internal.playeridentity;

import static org.junit.Assert.assertEquals;

import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.player.NetflixPlayerIdentity.Outcome;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.nfgsdk.internal.TestSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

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
