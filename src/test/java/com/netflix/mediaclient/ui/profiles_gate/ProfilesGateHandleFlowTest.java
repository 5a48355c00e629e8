/*
 * Checks that selecting a profile that must pick a handle sends the user from the gate to
 * IdentityActivity, and that after the handle is set it no longer does. Sign-in goes through a
 * stored SSO token, so checkUserAuth launches the gate itself and the test builds that launched
 * intent into an activity. The handle is then set through the SDK's player identity API, the user
 * agent refreshes profiles, and a second gate finishes without starting any other activity.
 */
package com.netflix.mediaclient.ui.profiles_gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.identity.IdentityActivity;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.Accounts;

/** The profiles gate's handle flow. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesGateHandleFlowTest {

    /**
     * A profile whose handle configuration requires a handle it has not chosen opens the identity screen once selected;
     * once the handle is set, a profile refresh gives the SDK the handle and the gate no longer opens that screen.
     */
    @Test
    public void selectingAProfileThatMustChooseAHandleOpensTheIdentityScreen() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            Accounts.Account account = game.server.accounts.add("player@example.com", "secret", "Owner");
            // The owner is the account's only profile, which is why each gate is expected to show
            // exactly one tile.
            account.owner().handleRequired = true;
            Application app = RuntimeEnvironment.getApplication();
            // Leaving an SSO token lets checkUserAuth sign in without a loginUser call; the
            // activity it starts is what the test builds as the gate.
            game.leaveSsoToken(account);
            game.checkUserAuth();
            assertTrue(TestGame.until(() -> shadowOf(app).peekNextStartedActivity() != null));
            // Building from the started intent gives the gate the extras it was actually launched
            // with.
            ProfilesGateActivity gate = Robolectric.buildActivity(ProfilesGateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            assertTrue(TestGame.until(() -> ProfilesGateActivityTest.profileTiles(gate.findViewById(android.R.id.content)).size() == 1));

            ProfilesGateActivityTest.profileTiles(gate.findViewById(android.R.id.content)).get(0).performClick();
            // Finishing the gate and then finding IdentityActivity as the next started activity
            // shows the selection was routed to the handle screen.
            assertTrue(TestGame.until(gate::isFinishing));
            assertEquals(IdentityActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            AtomicReference<Object> set = new AtomicReference<>();
            // Whatever outcome arrives is stored; the wait only needs a reply, and the handle
            // itself is checked after the refresh.
            game.components.getNetflixSdk().getPlayerIdentity().setHandle("player_one", (outcome, message) -> set.set(outcome));
            assertTrue(TestGame.until(() -> set.get() != null));
            UserAgent user = (UserAgent) NetflixPlatformProvider.INSTANCE.getNetflixPlatform().getServiceProvider().getAgent(UserAgent.class);
            AtomicReference<Object> refreshed = new AtomicReference<>();
            // The profile refresh is what the test relies on to bring the new handle into the
            // current profile; the assertion after it reads getFullHandle.
            user.refreshProfiles((status, profile) -> refreshed.set(status));
            assertTrue(TestGame.until(() -> refreshed.get() != null));
            assertEquals("player_one", user.getCurrentProfile().getFullHandle());
            ProfilesGateActivity again = Robolectric.buildActivity(ProfilesGateActivity.class).setup().get();
            assertTrue(TestGame.until(() -> ProfilesGateActivityTest.profileTiles(again.findViewById(android.R.id.content)).size() == 1));
            ProfilesGateActivityTest.profileTiles(again.findViewById(android.R.id.content)).get(0).performClick();
            assertTrue(TestGame.until(again::isFinishing));
            // The identity intent was already taken off the queue by getNextStartedActivity above,
            // so null here means selecting on this second gate started nothing.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
