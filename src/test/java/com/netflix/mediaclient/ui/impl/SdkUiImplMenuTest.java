/*
 * Covers the in-game Netflix menu through SdkUiApi and NetflixSdk. The first two tests build a
 * GameAppContext directly on a bare activity after handing StartTest.TestIdSource to
 * NoConnectionError, which the @After method clears. The last two run the full start through
 * TestGame. They then watch the visibility events the game hears, the background and foreground
 * states the logger collects, and the menu and settings screens for a signed-in account.
 * Robolectric records started activities without launching them, so each test reads the intent and
 * builds the screen itself.
 */
package com.netflix.mediaclient.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netflix.cl.EventSink;
import com.netflix.cl.Logger;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.AvatarSize;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.auth.SdkAuthActivity;
import com.netflix.mediaclient.ui.identity.IdentityActivity;
import com.netflix.mediaclient.ui.menu.MenuActivity;
import com.netflix.nfgsdk.R;
import com.netflix.nfgsdk.internal.GameAppContext;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.Accounts;

@RunWith(RobolectricTestRunner.class)
public class SdkUiImplMenuTest {

    @After
    public void clearHiddenClasses() {
        // Runs after every test, so a class handed in by one test is gone before the next one
        // starts.
        com.netflix.mediaclient.b.NoConnectionError.clear();
    }

