/*
 * Registers in-memory content providers under other package names with Robolectric's package
 * manager. Each one resolves for the discover intent action and is signed with a chosen
 * certificate; the test then drives a TestGame through checkUserAuth. One test checks that an SSO
 * token found in another game's store signs the user in. It also checks that a logout is then
 * written into the trusted game's store but not into the revoked or differently signed one. The
 * other test checks that a newer logout record from another game signs the user out without being
 * rewritten. write and read reach each store through the content resolver at the package's
 * /ngp/ngpstore path.
 */
package com.netflix.nfgsdk.internal.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel;
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateRepository;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The cross-app store through the full start: other games are store providers registered here that answer the discover action; the
 * revoked one is named by masterConfig, the gone one does not answer, the untrusted app is signed with another
 * certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class NgpStoreTest {
    /**
     * Each package name is also used as its provider authority, so storeUri reaches a package's
     * store from its name alone.
     */
    private static final String OTHER_GAME = "com.example.othergame";
    private static final String REVOKED_GAME = "com.example.revokedgame";
    private static final String GONE_GAME = "com.example.gonegame";
    private static final String UNTRUSTED_APP = "com.example.untrustedapp";

    private final Context context = RuntimeEnvironment.getApplication();

    /** Another game's store, in memory (this game's own store is the one its manifest declares). */
    public static final class OtherGameStore extends ContentProvider {
        /**
         * Each buildContentProvider call creates a separate instance, so each package keeps its
         * own columns here. A column never written reads back as null.
         */
        private final ContentValues stored = new ContentValues();

        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with exactly one row, mapping each projected column to its stored
         * value. The projection is indexed directly, so callers must pass one.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection, 1);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = stored.get(projection[i]);
            }
            cursor.addRow(row);
            return cursor;
        }
        /**
         * Merges the given columns into the store, ignoring uri and selection, and reports how
         * many columns were written.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            stored.putAll(values);
            return values.size();
        }
        /**
         * The store is only ever queried and updated, so insert, delete and getType do nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    @Before
    public void setUp() {
        // GONE_GAME is installed and answers the discover action, but no provider is created for
        // it, so its authority has no store behind it.
        discoverable(GONE_GAME, TestGame.GAMES_CERTIFICATE);
        Robolectric.buildContentProvider(OtherGameStore.class).create(discoverable(REVOKED_GAME, TestGame.GAMES_CERTIFICATE));
        Robolectric.buildContentProvider(OtherGameStore.class).create(discoverable(OTHER_GAME, TestGame.GAMES_CERTIFICATE));
        // UNTRUSTED_APP is signed with a certificate other than TestGame.GAMES_CERTIFICATE, so its
        // store is discovered but should not be written to.
        Robolectric.buildContentProvider(OtherGameStore.class).create(discoverable(UNTRUSTED_APP, new Signature("0f0e")));
    }

    @Test
    public void anotherGamesSsoTokenSignsInAndTheLogoutIsWrittenToTheOtherGamesButNotToARevokedOne() throws Exception {
        try (TestGame game = signedInWithAnotherGamesSsoToken()) {
            new MenuSettingsViewModel(new ProfilesGateRepository()).logout();

            // The logout record is written asynchronously, so the test polls until it appears.
            assertTrue(TestGame.until(() -> read(OTHER_GAME, "logout") != null));
            // The record names this app's own package as its writer.
            assertTrue(read(OTHER_GAME, "logout").contains("\"writer\":\"" + context.getPackageName() + "\""));
            assertNull(read(REVOKED_GAME, "logout"));
            assertNull(read(UNTRUSTED_APP, "logout"));
        }
    }

    @Test
    public void aLogoutRecordOfAnotherGameFoundAtStartSignsTheUserOut() throws Exception {
        try (TestGame game = signedInWithAnotherGamesSsoToken()) {
            // The shared sign-out time is set just after now, later than the sign-in made moments
            // before.
            String record = "{\"writer\":\"" + OTHER_GAME + "\",\"sharedSignOutTime\":" + (System.currentTimeMillis() + 1) + "}";
            write(OTHER_GAME, "logout", record);
            // The state count is taken first, so the wait accepts only a state added after
            // checkUserAuth.
            int before = game.states.size();
            game.checkUserAuth();

            // Passes once a new state arrives and the latest state has no current profile.
            assertTrue(TestGame.until(() -> game.states.size() > before && game.states.get(game.states.size() - 1).currentProfile == null));
            // a shared logout writes no record of its own
            assertEquals(record, read(OTHER_GAME, "logout"));
        }
    }

    /** Another game's store holds an SSO token of an account that the server stand-in knows; checkUserAuth signs in. */
    private TestGame signedInWithAnotherGamesSsoToken() throws Exception {
        TestGame game = new TestGame();
        // The configuration lists REVOKED_GAME in revokedPkgs, which is what leaves it without a
        // logout record.
        game.server.configuration("{\"revokedPkgs\":[\"" + REVOKED_GAME + "\"]}");
        String token = game.server.accounts.ssoToken(game.server.accounts.add("player@example.com", "secret", "Player"));
        // The token is put into OTHER_GAME's sso column before checkUserAuth, so the start can
        // find it there.
        write(OTHER_GAME, "sso", "{\"ssoToken\":\"" + token + "\"}");
        game.checkUserAuth();
        // Showing the profile gate without the password UI means the sign-in went through the
        // found token.
        assertTrue(TestGame.until(() -> logged("showProfileGate")));
        assertFalse(logged("showLoginPasswordUi"));
        return game;
    }

    /**
     * Matches by prefix against every message logged under the nf_sdkUi tag.
     */
    private static boolean logged(String call) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nf_sdkUi")) {
            if (item.msg.startsWith(call)) {
                return true;
            }
        }
        return false;
    }

    private void write(String packageName, String column, String json) {
        ContentValues values = new ContentValues();
        values.put(column, json);
        context.getContentResolver().update(storeUri(packageName), values, null, null);
    }

    private String read(String packageName, String column) {
        try (Cursor cursor = context.getContentResolver().query(storeUri(packageName), new String[] {column}, null, null, null)) {
            // Moves to the provider's single row. It returns null while the column has never been
            // written.
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** Another package signed with this certificate, whose store answers the discover action. */
    private ProviderInfo discoverable(String packageName, Signature certificate) {
        // The package is installed with its signatures, so certificate checks on it see the chosen
        // certificate.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[] {certificate};
        shadowOf(context.getPackageManager()).installPackage(info);
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = packageName;
        provider.authority = packageName;
        provider.name = OtherGameStore.class.getName();
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.providerInfo = provider;
        // Each call adds one more resolve info for the same action, so every registered package is
        // returned by discovery.
        shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent("com.netflix.android.action.ngpdiscover"), resolveInfo);
        return provider;
    }

    private static Uri storeUri(String packageName) {
        return Uri.parse("content://" + packageName + "/ngp/ngpstore");
    }
}
