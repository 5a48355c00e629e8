/*
 * Part of the stand-in for the game service's server, which cannot be had: its side of the message
 * layer (MSL), on the MSL core stand-in (wire form at the top of stubs/com/netflix/msl/d/getLogTag.java).
 * It answers key requests with session keys and a master token, opens the request's payload, hands
 * it to the application handler of the path, and seals the answer under the same keys; a message on
 * which the application signs a user in is answered with a user ID token for that user. An entity
 * whose identity (ESN) the server's state marks for migration is answered with MSL error 106046.
 */
package standin.server;

import com.netflix.msl.c.DefaultRetryPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Msl {
    static final int ESN_MIGRATION_NEEDED = 106046;

    /** What the application answers to an opened payload (text in, text out). */
    interface Application {
        String answer(String payload);
    }

    private final Map<Long, DefaultRetryPolicy> keysBySerial = new ConcurrentHashMap<>();
    private final Map<Long, String> identityBySerial = new ConcurrentHashMap<>();
    private final Set<String> migrating = ConcurrentHashMap.newKeySet();
    private long serial;
    /** The user of the message being answered: its user ID token's user id, else "". */
    private volatile String user = "";
    /** The entity (device identity) of the message being answered, or null. */
    private volatile String device;
    /** The user the application signed in while answering the message, or null. */
    private String signedIn;

    /** Whether the body is an MSL message rather than a plain request. */
    static boolean isMessage(String body) {
        return body.startsWith("{") && body.contains("\"messageid\"");
    }

    /** From now on, messages of the entity with this identity are refused until it migrates. */
    void migrate(String identity) {
        migrating.add(identity);
    }

    String user() {
        return user;
    }

    String device() {
        return device;
    }

    /** The message being answered signs this user in. */
    void signIn(String user) {
        signedIn = user;
    }

    synchronized String answer(String body, Application application) throws Exception {
        JSONObject header = new JSONObject(body);
        user = header.has("useridtoken") ? header.getJSONObject("useridtoken").optString("userid", "") : "";
        DefaultRetryPolicy keys = null;
        String identity = null;
        long tokenSerial = 0;
        signedIn = null;
        if (header.has("mastertoken")) {
            tokenSerial = header.getJSONObject("mastertoken").getLong("serialnumber");
            keys = keysBySerial.get(tokenSerial);
            identity = identityBySerial.get(tokenSerial);
        }
        if (header.has("entityauthdata")) {
            identity = header.getJSONObject("entityauthdata").getJSONObject("authdata").optString("identity", null);
        }
        device = identity;
        if (identity != null && migrating.contains(identity)) {
            return new JSONObject().put("errordata", new JSONObject().put("errorcode", 1)
                    .put("internalcode", ESN_MIGRATION_NEEDED).put("errormsg", "ESN migration needed")).toString();
        }
        JSONObject response = new JSONObject().put("messageid", (header.getLong("messageid") + 1) & ((1L << 53) - 1));
        if (header.has("keyrequestdata")) {
            JSONArray requests = header.getJSONArray("keyrequestdata");
            JSONObject keyRequest = requests.getJSONObject(0);
            com.netflix.msl.d.AuthFailureError serverKey = new com.netflix.msl.d.AuthFailureError(com.netflix.msl.d.CacheDispatcher.Cache$Entry);
            byte[] secret = MessageDigest.getInstance("SHA-384").digest(serverKey.agree(
                    Base64.getDecoder().decode(keyRequest.getJSONObject("keydata").getString("publickey"))));
            keys = new DefaultRetryPolicy(Arrays.copyOfRange(secret, 0, 16), Arrays.copyOfRange(secret, 16, 48));
            long now = System.currentTimeMillis() / 1000;
            tokenSerial = ++serial;
            keysBySerial.put(tokenSerial, keys);
            if (identity != null) {
                identityBySerial.put(tokenSerial, identity);
            }
            JSONObject masterToken = new JSONObject().put("tokendata", "standin").put("serialnumber", tokenSerial)
                    .put("sequencenumber", 1).put("renewalwindow", now + 3600).put("expiration", now + 7200)
                    .put("identity", identity == null ? JSONObject.NULL : identity);
            response.put("keyresponsedata", new JSONObject().put("scheme", keyRequest.getString("scheme"))
                    .put("keydata", serverKey.toJson().getJSONObject("keydata")).put("mastertoken", masterToken));
        }
        if (header.has("payload")) {
            JSONObject payload = header.getJSONObject("payload");
            byte[] data = Base64.getDecoder().decode(payload.getString("data"));
            if (payload.has("signature") && (keys == null || !keys.verify(data, Base64.getDecoder().decode(payload.getString("signature"))))) {
                throw new IllegalStateException("payload signature does not verify");
            }
            byte[] opened = payload.getBoolean("encrypted") ? keys.decrypt(data) : data;
            byte[] reply = application.answer(new String(opened, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            byte[] sealed = keys == null ? reply : keys.encrypt(reply);
            JSONObject answer = new JSONObject().put("encrypted", keys != null).put("data", Base64.getEncoder().encodeToString(sealed));
            if (keys != null) {
                answer.put("signature", Base64.getEncoder().encodeToString(keys.sign(sealed)));
            }
            response.put("payload", answer);
        }
        if (signedIn != null && tokenSerial != 0) {
            response.put("useridtoken", new JSONObject().put("tokendata", "standin").put("serialnumber", ++serial).put("mtserialnumber", tokenSerial)
                    .put("expiration", System.currentTimeMillis() / 1000 + 7200).put("userid", signedIn));
        }
        return response.toString();
    }
}
