/*
 * Exercises the ESN derived from the shadowed MediaDrm and the secure store that is keyed by it.
 * The forDevice provider turns the shadow's device id into an ESN. The tests check the ESN's
 * format, that it can be repeated and is cached in preferences, and that the MSL identity check
 * accepts it. startStore registers TestCipher through handIn and then initialises the secure store
 * singleton; the After method clears that registration between tests. The store tests start the
 * store again with the same provider or a different one, to check that values persist and that
 * data written under another ESN is dropped.
 */
package com.netflix.mediaclient.service.configuration.esn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;

import com.netflix.mediaclient.d.ExecutorDelivery$ResponseDeliveryRunnable;
import com.netflix.mediaclient.d.SecureStoreInstance;
import com.netflix.mediaclient.d.StoreCipher;
import com.netflix.mediaclient.util.PreferenceUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Device identity: the ESN from the device's DRM, and the secure store keyed to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaDrm.class)
public class DeviceIdentityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A cipher of the test's own, keyed by the ESN: AES-GCM with the IV in front. */
    public static final class TestCipher implements StoreCipher {
        private final SecretKeySpec key;

        public TestCipher(EsnProvider esnProvider) throws GeneralSecurityException {
            // The AES key is the first 16 bytes of the SHA-256 digest of the provider's
            // NoConnectionError() string, which gives AES-128. The same provider therefore yields
            // the same key on every start.
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(esnProvider.NoConnectionError().getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        }

        @Override
        public byte[] encrypt(byte[] data) throws GeneralSecurityException {
            // Each call needs a fresh random 12-byte IV, because GCM must not reuse an IV under
            // one key. The IV travels as the first 12 bytes of the output.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            // doFinal returns the ciphertext with the 128-bit tag appended. For example, 5 bytes
            // of data yield 5 + 16 = 21 sealed bytes and 12 + 21 = 33 bytes of output.
            byte[] sealed = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, 12 + sealed.length);
            System.arraycopy(sealed, 0, out, 12, sealed.length);
            return out;
        }

        @Override
        public byte[] decrypt(byte[] data) throws GeneralSecurityException {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Bytes 0 to 11 are taken as the IV and the rest, ciphertext plus tag, is decrypted. A
            // different key fails the tag check and throws.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, 12));
            return cipher.doFinal(data, 12, data.length - 12);
        }
    }

    @After
    public void forgetHandedIn() {
        ExecutorDelivery$ResponseDeliveryRunnable.clear();
    }

    private void startStore(EsnProvider esnProvider) throws Exception {
        // Hidden site: JsonSecureStore's cipher lookup (d.ExecutorDelivery$ResponseDeliveryRunnable).
        ExecutorDelivery$ResponseDeliveryRunnable.handIn(TestCipher.class);
        // Each call initialises the singleton again with the given provider; calling it twice is
        // how the tests model a restart.
        SecureStoreInstance.INSTANCE.init(context, esnProvider);
    }

    @Test
    public void theDeviceGetsAStableEsnFromItsDrmThatTheMslIdentityCheckAccepts() throws Exception {
        EsnProvider provider = JSONException.forDevice(context);
        String esn = provider.NoConnectionError();

        // Expects the fixed prefix, then the build's manufacturer and model, then 64 uppercase hex
        // digits. The ESN is passed as the assertion message so that it is printed on failure.
        assertTrue(esn, esn.matches("NFANDROID1-" + Build.MANUFACTURER + "_" + Build.MODEL + "-[0-9A-F]{64}"));
        assertEquals(com.netflix.mediaclient.service.configuration.a.NoConnectionError.WIDEVINE_L3, provider.TimeoutError());
        // A second provider for the same device must produce the identical ESN, and the ESN must
        // also be cached under nf_drm_esn.
        assertEquals(esn, JSONException.forDevice(context).NoConnectionError());
        assertEquals(esn, PreferenceUtils.getStringPref(context, "nf_drm_esn", null));
        // No assertion follows; the test passes as long as this identity check does not throw for
        // the ESN.
        new com.netflix.msl.client.h.AuthFailureError(new AuthFailureError(esn).NoConnectionError())
                .AuthFailureError(esn, com.netflix.msl.b.ExecutorDelivery$1.ExecutorDelivery$1);
    }

    @Test(expected = UnsupportedSchemeException.class)
    public void aDrmWithoutADeviceIdGivesNoEsn() throws Exception {
        // An empty byte array must make construction throw UnsupportedSchemeException, which is
        // the outcome this test expects.
        new logVx(new byte[0]);
    }

    @Test
    public void theSecureStoreKeepsAValueAcrossARestart() throws Exception {
        EsnProvider provider = JSONException.forDevice(context);
        startStore(provider);
        SecureStoreInstance.INSTANCE.getStore().setValue("token", "secret value");

        startStore(provider);

        // The value set before the second startStore must still be readable after it.
        assertEquals("secret value", SecureStoreInstance.INSTANCE.getStore().getValue("token"));
        assertFalse(PreferenceUtils.getStringPref(context, "pref_secure_store", "").contains("c2VjcmV0"));
    }

    @Test
    public void aStoreThatAnotherEsnWroteIsDropped() throws Exception {
        startStore(JSONException.forDevice(context));
        SecureStoreInstance.INSTANCE.getStore().setValue("token", "secret value");

        // Starting again with a provider built from other bytes must drop both the value and the
        // whole stored preference.
        startStore(new logV(new byte[] {1, 2, 3}));

        assertNull(SecureStoreInstance.INSTANCE.getStore().getValue("token"));
        assertNull(PreferenceUtils.getStringPref(context, "pref_secure_store", null));
    }
}
