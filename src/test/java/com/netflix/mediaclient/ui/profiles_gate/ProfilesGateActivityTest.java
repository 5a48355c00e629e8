/*
 * Drives the profiles gate screen under Robolectric for a signed-in account on the in-process
 * server, then taps profile tiles and checks which profile the game's state handler last reported.
 * The test method builds an account with four profiles, waits for the gameSession agent, signs in
 * through the user agent, and then selects profiles; enterPin opens a fresh gate each time it is
 * called. profileTiles walks the view tree depth-first so tiles come back in layout order, names
 * reads their labels, and sees inspects only the newest entry in game.states. Every asynchronous
 * outcome is awaited through TestGame.until rather than checked once.
 */
package com.netflix.mediaclient.ui.profiles_gate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.AvatarSize;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment;
import com.netflix.nfgsdk.R;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.Accounts;

/** The profiles gate of a signed-in account against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesGateActivityTest {

    /**
     * The gate lists the account's profiles but the kids one; an unlocked profile is selected at once, a locked one
     * through the PIN dialog (a wrong PIN shows the error and leaves the user signed in on the current profile); each selection reaches the game's handler.
     */
    @Test
    public void gateListsProfilesAndSelectsUnlockedOnesAtOnceAndLockedOnesByPin() throws Exception {
        // try-with-resources closes the TestGame when the test ends, including when an assertion
        // throws partway through.
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            Accounts.Account account = game.server.accounts.add("player@example.com", "secret", "Owner");
            // The kids profile, flagged true here, must not appear among the gate's tiles in the
            // list assertion below.
            game.server.accounts.addProfile(account, "Kid", true, null);
            Accounts.Profile second = game.server.accounts.addProfile(account, "Second", false, null);
            // Only this profile has a PIN, so only tapping it opens the PIN dialog; "1234" is the
            // value enterPin must match.
            Accounts.Profile locked = game.server.accounts.addProfile(account, "Locked", false, "1234");
            game.checkUserAuth();
            // Sign-in is attempted only once the gameSession agent reports ready.
            assertTrue(TestGame.until(() -> NetflixPlatformProvider.INSTANCE.getNetflixPlatform().getServiceProvider()
                    .getAgent("gameSession").isReady()));
            // A copy-on-write list, so the login callback can add to it while the test thread
            // polls isEmpty without any locking.
            List<Object> signedIn = new CopyOnWriteArrayList<>();
            UserAgent user = (UserAgent) NetflixPlatformProvider.INSTANCE.getNetflixPlatform().getServiceProvider().getAgent("user");
            // Only the status is recorded, and any status ends the wait below, success or not; the
            // later isUserLoggedIn check is what proves the sign-in worked.
            user.loginUser(new LoginParams("player@example.com", "secret", null, null, null, 0L, AvatarSize.SIZE_320),
                            (status, profile) -> signedIn.add(status));
            assertTrue(TestGame.until(() -> !signedIn.isEmpty()));

            // setup() takes the activity through create, start and resume, which is enough for it
            // to start loading profiles by itself.
            ProfilesGateActivity gate = Robolectric.buildActivity(ProfilesGateActivity.class).setup().get();
            assertTrue(TestGame.until(() -> !profileTiles(gate.findViewById(android.R.id.content)).isEmpty()));
            // Three names: the kids profile is left out and the remaining ones keep the order in
            // which they were added, with Owner first.
            assertEquals(List.of("Owner", "Second", "Locked"), names(profileTiles(gate.findViewById(android.R.id.content))));
            // Index 1 is "Second", which has no PIN, so the gate selects it directly without a
            // dialog.
            profileTiles(gate.findViewById(android.R.id.content)).get(1).performClick();
            // Both conditions are needed: the gate finishing shows the selection completed, and
            // sees shows the game was told about Second.
            assertTrue(TestGame.until(() -> gate.isFinishing() && sees(game, second)));

            // "0000" does not match the locked profile's "1234", so the dialog's message should
            // turn into the PIN error text.
            TextView message = enterPin("0000").getRootView().findViewById(R.id.pin_message);
            assertTrue(TestGame.until(() -> message.getContext().getString(R.string.label_pin_error).equals(message.getText().toString())));
            // A refused PIN must not sign the user out or switch profiles; the current profile is
            // still Second from the earlier selection.
            assertTrue(user.isUserLoggedIn());
            assertEquals(second.guid, user.getCurrentProfileGuid());
            // A second gate, the right PIN this time; success is judged only by the game's handler
            // seeing the locked profile.
            enterPin("1234");
            assertTrue(TestGame.until(() -> sees(game, locked)));
        }
    }

    /** Opens a gate, taps the locked profile and types the PIN into the dialog that opens; returns the PIN field. */
    private static View enterPin(String digits) {
        // A new activity is built on every call because the previous gate has already finished.
        ProfilesGateActivity gate = Robolectric.buildActivity(ProfilesGateActivity.class).setup().get();
        // Waiting for all three tiles ensures that index 2, the locked profile, exists before it
        // is clicked.
        assertTrue(TestGame.until(() -> profileTiles(gate.findViewById(android.R.id.content)).size() == 3));
        profileTiles(gate.findViewById(android.R.id.content)).get(2).performClick();
        // The dialog fragment is added after the click and not synchronously, so the test waits
        // until it can be found by its tag.
        assertTrue(TestGame.until(() -> gate.getSupportFragmentManager().findFragmentByTag(ProfilePinDialogFragment.TAG) != null));
        EditText pin = ((ProfilePinDialogFragment) gate.getSupportFragmentManager().findFragmentByTag(ProfilePinDialogFragment.TAG))
                .requireView().findViewById(R.id.pin_input);
        // Setting the text is all the test does; with four digits the dialog submits by itself, as
        // ProfilePinDialogTest checks.
        pin.setText(digits);
        // The field is returned so the caller can reach the dialog's root view and read its
        // message.
        return pin;
    }

    /** Whether the game's handler was last told that the profile is current. */
    private static boolean sees(TestGame game, Accounts.Profile profile) {
        // An empty list means the handler has not been called yet, which counts as not seeing the
        // profile.
        if (game.states.isEmpty()) {
            return false;
        }
        NetflixSdkState state = game.states.get(game.states.size() - 1);
        // Only the newest state counts, so an earlier match does not satisfy this; for a profile
        // whose guid is "abc", the state must carry gamerProfileId "gamer-abc", and a null
        // currentProfile gives false.
        return state.currentProfile != null && ("gamer-" + profile.guid).equals(state.currentProfile.gamerProfileId);
    }

    /** The profile tiles under the view, in order. */
    public static List<ProfileView> profileTiles(View view) {
        // Depth-first, pre-order collection: a ProfileView is added whole and its children are not
        // searched, so a tile is never counted twice.
        List<ProfileView> tiles = new ArrayList<>();
        if (view instanceof ProfileView) {
            tiles.add((ProfileView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tiles.addAll(profileTiles(((ViewGroup) view).getChildAt(i)));
            }
        }
        return tiles;
    }

    /**
     * Reads each tile's profile name label in the order given, for comparison against an expected
     * list of names.
     */
    public static List<String> names(List<ProfileView> tiles) {
        List<String> names = new ArrayList<>();
        for (ProfileView tile : tiles) {
            names.add(tile.getProfileName().getText().toString());
        }
        return names;
    }
}
