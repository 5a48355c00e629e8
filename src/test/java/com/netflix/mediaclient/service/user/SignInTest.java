package com.netflix.mediaclient.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.Accounts;

/** The user agent's sign-in, profile switch, access check and logout, through the full start against the stand-in's accounts. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private TestGame game;
    private Accounts.Account account;

    @Before
    public void setUp() throws Exception {
        game = new TestGame();
        game.server.configuration("{}");
        account = game.server.accounts.add("player@example.com", "secret", "Owner");
    }

    @After
    public void tearDown() {
        game.close();
    }

    /** With no SSO token the SDK UI is asked for the password sign-in; its login configuration comes from the stand-in, and its call refuses a wrong password and signs in with the right one. */
    @Test
    public void withoutSsoTokenPasswordSignIn() {
        game.checkUserAuth();
        assertTrue(TestGame.until(() -> started("SdkAuthActivity")));
        UserAgent userAgent = userAgent();
        AtomicReference<String> flowKey = new AtomicReference<>();
        userAgent.getNgpLoginConfiguration(new UserAgent.NgpLoginConfigCallback() {
            @Override public void onLoginConfigSuccess(NgpLoginConfigurationResponse response) { flowKey.set(response.rootResponse.data.acquisitionLoginConfiguration.flowKey); }
            @Override public void onLoginConfigFail(Status status) { flowKey.set(status.toString()); }
        });
        assertTrue(TestGame.until(() -> flowKey.get() != null));
        assertEquals(game.server.accounts.flowKey, flowKey.get());

        Status refused = await(callback -> userAgent.loginUser(login("wrong"), callback));
        assertEquals(com.netflix.mediaclient.android.app.CommonStatuses.SIGNIN_INCORRECT_PASSWORD, refused);
        assertFalse(userAgent.isUserLoggedIn());

        assertTrue(await(callback -> userAgent.loginUser(login("secret"), callback)).isSucceeded());
        assertEquals(account.owner().guid, userAgent.getCurrentProfileGuid());
        assertEquals(UserAgent.UserState.SignedInForceSelectProfile, userAgent.getUserState());
        selectOwnerProfile(userAgent);
    }

    /** A login answer with neither an account nor a cause fails once. */
    @Test
    public void loginAnswerWithoutAccountOrCauseFailsOnce() throws Exception {
        game.checkUserAuth();
        assertTrue(TestGame.until(() -> started("SdkAuthActivity")));
        game.server.graphql("NgpLogin", request -> "{\"data\":{\"ngpLogin\":{\"__typename\":\"LoginSuccess\"}}}");
        List<Status> statuses = new CopyOnWriteArrayList<>();
        userAgent().loginUser(login("secret"), (status, profile) -> statuses.add(status));
        assertTrue(TestGame.until(() -> !statuses.isEmpty()));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(com.netflix.mediaclient.android.app.CommonStatuses.SIGNIN_FAILED), statuses);
    }

    /**
     * A profile switch has the game session check the profile's access: a limit the stand-in sets gives the
     * limits-exceeded error, shown, and the renewed gamer token is kept; after a refusal (the access-denied error,
     * shown) the next checkUserAuth logs the user out and the game's handler sees it.
     */
    @Test
    public void accessCheckAfterProfileSwitch() {
        UserAgent userAgent = signInWithSsoToken();
        account.owner().accessLimit = "TOKENS_EXCEEDED";
        selectOwnerProfile(userAgent);
        assertTrue(TestGame.until(() -> started("SdkErrorActivity")));
        assertEquals(account.owner().gamerAccessToken, userAgent.getCurrentProfile().getGamerAccessToken());

        account.owner().accessDenied = "FORCE_LOGOUT";
        selectOwnerProfile(userAgent);
        assertTrue(TestGame.until(() -> started("SdkErrorActivity")));
        game.checkUserAuth();
        assertTrue(TestGame.until(() -> !userAgent.isUserLoggedIn() && game.states.get(game.states.size() - 1).currentProfile == null));
    }

    /**
     * An SSO token in the shared store signs in and opens the profile gate; the switch to a profile reaches the game.
     * Logout clears the user at the stand-in and in the agent, and the game's handler sees the state without a profile.
     */
    @Test
    public void ssoTokenSignsInAndLogoutClearsUser() {
        UserAgent userAgent = signInWithSsoToken();
        selectOwnerProfile(userAgent);

        assertTrue(await(userAgent::logoutUser).isSucceeded());
        assertFalse(userAgent.isUserLoggedIn());
        assertNull(userAgent.getCurrentProfile());
        assertTrue(TestGame.until(() -> game.states.get(game.states.size() - 1).currentProfile == null));
        assertNull(account.owner().gamerAccessToken);
    }

    private UserAgent signInWithSsoToken() {
        game.server.accounts.addProfile(account, "Kid", true, "1234");
        game.leaveSsoToken(account);
        game.checkUserAuth();
        assertTrue(TestGame.until(() -> started("ProfilesGateActivity")));
        UserAgent userAgent = userAgent();
        assertEquals(account.owner().guid, userAgent.getCurrentProfileGuid());
        assertEquals(2, userAgent.getAllProfiles().length);
        return userAgent;
    }

    /** Selects the owner's profile as the profile gate does; the game's handler gets it. */
    private void selectOwnerProfile(UserAgent userAgent) {
        assertTrue(await(callback -> userAgent.selectProfile(account.owner().guid, "", callback)).isSucceeded());
        assertEquals(UserAgent.UserState.SignedIn, userAgent.getUserState());
        assertTrue(TestGame.until(() -> !game.states.isEmpty() && game.states.get(game.states.size() - 1).currentProfile != null));
        assertEquals("gamer-" + account.owner().guid, game.states.get(game.states.size() - 1).currentProfile.gamerProfileId);
    }

    private static LoginParams login(String password) {
        return new LoginParams("player@example.com", password, "US", "", "", 0, AvatarSize.SIZE_320);
    }

    private static UserAgent userAgent() {
        return (UserAgent) NetflixPlatformProvider.INSTANCE.getNetflixPlatform().getServiceProvider().getAgent(UserAgent.class);
    }

    /** Whether an activity of this simple name was started since the last look. */
    private static boolean started(String name) {
        Application application = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(application).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("." + name)) {
                return true;
            }
        }
        return false;
    }

    private interface Call {
        void run(UserAgentCallback callback);
    }

    private static Status await(Call call) {
        AtomicReference<Status> status = new AtomicReference<>();
        call.run((result, profile) -> status.set(result));
        assertTrue(TestGame.until(() -> status.get() != null));
        return status.get();
    }
}
