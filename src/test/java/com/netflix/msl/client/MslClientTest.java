/*
 * Tests MslClient's requester against an in-memory Server class that reads the client's JSON
 * message headers, answers key exchanges with master tokens keyed by serial number, and echoes
 * payloads back encrypted and signed. Connection collects what the client writes and hands it to
 * Server.answer once the client asks for the response; Callbacks supplies endpoints, token storage
 * and counters for logouts, ESN migrations and error reports; Config supplies the ESN. The tests
 * cover a first request with a key exchange and a second client that reuses the stored token,
 * error codes and their handlers, and the ESN migration. All state lives in per-test fields shared
 * by these classes.
 */
package com.netflix.msl.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.netflix.msl.MslErrorException;
import com.netflix.msl.client.a.EsnMigrationHandlerImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** App requests through the MSL client's requester, against a server played in-process on the MSL core stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MslClientTest {
    /**
     * JUnit creates a new test instance for each test, so handshakes, keys and the serial counter
     * start empty every time.
     */
    private final Server server = new Server();
    private final Callbacks callbacks = new Callbacks();
    private final Config config = new Config();
    /**
     * The client's header listener, passed as the fourth constructor argument, appends each
     * reply's HTTP headers here.
     */
    private final List<Map<String, List<String>>> heardHeaders = new ArrayList<>();
    private MslClient client;

    @Before
    public void setUp() {
        config.esn = "NFANDROIDTEST-OLD";
        client = new MslClient(callbacks, config, identity -> null, heardHeaders::add);
    }

    /**
     * Sends the body as a JSON app request through a requester built on client and returns the
     * reply's data and headers.
     */
    private com.netflix.mediaclient.util.l10n.MslApiResponse send(final String body) throws Exception {
        return new com.netflix.msl.client.e.valueOf(client).NetworkError(body.getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "application/json"), null, null, Collections.emptyList());
    }

    /** An app request is sent encrypted after a key exchange; the reply and its HTTP headers come back. */
    @Test
    public void appRequestGoesThroughAndReplyComesBackWithHeaders() throws Exception {
        final com.netflix.mediaclient.util.l10n.MslApiResponse reply = send("{\"ping\":1}");

        // The reply is the server's echo: the decrypted request body prefixed with "echo ".
        assertEquals("echo {\"ping\":1}", new String(reply.data, StandardCharsets.UTF_8));
        assertEquals(Collections.singletonList("abc"), reply.headers.get("X-Netflix-Test"));
        // The newest map passed to the header listener must equal the headers returned with the
        // reply.
        assertEquals(reply.headers, heardHeaders.get(heardHeaders.size() - 1));
        // One send produced two messages: the first, with handshake true, carried the key
        // exchange, and the second, with handshake false, carried the app request.
        assertEquals(Arrays.asList(true, false), server.handshakes);
        assertTrue(server.payloadWasEncrypted);
        assertEquals("NFANDROIDTEST-OLD", client.getEsnProvider().Cache());
        // The client wrote its token store JSON, which the restarted client below reads from the
        // same Storage.
        assertNotNull(callbacks.storage.json);

        // The stored master token and keys serve the next client: no new key exchange.
        final MslClient restarted = new MslClient(callbacks, config, identity -> null, null);
        new com.netflix.msl.client.e.valueOf(restarted).NetworkError("again".getBytes(StandardCharsets.UTF_8), null, null, null,
                Collections.emptyList());
        // A single new entry, false: the restarted client sent its request without a new
        // handshake.
        assertEquals(Arrays.asList(true, false, false), server.handshakes);
    }

    /** Each MSL error code the client knows runs its handler; the request fails with the error. */
    @Test
    public void errorCodesRunTheirHandlers() throws Exception {
        // Code 106030 makes the client request a logout, counted once by Callbacks.
        server.errorCode = 106030;
        assertRefused(106030);
        assertEquals(1, callbacks.logouts);

        // Code 204055 is reported through reportError with the exact message asserted below, and
        // no further logout is counted.
        server.errorCode = 204055;
        assertRefused(204055);
        assertEquals(Collections.singletonList("MSL error 204055: Entity auth rate limit tripped."), callbacks.reports);

        // A code the client has no handler for: the request still fails, but the logout and
        // migration counters stay as they were.
        server.errorCode = 1;
        assertRefused(1);
        assertEquals(0, callbacks.esnMigrations);
        assertEquals(1, callbacks.logouts);
    }

    /** 106046 asks for the ESN migration; after it the request goes through under the device's new ESN. */
    @Test
    public void esnMigrationErrorThenRequestGoesThroughUnderNewEsn() throws Exception {
        // The first request establishes a master token before the server starts refusing.
        send("first");
        server.errorCode = 106046;
        assertRefused(106046);
        assertEquals(1, callbacks.esnMigrations);

        server.errorCode = 0;
        config.esn = "NFANDROIDTEST-NEW";
        new EsnMigrationHandlerImpl(client).migrate();
        assertNull(client.getStore().AuthFailureError());

        assertEquals("echo second", new String(send("second").data, StandardCharsets.UTF_8));
        // lastEntityIdentity changes only when a message carries entity auth data, so the request
        // after migration authenticated again under the new ESN.
        assertEquals("NFANDROIDTEST-NEW", server.lastEntityIdentity);
        assertEquals("NFANDROIDTEST-NEW", client.getEsnProvider().Cache());
    }

    /**
     * The server always sends errorcode 1 and puts the test's code under "internalcode", so this
     * equality expects values() to return the internal code, for example 106046 for the migration
     * case.
     */
    private void assertRefused(final int code) throws Exception {
        try {
            send("refused");
            fail("no MslErrorException for " + code);
        } catch (final MslErrorException e) {
            assertEquals(code, e.errorHeader().values());
        }
    }

    /** The server side of the message layer: key exchange, master tokens, protected payloads that it echoes. */
    static final class Server {
        /**
         * The handshake flag of each answered message, in arrival order; refused messages are not
         * recorded.
         */
        final List<Boolean> handshakes = new ArrayList<>();
        /**
         * Session keys for each issued master token, so a later message that presents a token by
         * serial number can be decrypted and answered.
         */
        final Map<Long, com.netflix.msl.c.DefaultRetryPolicy> keysBySerial = new HashMap<>();
        boolean payloadWasEncrypted;
        String lastEntityIdentity;
        int errorCode;
        /**
         * Incremented before each issued token, so the first master token has serial number 1.
         */
        long serial;

        byte[] answer(final byte[] request) throws Exception {
            final JSONObject header = new JSONObject(new String(request, StandardCharsets.UTF_8));
            final JSONObject response = new JSONObject();
            // An error reply returns immediately: no handshake is recorded and no keys or tokens
            // are issued.
            if (errorCode != 0) {
                response.put("errordata", new JSONObject().put("errorcode", 1).put("internalcode", errorCode).put("errormsg", "refused"));
                return response.toString().getBytes(StandardCharsets.UTF_8);
            }
            handshakes.add(header.getBoolean("handshake"));
            // Each reply's message id is the request's plus one.
            response.put("messageid", header.getLong("messageid") + 1);
            com.netflix.msl.c.DefaultRetryPolicy keys = null;
            if (header.has("mastertoken")) {
                keys = keysBySerial.get(header.getJSONObject("mastertoken").getLong("serialnumber"));
            }
            // The identity is kept across calls and copied into the next master token issued.
            if (header.has("entityauthdata")) {
                lastEntityIdentity = header.getJSONObject("entityauthdata").getJSONObject("authdata").getString("identity");
            }
            // Only the first key request entry is used; its scheme is echoed back in the key
            // response.
            if (header.has("keyrequestdata")) {
                final JSONArray requests = header.getJSONArray("keyrequestdata");
                final JSONObject keyRequest = requests.getJSONObject(0);
                final com.netflix.msl.d.AuthFailureError serverKey = new com.netflix.msl.d.AuthFailureError(com.netflix.msl.d.CacheDispatcher.Cache$Entry);
                // The shared secret from the client's public key is hashed with SHA-384 into 48
                // bytes; bytes 0 to 15 and bytes 16 to 47 become the two keys.
                final byte[] secret = MessageDigest.getInstance("SHA-384").digest(serverKey.agree(
                        Base64.getDecoder().decode(keyRequest.getJSONObject("keydata").getString("publickey"))));
                keys = new com.netflix.msl.c.DefaultRetryPolicy(Arrays.copyOfRange(secret, 0, 16), Arrays.copyOfRange(secret, 16, 48));
                // Times are in seconds: the token enters its renewal window after one hour and
                // expires after two.
                final long now = System.currentTimeMillis() / 1000;
                final JSONObject masterToken = new JSONObject().put("tokendata", "server").put("serialnumber", ++serial)
                        .put("sequencenumber", 1).put("renewalwindow", now + 3600).put("expiration", now + 7200)
                        .put("identity", lastEntityIdentity);
                keysBySerial.put(serial, keys);
                response.put("keyresponsedata", new JSONObject().put("scheme", keyRequest.getString("scheme"))
                        .put("keydata", serverKey.toJson().getJSONObject("keydata")).put("mastertoken", masterToken));
            }
            // A payload needs keys from either a presented master token or a key exchange in the
            // same message, because the reply is always encrypted and signed with them.
            if (header.has("payload")) {
                final JSONObject payload = header.getJSONObject("payload");
                payloadWasEncrypted = payload.getBoolean("encrypted");
                final byte[] data = Base64.getDecoder().decode(payload.getString("data"));
                // An unencrypted payload is used as sent: data "hi" gives body "hi" and the echo
                // "echo hi", which is still returned encrypted.
                final byte[] body = payloadWasEncrypted ? keys.decrypt(data) : data;
                final byte[] echo = ("echo " + new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                final byte[] sealed = keys.encrypt(echo);
                response.put("payload", new JSONObject().put("encrypted", true)
                        .put("data", Base64.getEncoder().encodeToString(sealed))
                        .put("signature", Base64.getEncoder().encodeToString(keys.sign(sealed))));
            }
            return response.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    /** One HTTP exchange with the in-process server. */
    final class Connection implements com.netflix.msl.client.e.MslConnection {
        /**
         * Collects everything the client writes; nothing reaches the server until getInputStream
         * is called, so the client must finish writing before it reads.
         */
        private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

        @Override
        public void disconnect() {
        }

        @Override
        public InputStream getInputStream() {
            try {
                // answer declares Exception but getInputStream does not, so any failure is
                // rethrown as an AssertionError that fails the test.
                return new ByteArrayInputStream(server.answer(sent.toByteArray()));
            } catch (final Exception e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public OutputStream getOutputStream() {
            return sent;
        }

        @Override
        public Map<String, List<String>> getHeaders() {
            // A fixed header, which the first test expects to find in the reply and in the header
            // listener's record.
            return Collections.singletonMap("X-Netflix-Test", Collections.singletonList("abc"));
        }
    }

    /**
     * Keeps only the token store, in memory; the ECC and RSA key stores read as null and ignore
     * writes.
     */
    static final class Storage implements com.netflix.msl.client.c.MslStorage {
        String json;

        @Override
        public String getTokenStoreJson() {
            return json;
        }

        @Override
        public void setTokenStoreJson(final String value) {
            json = value;
        }

        @Override
        public String getEccKeyStoreJson() {
            return null;
        }

        @Override
        public void setEccKeyStoreJson(final String value) {
        }

        @Override
        public String getRsaKeyStoreJson() {
            return null;
        }

        @Override
        public void setRsaKeyStoreJson(final String value) {
        }
    }

    /** The app's side: endpoints, storage, and what the handlers call. */
    class Callbacks implements com.netflix.msl.client.c.MslClientCallbacks {
        /**
         * Counters and the report list let tests check which error handler ran and how many times.
         */
        final Storage storage = new Storage();
        final List<String> reports = new ArrayList<>();
        int logouts;
        int esnMigrations;

        @Override
        public String getUserId() {
            return "profile-1";
        }

        @Override
        public String getProfileGuid() {
            return "profile-1";
        }

        @Override
        public void requestLogout() {
            logouts++;
        }

        @Override
        public void onEsnMigrationNeeded() {
            esnMigrations++;
        }

        @Override
        public String getStoredProfileId() {
            return "profile-1";
        }

        @Override
        public com.netflix.msl.e.ServerError Request() {
            return null;
        }

        @Override
        public com.netflix.msl.client.c.valueOf getCryptoAdapter(final String scheme) {
            return null;
        }

        @Override
        public com.netflix.msl.client.c.valueOf getDefaultCryptoAdapter() {
            return null;
        }

        @Override
        public String valueOf(final String value) {
            return value;
        }

        @Override
        public com.netflix.msl.client.c.Request getEndpoints() {
            // Every endpoint resolves to an http localhost URL, and each connection is answered
            // in-process instead of over the network.
            return new com.netflix.msl.client.c.Request() {
                @Override
                public URL JSONException() {
                    return at("/msl");
                }

                @Override
                public URL AuthFailureError(final String path) {
                    return at(path);
                }

                @Override
                public String valueOf(final String path) {
                    return at(path).toString();
                }

                @Override
                public boolean AuthFailureError() {
                    return true;
                }

                @Override
                public com.netflix.msl.client.e.MslConnection values(final String url, final Map<String, String> headers,
                                                                     final Object tag, final List<Object> annotations) throws java.io.IOException {
                    return connect(url, headers, tag);
                }

                @Override
                public String NetworkError() {
                    return "/ichnaea/cl2";
                }

                @Override
                public String values() {
                    return "/android/7.64/api";
                }
            };
        }

        /** Where the endpoints are, and a connection to one. */
        URL at(final String path) {
            return url(path);
        }

        /**
         * The URL, headers and tag are ignored; a new Connection per exchange means each starts
         * with an empty buffer.
         */
        com.netflix.msl.client.e.MslConnection connect(final String url, final Map<String, String> headers, final Object tag)
                throws java.io.IOException {
            return new Connection();
        }

        @Override
        public com.netflix.msl.client.c.MslStorage getStorage() {
            return storage;
        }

        @Override
        public void JSONException(final String value) {
        }

        @Override
        public void reportError(final String message) {
            reports.add(message);
        }

        @Override
        public void clearCookies() {
        }
    }

    private static URL url(final String path) {
        try {
            // No port is given, so the URL uses http's default; Connection never opens it.
            return new URL("http", "localhost", path);
        } catch (final java.net.MalformedURLException e) {
            throw new AssertionError(e);
        }
    }

    /** The client configuration: the device's ESN. */
    static final class Config implements com.netflix.msl.client.e.MslConfig {
        /**
         * Returned by both Cache() and getEsn(); the setters below ignore their values, so the ESN
         * only changes when a test assigns this field.
         */
        String esn;

        @Override
        public Context getContext() {
            return null;
        }

        @Override
        public String BuildConfig() {
            return null;
        }

        @Override
        public String Cache() {
            return esn;
        }

        @Override
        public void Cache(final String value) {
        }

        @Override
        public String getEsn() {
            return esn;
        }

        @Override
        public void Cache$Entry(final String value) {
        }

        @Override
        public String CacheDispatcher() {
            return null;
        }

        @Override
        public String CacheDispatcher$1() {
            return null;
        }

        @Override
        public byte[] DefaultRetryPolicy() {
            return null;
        }

        @Override
        public boolean ExecutorDelivery() {
            return false;
        }

        @Override
        public com.netflix.msl.a.Cache ExecutorDelivery$1() {
            return null;
        }

        @Override
        public String ExecutorDelivery$ResponseDeliveryRunnable() {
            return null;
        }

        @Override
        public String NetworkDispatcher$1() {
            return null;
        }
    }
}
