package com.netflix.mediaclient.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;
import com.netflix.nfgsdk.internal.d.AccessCallback;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** With no SSO token the SDK UI is asked for the password sign-in, whose call refuses a wrong password and signs in with the right one. */
    @Test
    public void withoutSsoTokenPasswordSignIn() {
        game.checkUserAuth();
        assertTrue(TestGame.until(() -> started("SdkAuthActivity")));
        UserAgent userAgent = userAgent();

        Status refused = await(callback -> userAgent.loginUser(login("wrong"), callback));
        assertEquals(com.netflix.mediaclient.android.app.CacheDispatcher.ClearCacheRequest, refused);
        assertFalse(userAgent.isUserLoggedIn());

        assertTrue(await(callback -> userAgent.loginUser(login("secret"), callback)).NetworkError());
        assertEquals(account.owner().guid, userAgent.getCurrentProfileGuid());
        assertEquals(UserAgent.UserState.SignedInForceSelectProfile, userAgent.getUserState());
        selectOwnerProfile(userAgent);
    }

    /** An SSO token in the shared store signs in and opens the profile gate; the switch to a profile reaches the game. */
    @Test
    public void ssoTokenInSharedStoreSignsIn() {
        UserAgent userAgent = signInWithSsoToken();
        assertEquals(2, userAgent.getAllProfiles().length);
        selectOwnerProfile(userAgent);
    }

    /**
     * The access check of a profile whose access the stand-in limits, then refuses, gives the limits-exceeded and the
     * access-denied error, each shown; the renewed gamer token is kept.
     */
    @Test
    public void accessCheckOfLimitedProfile() {
        UserAgent userAgent = signInWithSsoToken();
        selectOwnerProfile(userAgent);
        String issued = account.owner().gamerAccessToken;
        account.owner().accessLimit = "TOKENS_EXCEEDED";

        GamingAccessResponse limited = checkAccess();
        assertNotNull(limited.getLimitsExceededError());
        assertTrue(TestGame.until(() -> started("SdkErrorActivity")));
        assertNotEquals(issued, account.owner().gamerAccessToken);
        assertEquals(account.owner().gamerAccessToken, userAgent.getCurrentProfile().getGamerAccessToken());

        account.owner().accessDenied = "FORCE_LOGOUT";
        assertNotNull(checkAccess().getAccessDeniedError());
        assertTrue(TestGame.until(() -> started("SdkErrorActivity")));
    }

    private static GamingAccessResponse checkAccess() {
        AtomicReference<GamingAccessResponse> answer = new AtomicReference<>();
        com.netflix.mediaclient.service.user.b.valueOf.JSONException((com.netflix.mediaclient.service.JSONException)
                NetflixPlatformProvider.INSTANCE.getNetflixPlatform().getServiceProvider(), null).check("", new AccessCallback() {
            @Override public void onStatus(Status status) { throw new AssertionError(status); }
            @Override public void onGamingAccess(GamingAccessResponse response) { answer.set(response); }
        });
        assertTrue(TestGame.until(() -> answer.get() != null));
        return answer.get();
    }

    /** Logout clears the user at the stand-in and in the agent, and the game's handler sees the state without a profile. */
    @Test
    public void logoutClearsUser() {
        UserAgent userAgent = signInWithSsoToken();
        selectOwnerProfile(userAgent);

        assertTrue(await(userAgent::logoutUser).NetworkError());
        assertFalse(userAgent.isUserLoggedIn());
        assertNull(userAgent.getCurrentProfile());
        assertTrue(TestGame.until(() -> game.states.get(game.states.size() - 1).currentProfile == null));
        assertNull(account.owner().gamerAccessToken);
    }

    private UserAgent signInWithSsoToken() {
        game.server.accounts.addProfile(account, "Kid", true, "1234");
        // the token another game signed in with, in the store the SDK reads it from
        RuntimeEnvironment.getApplication().getSharedPreferences("ngp_store", Context.MODE_PRIVATE).edit()
                .putString("sso", "{\"ssoToken\":\"" + game.server.accounts.ssoToken(account) + "\"}").commit();
        game.checkUserAuth();
        assertTrue(TestGame.until(() -> started("ProfilesGateActivity")));
        UserAgent userAgent = userAgent();
        assertEquals(account.owner().guid, userAgent.getCurrentProfileGuid());
        return userAgent;
    }

    /** Selects the owner's profile as the profile gate does; the game's handler gets it. */
    private void selectOwnerProfile(UserAgent userAgent) {
        assertTrue(await(callback -> userAgent.selectProfile(account.owner().guid, "", callback)).NetworkError());
        assertEquals(UserAgent.UserState.SignedIn, userAgent.getUserState());
        assertEquals(account.owner().gamerAccessToken, userAgent.getCurrentProfile().getGamerAccessToken());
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
