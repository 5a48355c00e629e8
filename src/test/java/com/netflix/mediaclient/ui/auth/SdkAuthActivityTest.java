/*
 * Drives the password sign-in screen end to end. The game start against a local server opens
 * SdkAuthActivity; the test builds it from the started intent, passes the welcome dialog and fills
 * the form. A wrong password must show the incorrect-password message in the status group. The
 * right one must bring up the profiles gate dialog, whose tiles are read through
 * ProfilesGateActivityTest's helpers.
 */
package com.netflix.mediaclient.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment;
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateDialogFragment;
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivityTest;
import com.netflix.nfgsdk.R;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Accounts;

/** The password sign-in screen that the start opens when there is no SSO token. */
@RunWith(RobolectricTestRunner.class)
public class SdkAuthActivityTest {

    /** A bad password shows its error on the form; the right one signs in and the profiles dialog lists the account's grown-up profiles. */
    @Test
    public void passwordFormSignsInAndShowsTheErrorForABadPassword() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            Accounts.Account account = game.server.accounts.add("player@example.com", "secret", "Owner");
            // Kid is added with the flag true and Second with false; the list expected at the end
            // holds only Owner and Second.
            game.server.accounts.addProfile(account, "Kid", true, null);
            game.server.accounts.addProfile(account, "Second", false, null);
            game.checkUserAuth();
            // The start runs asynchronously, so the test waits for the sign-in intent before
            // building the screen from it.
            assertTrue(TestGame.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            SdkAuthActivity auth = Robolectric.buildActivity(SdkAuthActivity.class, signIn).setup().get();
            ((DialogFragment) auth.getSupportFragmentManager().findFragmentByTag(WelcomeDialogFragment.Companion.getTAG()))
                    .requireView().findViewById(R.id.welcome_cta).performClick();

            ((EditText) auth.findViewById(R.id.login_user_id)).setText("player@example.com");
            EditText password = auth.findViewById(R.id.login_password);
            password.setText("wrong");
            auth.findViewById(R.id.login_button).performClick();
            // The login answer arrives later, so the status group is polled until it is visible
            // before its text is compared.
            assertTrue(TestGame.until(() -> auth.findViewById(R.id.login_status_group).getVisibility() == View.VISIBLE));
            assertEquals(auth.getString(R.string.login_incorrect_password),
                    ((TextView) auth.findViewById(R.id.login_status_message)).getText().toString());

            password.setText("secret");
            auth.findViewById(R.id.login_button).performClick();
            assertTrue(TestGame.until(() -> profileNames(auth).size() > 0));
            assertEquals(List.of("Owner", "Second"), profileNames(auth));
        }
    }

    /**
     * Returns an empty list while the dialog is missing or its view is not yet created, so the
     * caller's poll keeps retrying instead of failing on null.
     */
    private static List<String> profileNames(SdkAuthActivity auth) {
        DialogFragment gate = (DialogFragment) auth.getSupportFragmentManager().findFragmentByTag(ProfilesGateDialogFragment.TAG);
        return gate == null || gate.getView() == null ? List.of()
                : ProfilesGateActivityTest.names(ProfilesGateActivityTest.profileTiles(gate.getView()));
    }
}
