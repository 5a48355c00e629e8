/*
 * Checks that DeepLinkEntry.handleIntent records deep-link contexts that the Logger attaches to
 * the next logged event. contextOf starts the Logger on a new EventSink, logs an AppHeartbeat,
 * parses the sink's payload and returns the first context of the asked type.
 */
package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import com.netflix.cl.EventSink;
import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.AppHeartbeat;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkEntryTest {

    /** The contexts written into the next event, by type. */
    private static JSONObject contextOf(String type) throws Exception {
        // A new sink on each call means the payload holds only this heartbeat, so the event at
        // index 0 is it.
        EventSink sink = new EventSink();
        Logger.INSTANCE.start(sink);
        Logger.INSTANCE.logEvent(new AppHeartbeat());
        JSONArray contexts = new JSONObject(sink.takePayload()).getJSONArray("events").getJSONObject(0).getJSONArray("contexts");
        for (int i = 0; i < contexts.length(); i++) {
            if (contexts.getJSONObject(i).getString("type").equals(type)) {
                return contexts.getJSONObject(i);
            }
        }
        // With no context of that type this returns null, and the test's getString then throws,
        // failing the test.
        return null;
    }

    /** A launch from a share ("samurai" with a uuid) adds the shared context and tags the link with its source. */
    @Test
    public void samuraiLaunchAddsSharedContextAndSource() throws Exception {
        // The URL already has a query (level=2), which decides how the source is joined onto it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.test/play?level=2"));
        intent.putExtra("source", "samurai");
        intent.putExtra("sharedUuid", "share-42");

        DeepLinkEntry.handleIntent(intent);

        assertEquals("share-42", contextOf("DeepLinkSharedContext").getString("uuid"));
        assertEquals("https://game.test/play?level=2&source=samurai", contextOf("DeepLinkInput").getString("input"));
    }
}
