/*
 * Runs a whole TestGame start against a given server configuration. It then reads the outcome from
 * the requests the server received, the saved preferences and Robolectric's captured log lines.
 * The first test checks two things: disableSso routes sign-in to the password UI, and the fetched
 * revokedPkgs list is persisted. The second test plants an SSO token in this app's own store and
 * revokes this app's package. It expects the sign-in to report that no SSO token was found.
 */
package com.netflix.mediaclient.service.configuration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.netflix.nfgsdk.internal.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Through the full start, the masterConfig the server holds is fetched, kept and steers the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationStartTest {
    @Test
    public void fetchedConfigurationIsKeptAndSsoOffSkipsTheSsoSignIn() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{\"disableSso\":true,\"revokedPkgs\":[\"com.example.revokedgame\"]}");
            game.checkUserAuth();
            assertTrue(TestGame.until(() -> logged("nf_sdkUi", "showLoginPasswordUi")));

            // The fetch is recognised by a request whose path parameter names ngpConfig.
            assertTrue(game.server.received().stream().anyMatch(request -> request.parameter("path").contains("[\"ngpConfig\"]")));
            assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("nfxpref", 0)
                    .getString("ngpConfig", "").contains("com.example.revokedgame"));
            // The SSO sign-in completion must never have been logged, because disableSso skipped
            // it.
            assertFalse(logged("nf_userAgent", "onSsoLoginComplete"));
        }
    }

    @Test
    public void aRevokedGamesStoreIsNotReadForTheSsoToken() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The one store the platform finds here is this app's own: its package is the revoked game.
        ContentValues sso = new ContentValues();
        // The token goes under the sso column as JSON, in the shape that the store read parses.
        sso.put("sso", "{\"ssoToken\":\"token-of-a-revoked-game\"}");
        app.getContentResolver().update(Uri.parse("content://" + app.getPackageName() + "/ngp/ngpstore"), sso, null, null);
        try (TestGame game = new TestGame()) {
            game.server.configuration("{\"revokedPkgs\":[\"" + app.getPackageName() + "\"]}");
            game.checkUserAuth();
            // SIGNIN_NO_SSO_TOKEN is reported even though the store holds a token, which shows
            // that the revoked package's store was passed over.
            assertTrue(TestGame.until(() -> logged("nf_userAgent", "onSsoLoginComplete Status{SIGNIN_NO_SSO_TOKEN")));
        }
    }

    private static boolean logged(String tag, String start) {
        // Matches on a prefix, so a message only has to start with the given text.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }
}
