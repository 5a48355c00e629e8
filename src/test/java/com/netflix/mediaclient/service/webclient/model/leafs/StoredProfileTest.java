package com.netflix.mediaclient.service.webclient.model.leafs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoredProfileTest {

    /**
     * The user agent keeps its profiles as their JSON across a restart: the gamer ids and token that
     * make the user signed in come back, with the ucid and the handle rules; an empty token is not
     * kept, so that profile has to be chosen again.
     */
    @Test
    public void storedProfileKeepsWhatTheSignedInStateNeeds() throws Exception {
        JSONException profile = new JSONException(new JSONObject("{\"guid\":\"P1\",\"name\":\"Ann\",\"isPrimary\":true,"
                + "\"isPinLocked\":true,\"primaryLanguage\":\"de-DE\",\"avatar\":{\"url\":\"https://a/1.png\"}}"));
        profile.setGamerProfileId("G1");
        profile.setLoggingId("L1");
        profile.setGamerAccessToken("T1");
        profile.setUcid("U1");
        profile.setHandleConfiguration(new HandleConfiguration(3, 16, "[a-z]+", true));

        JSONException restored = new JSONException(new JSONObject(profile.toString()));
        assertEquals("P1", restored.getProfileGuid());
        assertEquals("Ann", restored.getProfileName());
        assertTrue(restored.isPrimaryProfile());
        assertTrue(restored.isProfilePinLocked());
        assertEquals("de-DE", restored.getPrimaryLanguage());
        assertEquals("https://a/1.png", restored.getAvatarUrl());
        assertEquals("G1", restored.getGamerProfileId());
        assertEquals("L1", restored.getLoggingId());
        assertEquals("T1", restored.getGamerAccessToken());
        assertEquals("U1", restored.getUcid());
        assertEquals(new HandleConfiguration(3, 16, "[a-z]+", true), restored.getHandleConfiguration());

        profile.setGamerAccessToken("");
        assertNull(new JSONException(new JSONObject(profile.toString())).getGamerAccessToken());
    }
}
