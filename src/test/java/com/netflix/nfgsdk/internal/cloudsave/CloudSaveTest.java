package com.netflix.nfgsdk.internal.cloudsave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.cloudsave.CloudSave.Outcome;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.internal.TestGame;
import com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveConfig;
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDatabase;
import com.netflix.nfgsdk.internal.cloudsave.db.Slot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.Accounts;
import standin.server.Slots;

/** The game's cloud save, after a password sign-in, against the stand-in's slots. */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {
    private TestGame game;
    private UserAgent user;
    private CloudSave cloudSave;
    private Slots slots;
    private String profile;

    @Before
    public void setUp() throws Exception {
        game = new TestGame();
        user = game.signIn();
        cloudSave = game.components.getNetflixSdk().getCloudSave();
        slots = game.server.slots;
        profile = user.getCurrentProfile().getProfileGuid();
    }

    @After
    public void tearDown() {
        game.close();
    }

    /**
     * Two slots saved for the current profile are in the local table and at the server stand-in
     * (under the message's user: the profile signed in), read back, listed, and one deleted from both.
     */
    @Test
    public void slotsSavedReadListedAndDeleted() throws Exception {
        assertEquals(Outcome.SUCCESS, save("slot1", "first"));
        assertEquals(Outcome.SUCCESS, save("slot2", "second"));
        assertEquals(Outcome.SUCCESS, save("slot1", "first, again"));

        assertEquals(base64("first, again"), slots.slot(profile, "slot1")[1]);
        assertEquals(base64("second"), slots.slot(profile, "slot2")[1]);
        assertEquals(Arrays.asList("slot1:" + Slot.STATE_SYNCED, "slot2:" + Slot.STATE_SYNCED), localRows());
        assertArrayEquals("first, again".getBytes(StandardCharsets.UTF_8), read("slot1"));
        assertArrayEquals("second".getBytes(StandardCharsets.UTF_8), read("slot2"));
        assertEquals(Arrays.asList("slot1", "slot2"), list());

        assertEquals(Outcome.SUCCESS, delete("slot1"));
        assertEquals(Arrays.asList("slot2"), list());
        assertNull(read("slot1"));
        assertNull(slots.slot(profile, "slot1"));
        assertEquals(Arrays.asList("slot2:" + Slot.STATE_SYNCED), localRows());
    }

    /** A save based on an older snapshot than the server's (another device saved since) gives the conflict outcome. */
    @Test
    public void saveOverNewerServerSnapshotConflicts() {
        assertEquals(Outcome.SUCCESS, save("slot1", "first"));
        assertNotNull(slots.save(profile, "slot1", slots.slot(profile, "slot1")[0], base64("from another device")));

        assertEquals(Outcome.SLOT_CONFLICT, save("slot1", "second"));
        assertEquals(base64("from another device"), slots.slot(profile, "slot1")[1]);
    }

    /** A slot that another device saved under the profile is listed and read from the server, and a save over it is based on its snapshot. */
    @Test
    public void slotHeldByServerIsListedReadAndSavedOver() {
        assertNotNull(slots.save(profile, "slot1", null, base64("from another device")));

        assertEquals(Arrays.asList("slot1"), list());
        assertArrayEquals("from another device".getBytes(StandardCharsets.UTF_8), read("slot1"));
        assertEquals(Outcome.SUCCESS, save("slot1", "second"));
        assertEquals(base64("second"), slots.slot(profile, "slot1")[1]);
    }

    /** A new slot past the server's slot limit gives the slot-limit outcome. */
    @Test
    public void savePastSlotLimitIsRefused() {
        slots.limit = 1;
        assertEquals(Outcome.SUCCESS, save("slot1", "first"));

        assertEquals(Outcome.SLOT_LIMIT_EXCEEDED, save("slot2", "second"));
        assertNull(slots.slot(profile, "slot2"));
    }

    /** After a switch to a second profile, slots are kept at the stand-in under that profile, and switching back saves under the first again. */
    @Test
    public void slotsAreKeptPerProfile() {
        Accounts.Profile second = game.server.accounts.addProfile(game.server.accounts.profile(profile).account, "Second", false, null);
        AtomicReference<Object> done = new AtomicReference<>();
        user.refreshProfiles((status, ignored) -> done.set(status));
        await(done);
        select(second.guid);
        assertEquals(Outcome.SUCCESS, save("slot1", "second's"));
        assertEquals(base64("second's"), slots.slot(second.guid, "slot1")[1]);
        assertNull(slots.slot(profile, "slot1"));
        select(profile);
        assertEquals(Outcome.SUCCESS, save("slot2", "first's"));
        assertEquals(base64("first's"), slots.slot(profile, "slot2")[1]);
    }

    private void select(String guid) {
        AtomicReference<Object> done = new AtomicReference<>();
        user.selectProfile(guid, "", (status, ignored) -> done.set(status));
        await(done);
        assertEquals(guid, user.getCurrentProfileGuid());
        assertTrue(TestGame.until(() -> user.getUserState() == UserAgent.UserState.SignedIn));
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The current profile's rows in the slot table, as slot id:state. */
    private List<String> localRows() throws Exception {
        CloudSaveDatabase database = CloudSaveDatabase.build(RuntimeEnvironment.getApplication(), CloudSaveConfig.DEFAULT.databaseName);
        List<String> rows = new ArrayList<>();
        for (Slot slot : CompletableFuture.supplyAsync(() -> database.getSlotDao().getSlots(user.getCurrentProfileGuid())).get()) {
            rows.add(slot.slotId + ":" + slot.state);
        }
        database.close();
        return rows;
    }

    private Outcome save(String slotId, String data) {
        AtomicReference<Outcome> outcome = new AtomicReference<>();
        cloudSave.saveSlot(slotId, data.getBytes(StandardCharsets.UTF_8), outcome::set);
        return await(outcome);
    }

    private Outcome delete(String slotId) {
        AtomicReference<Outcome> outcome = new AtomicReference<>();
        cloudSave.deleteSlot(slotId, outcome::set);
        return await(outcome);
    }

    /** The data read, or null when the slot is not found. */
    private byte[] read(String slotId) {
        AtomicReference<Outcome> outcome = new AtomicReference<>();
        AtomicReference<byte[]> data = new AtomicReference<>();
        cloudSave.readSlot(slotId, (result, bytes) -> {
            data.set(bytes);
            outcome.set(result);
        });
        return await(outcome) == Outcome.SLOT_NOT_FOUND ? null : data.get();
    }

    private List<String> list() {
        AtomicReference<List<String>> ids = new AtomicReference<>();
        cloudSave.getSlotIds((result, slotIds) -> ids.set(slotIds));
        return await(ids);
    }

    private static <T> T await(AtomicReference<T> value) {
        assertTrue(TestGame.until(() -> value.get() != null));
        return value.get();
    }
}
