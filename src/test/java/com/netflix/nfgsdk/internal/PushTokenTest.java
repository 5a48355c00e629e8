package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.mediaclient.service.user.AvatarSize;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.user.UserAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game's push token reaches the server stand-in through the messaging object as the SDK joins it. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    /** A token given before sign-in is registered once the user signs in; with notifications off it is revoked. */
    @Test
    public void tokenBeforeSignInIsRegisteredOnSignInAndRevokedWithNotificationsOff() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            game.server.accounts.add("player@game.test", "secret", "Player");
            game.checkUserAuth();
            NetflixSdkClient sdk = (NetflixSdkClient) game.components.getNetflixSdk();
            assertTrue(TestGame.until(() -> sdk.getPlatform().isInitialized()));
            UserAgent user = sdk.getPlatform().getServiceProvider().getAgent(UserAgent.class);
            NetflixMessaging messaging = sdk.getMessaging();

            // before sign-in the token is kept, not sent
            messaging.onPushToken("push-1");
            assertFalse(game.server.pushConsents.isRegistered("push-1"));

            user.loginUser(new LoginParams("player@game.test", "secret", "US", "", "", 0, AvatarSize.SIZE_64), (status, profile) -> { });
            assertTrue(TestGame.until(() -> game.server.pushConsents.isRegistered("push-1")));

            Context context = RuntimeEnvironment.getApplication();
            shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
            messaging.onPushToken("push-1");
            assertTrue(TestGame.until(() -> !game.server.pushConsents.isRegistered("push-1")));
        }
    }
}