    /** The menu view is put once on the game's activity and shown; hiding removes it. */
    @Test
    public void menuViewIsAddedOnceAndHideRemovesIt() {
        com.netflix.mediaclient.b.NoConnectionError.handIn(com.netflix.nfgsdk.internal.StartTest.TestIdSource.class);
        SdkUiApi sdkUi = new GameAppContext(RuntimeEnvironment.getApplication(), new Gson()).getSdkUi();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        // Called twice on the same activity; the count below shows that the second call adds no
        // second view.
        sdkUi.createMenuView(null, game, 0);
        sdkUi.createMenuView(null, game, 0);
        View menu = game.findViewById(R.id.netflix_menu_view);
        assertEquals(View.VISIBLE, menu.getVisibility());
        ViewGroup content = game.findViewById(android.R.id.content);
        // Counts the content frame's direct children that carry the menu id, since findViewById
        // alone would find one even if two had been added.
        int menus = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getId() == R.id.netflix_menu_view) menus++;
        }
        assertEquals(1, menus);

        sdkUi.hideNetflixMenu();
        // Null here means the view was taken out of the hierarchy, not just hidden.
        assertNull(game.findViewById(R.id.netflix_menu_view));
    }

    /** A tap on the menu view opens the settings screen, whose handle button opens the identity screen. */
    @Test
    public void menuTapOpensSettingsWhoseHandleButtonOpensIdentityScreen() {
        com.netflix.mediaclient.b.NoConnectionError.handIn(com.netflix.nfgsdk.internal.StartTest.TestIdSource.class);
        SdkUiApi sdkUi = new GameAppContext(RuntimeEnvironment.getApplication(), new Gson()).getSdkUi();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        sdkUi.createMenuView(null, game, 0);

        game.findViewById(R.id.netflix_menu_view).performClick();
        // Reads the intent the click recorded; the test builds MenuActivity from it because
        // Robolectric does not start it.
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), settings.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, settings).setup().get();
        menu.findViewById(R.id.gameHandleButton).performClick();
        assertEquals(IdentityActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The game hears the SDK UI visible while an SDK screen lives and hidden after it is gone; the session hears
     * the game go to the background and back as its activity stops and starts.
     */
    @Test
    public void gameHearsSdkUiVisibleAndHiddenAndSessionHearsBackgroundAndForeground() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            game.checkUserAuth();
            assertTrue(TestGame.until(() -> NetflixPlatformProvider.INSTANCE.getNetflixPlatform()
                    .getServiceProvider().getAgent("gameSession").isReady()
                    && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

            assertEquals(SdkAuthActivity.class.getName(), signIn.getComponent().getClassName());
            ActivityController<?> screen = Robolectric.buildActivity(SdkAuthActivity.class, signIn).setup();
            // Setting up the SDK screen alone produces "visible"; nothing else has reached
            // game.events yet.
            assertEquals(Arrays.asList("visible"), game.events);
            screen.pause().stop().destroy();
            // Advances the main looper clock by 500 ms, so that posts delayed by up to that long
            // run before "hidden" is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(Arrays.asList("visible", "hidden"), game.events);

            EventSink sink = new EventSink();
            Logger.INSTANCE.start(sink);
            // Drains what the logger had already collected, so the next payload holds only the
            // events from the stop and start below.
            sink.takePayload();
            game.gameActivity.pause().stop();
            game.gameActivity.start().resume();
            String payload = sink.takePayload();
            // indexOf > 0 requires "backgrounded" to be present, and the second comparison
            // requires "foregrounded" to come after it.
            assertTrue(payload, payload.indexOf("\"newState\":\"backgrounded\"") > 0
                    && payload.indexOf("\"newState\":\"foregrounded\"") > payload.indexOf("backgrounded"));
        }
    }

    /**
     * For a signed-in account the menu view (and the access button, the same view) shows the current profile's
     * name; the settings screen lists the profiles, a tap on another switches to it, and sign-out after the
     * confirmation logs out.
     */
    @Test
    public void menuShowsTheProfileAndSettingsSwitchProfileAndSignOut() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            Accounts.Account account = game.server.accounts.add("player@example.com", "secret", "Owner");
            Accounts.Profile second = game.server.accounts.addProfile(account, "Second", false, null);
            game.checkUserAuth();
            assertTrue(TestGame.until(() -> NetflixPlatformProvider.INSTANCE.getNetflixPlatform().getServiceProvider()
                    .getAgent("gameSession").isReady()));
            UserAgent user = (UserAgent) NetflixPlatformProvider.INSTANCE.getNetflixPlatform().getServiceProvider().getAgent("user");
            List<Object> signedIn = new CopyOnWriteArrayList<>();
            // Signs in through the user agent rather than through the screen; the list only
            // records that the callback ran, whatever its status.
            user.loginUser(new LoginParams("player@example.com", "secret", null, null, null, 0L, AvatarSize.SIZE_320),
                    (status, profile) -> signedIn.add(status));
            assertTrue(TestGame.until(() -> !signedIn.isEmpty()));

            NetflixSdk sdk = game.components.getNetflixSdk();
            sdk.showNetflixMenu(game.activity, 0);
            TextView subHeader = game.activity.findViewById(R.id.message_sub_header);
            // The sub-header is the formatted string with the current profile's name, Owner, the
            // profile the account was created with.
            assertEquals(game.activity.getString(R.string.signed_in_as_profile_name, "Owner"), subHeader.getText().toString());
            sdk.hideNetflixMenu(game.activity);
            assertNull(game.activity.findViewById(R.id.netflix_menu_view));
            // The access button uses the same view id as the menu, so the same lookup finds it and
            // the same null check shows it is gone.
            sdk.showNetflixAccessButton(game.activity);
            assertEquals(View.VISIBLE, game.activity.findViewById(R.id.netflix_menu_view).getVisibility());
            sdk.hideNetflixAccessButton(game.activity);
            assertNull(game.activity.findViewById(R.id.netflix_menu_view));

            // Built without an intent; the profile list fills in later, so its child count is
            // polled.
            MenuActivity settings = Robolectric.buildActivity(MenuActivity.class).setup().get();
            ViewGroup selector = settings.findViewById(R.id.profile_selector);
            assertTrue(TestGame.until(() -> selector.getChildCount() == 2));
            // Child 1 is taken to be Second, the profile added after Owner; the switch is
            // confirmed by the current profile guid and by the screen finishing.
            selector.getChildAt(1).performClick();
            assertTrue(TestGame.until(() -> settings.isFinishing() && second.guid.equals(user.getCurrentProfileGuid())));

            MenuActivity signOut = Robolectric.buildActivity(MenuActivity.class).setup().get();
            signOut.findViewById(R.id.signOutSetting).performClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(TestGame.until(() -> signOut.isFinishing() && !user.isUserLoggedIn()));
        }
    }
}
