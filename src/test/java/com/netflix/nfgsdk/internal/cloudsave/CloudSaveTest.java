package com.netflix.nfgsdk.internal.cloudsave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.cloudsave.CloudSave.Outcome;
import com.netflix.nfgsdk.internal.TestSdk;
import com.netflix.nfgsdk.internal.cloudsave.c.JSONException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {
    private final TestSdk sdk = new TestSdk();
    private final CloudSave cloudSave = new valueOf(JSONException.NetworkError_3, sdk);

    /** Two slots saved for the current profile are read back, listed, and one deleted. */
    @Test
    public void slotsSavedReadListedAndDeleted() {
        assertEquals(Outcome.SUCCESS, save("slot1", "first"));
        assertEquals(Outcome.SUCCESS, save("slot2", "second"));
        assertEquals(Outcome.SUCCESS, save("slot1", "first, again"));

        assertArrayEquals("first, again".getBytes(StandardCharsets.UTF_8), read("slot1"));
        assertArrayEquals("second".getBytes(StandardCharsets.UTF_8), read("slot2"));
        assertEquals(Arrays.asList("slot1", "slot2"), list());

        assertEquals(Outcome.SUCCESS, delete("slot1"));
        assertEquals(Arrays.asList("slot2"), list());
        assertEquals(null, read("slot1"));
    }

    /** Slots belong to their profile: another profile neither sees nor deletes them. */
    @Test
    public void slotsAreKeptPerProfile() {
        save("slot1", "first");
        sdk.profileGuid = "profile-2";
        assertEquals(Arrays.asList(), list());
        assertEquals(Outcome.SLOT_NOT_FOUND, delete("slot1"));
        sdk.profileGuid = "profile-1";
        assertEquals(Arrays.asList("slot1"), list());
    }

    private Outcome save(String slotId, String data) {
        AtomicReference<Outcome> outcome = new AtomicReference<>();
        cloudSave.saveSlot(slotId, data.getBytes(StandardCharsets.UTF_8), outcome::set);
        return TestSdk.await(outcome);
    }

    private Outcome delete(String slotId) {
        AtomicReference<Outcome> outcome = new AtomicReference<>();
        cloudSave.deleteSlot(slotId, outcome::set);
        return TestSdk.await(outcome);
    }

    /** The data read, or null when the slot is not found. */
    private byte[] read(String slotId) {
        AtomicReference<Outcome> outcome = new AtomicReference<>();
        AtomicReference<byte[]> data = new AtomicReference<>();
        cloudSave.readSlot(slotId, (result, bytes) -> {
            data.set(bytes);
            outcome.set(result);
        });
        return TestSdk.await(outcome) == Outcome.SLOT_NOT_FOUND ? null : data.get();
    }

    private List<String> list() {
        AtomicReference<List<String>> ids = new AtomicReference<>();
        cloudSave.getSlotIds((result, slotIds) -> ids.set(slotIds));
        return TestSdk.await(ids);
    }
}
