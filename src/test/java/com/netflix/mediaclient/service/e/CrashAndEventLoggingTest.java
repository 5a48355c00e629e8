/*
 * Drives a TestGame through the NetflixSdk API and inspects the JSON uploads received by the
 * server's log endpoint. uploaded parses every upload received so far on each call and keeps only
 * the events of one type, so repeated waits re-read everything. context picks one entry from an
 * event's contexts array, and last takes an array's final element. The first test checks the game
 * events and a handled exception. The second test checks that an uncaught thread crash is
 * persisted in the nfxpref preferences, that the next start uploads it, and that the stored report
 * is then removed.
 */
package com.netflix.mediaclient.service.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netflix.android.api.netflixsdk.Locale;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The game's events and the crashes reach the server's log endpoint. */
@RunWith(RobolectricTestRunner.class)
public class CrashAndEventLoggingTest {

    /** Game events go up with the locale set before them; one that is not JSON is dropped; handled exceptions are logged. */
    @Test
    public void gameEventsReachTheLogEndpointWithTheLocale() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            NetflixSdk sdk = game.checkUserAuth().components.getNetflixSdk();
            sdk.setLocale(locale("zh-Hant", "TW"));
            // This payload is not JSON, so only the two later game events are expected below.
            sdk.sendCLEvent("not json", "1.0");
            sdk.sendCLEvent("{\"level\":3}", "1.0");
            // With a null language and country US, the expected locale string is just "US";
            // zh-Hant with TW is expected as "zh-Hant_TW".
            sdk.setLocale(locale(null, "US"));
            sdk.sendCLEvent("{\"level\":4}", "1.0");
            sdk.logHandledException(new IllegalStateException("save slot busy"));

            // Both counts are awaited together; game events appear in these uploads under the type
            // NetworkError.
            assertTrue(TestGame.until(() -> uploaded(game, "ExceptionOccurred").size() == 1 && uploaded(game, "NetworkError").size() == 2));
            for (JsonObject event : uploaded(game, "NetworkError")) {
                int level = event.getAsJsonObject("gameEvent").get("level").getAsInt();
                assertEquals("1.0", event.get("specVersion").getAsString());
                // The level tells the two events apart: level 3 was sent under zh-Hant_TW and
                // level 4 under US, so each must carry the locale that was set when it was sent.
                assertEquals(level == 3 ? "zh-Hant_TW" : "US", context(event, "GameTextLocale").get("locale").getAsString());
            }
            assertTrue(uploaded(game, "ExceptionOccurred").get(0).get("error").getAsString().contains("save slot busy"));
        }
    }

    /** A crash on a thread is stored with the breadcrumbs and handled exceptions, and the next start logs it once. */
    @Test
    public void crashIsStoredAndLoggedByTheNextStart() throws Exception {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("nfxpref", 0);
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            // Only create() runs at this point, so the crash is stored before this game calls
            // checkUserAuth.
            NetflixSdk sdk = game.create().components.getNetflixSdk();
            assertNotNull(sdk.getCrashReporterConfig());
            sdk.leaveBreadcrumb("level 3 loaded");
            sdk.logHandledException(new IllegalStateException("save slot busy"));
            // The exception is left uncaught and ends the thread; join waits for that, so the
            // NF_CrashReport check sees what was stored by then.
            Thread thread = new Thread(() -> {
                throw new ArithmeticException("boom");
            });
            thread.start();
            thread.join();
            assertTrue(preferences.contains("NF_CrashReport"));

            // A second start, this time with checkUserAuth, must upload the stored crash as a
            // LastAppCrashed event.
            game.create().checkUserAuth();
            assertTrue(TestGame.until(() -> !uploaded(game, "LastAppCrashed").isEmpty()));
            // The crash field holds a JSON string, so it is parsed a second time.
            JsonObject crash = JsonParser.parseString(uploaded(game, "LastAppCrashed").get(0).get("crash").getAsString()).getAsJsonObject();
            assertEquals("boom", crash.get("message").getAsString());
            // last() is used because earlier entries may precede the ones left above; the newest
            // breadcrumb and handled exception must match them.
            assertEquals("level 3 loaded", last(crash.getAsJsonArray("breadcrumbs")).getAsString());
            assertEquals("save slot busy", last(crash.getAsJsonArray("handledExceptions")).getAsJsonObject().get("message").getAsString());
            // The stored report must be gone once it has been uploaded, so it is logged only once.
            assertFalse(preferences.contains("NF_CrashReport"));
        }
    }

    private static Locale locale(String language, String country) {
        Locale locale = new Locale();
        locale.language = language;
        locale.country = country;
        return locale;
    }

    /** The events of this type in the uploads the server received. */
    private static List<JsonObject> uploaded(TestGame game, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (String upload : game.server.logs.uploads()) {
            // Expects each upload to be an object with an events array; a missing key yields null
            // and the loop throws.
            for (JsonElement event : JsonParser.parseString(upload).getAsJsonObject().getAsJsonArray("events")) {
                if (type.equals(event.getAsJsonObject().get("type").getAsString())) {
                    found.add(event.getAsJsonObject());
                }
            }
        }
        return found;
    }

    private static JsonObject context(JsonObject event, String type) {
        for (JsonElement context : event.getAsJsonArray("contexts")) {
            if (type.equals(context.getAsJsonObject().get("type").getAsString())) {
                return context.getAsJsonObject();
            }
        }
        // The failure message includes the whole event that lacked the context.
        throw new AssertionError("no " + type + " context in " + event);
    }

    private static JsonElement last(JsonArray array) {
        // An empty array throws here, because size() - 1 is -1.
        return array.get(array.size() - 1);
    }
}
