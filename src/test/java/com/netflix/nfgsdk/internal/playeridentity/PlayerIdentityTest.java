package com.netflix.nfgsdk.internal.playeridentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.player.NetflixPlayerIdentity.Outcome;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.Accounts;

/** The game's player identity, after a password sign-in, against the stand-in's handles. */
@RunWith(RobolectricTestRunner.class)
public class PlayerIdentityTest {
    private TestGame game;
    private UserAgent user;
    private NetflixPlayerIdentity identity;

    @Before
    public void setUp() throws Exception {
        game = new TestGame();
        user = game.signIn();
        identity = game.components.getNetflixSdk().getPlayerIdentity();
    }

    @After
    public void tearDown() {
        game.close();
    }

    /** A handle shorter than the profile's configured minimum (3 at the stand-in) is refused before anything is sent. */
    @Test
    public void tooShortHandleIsRefusedBeforeSending() {
        assertEquals(Outcome.INVALID, check("ab", true));
        assertNull(game.server.handles.handleOf(user.getCurrentProfile().getProfileGuid()));
    }

    /**
     * A free handle is available and setting it makes it the profile's handle at the stand-in (under the message's
     * user: the profile signed in) and in the SDK's profile; a handle another profile holds is unavailable.
     */
    @Test
    public void freeHandleIsSetAndTakenHandleIsUnavailable() {
        Accounts.Account account = game.server.accounts.profile(user.getCurrentProfile().getProfileGuid()).account;
        game.server.accounts.addProfile(account, "Other", false, null).handle = "taken";

        assertEquals(Outcome.AVAILABLE, check("player_one", false));
        assertEquals(Outcome.HANDLE_SET, check("player_one", true));
        assertEquals("player_one", game.server.handles.handleOf(user.getCurrentProfile().getProfileGuid()));
        assertEquals("player_one", user.getCurrentProfile().getFullHandle());

        assertEquals(Outcome.UNAVAILABLE, check("taken", false));
    }

    private Outcome check(String handle, boolean set) {
        AtomicReference<Outcome> outcome = new AtomicReference<>();
        if (set) {
            identity.setHandle(handle, (result, message) -> outcome.set(result));
        } else {
            identity.checkHandleAvailability(handle, (result, message) -> outcome.set(result));
        }
        assertTrue(TestGame.until(() -> outcome.get() != null));
        return outcome.get();
    }
}
