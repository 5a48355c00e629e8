/* Stands in for the maker's message-security library (MSL), which cannot be had: the message layer's control. It sends one
   request message to a remote end and reads the answer, on a thread of its own.

   Wire form: each message is one UTF-8 JSON object written to the connection.
   Request:  {"messageid": random 0..2^53-1,
              "mastertoken": {...}                      when the store holds one (f.CacheDispatcher),
              "entityauthdata": {"scheme", "authdata"}  when it holds none, or when the message context asks for it (b.Cache),
              "useridtoken": {...}                      the user's token bound to that master token (f.DefaultRetryPolicy),
              "userauthdata": {"scheme", "authdata"}    else, if the message context has it (f.AuthFailureError),
              "keyrequestdata": [{"scheme", "keydata"}] without a master token or when it is due for renewal (d.AuthFailureError),
              "recipient", "nonreplayable", "handshake",
              "payload": {"encrypted": bool, "data": base64, "signature": base64 HMAC over the data bytes, when signed}}
   Response: {"errordata": {...}} (d.NetworkError), or
             {"messageid": the request's + 1 (mod 2^53),
              "keyresponsedata": {"scheme", "keydata", "mastertoken"}  answering a key request: new session keys and master token,
              "mastertoken", "useridtoken", "payload"}
   A payload is protected by the session keys (c.DefaultRetryPolicy) of the message's master token: the request's, or for the
   response the one its key response issued; without a master token, by the keys that the entity authentication scheme's
   factory gives, if any. A message that must be encrypted or signed while no keys exist is preceded by a handshake: a
   request with key request data and no payload, whose answer brings the master token. */
package com.netflix.msl.d;

import com.netflix.msl.Cache;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.io.EventSender;
import com.netflix.msl.j.TokenStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class getLogTag {
    /** The channel of one exchange: the received message. */
    public static final class ResourceLocationType {
        public final Request$ResourceLocationType JSONException;

        ResourceLocationType(final Request$ResourceLocationType input) {
            this.JSONException = input;
        }
    }

    private static final long MESSAGE_ID_MASK = (1L << 53) - 1;
    private static final int TIMEOUT_MS = 30000;

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        final Thread thread = new Thread(runnable, "msl-control");
        thread.setDaemon(true);
        return thread;
    });
    private final com.netflix.msl.io.CacheDispatcher encoder = new com.netflix.msl.io.CacheDispatcher();

    /** Sends the message that the message context describes to the remote end; the future gives the answer. */
    public Future<ResourceLocationType> valueOf(final com.netflix.msl.j.CacheDispatcher context,
                                                final com.netflix.msl.e.Cache$Entry messageContext, final EventSender remote) {
        return executor.submit(() -> send(context, messageContext, remote));
    }

    private ResourceLocationType send(final com.netflix.msl.j.CacheDispatcher context,
                                      final com.netflix.msl.e.Cache$Entry messageContext, final EventSender remote)
            throws MslException, IOException {
        final boolean protect = messageContext.isEncrypted() || messageContext.isIntegrityProtected();
        if (protect && liveMasterToken(context) == null && entityKeys(context) == null) {
            final ResourceLocationType handshake = exchange(context, messageContext, remote, true);
            if (handshake.JSONException.NetworkError() != null) {
                return handshake;
            }
            if (liveMasterToken(context) == null) {
                throw new MslKeyExchangeException(Cache.KEYX_FAILED, "the handshake brought no master token");
            }
        }
        return exchange(context, messageContext, remote, false);
    }

    /** @return the stored master token; an expired one is dropped with its user ID tokens. */
    private static com.netflix.msl.f.CacheDispatcher liveMasterToken(final com.netflix.msl.j.CacheDispatcher context) {
        final TokenStore store = context.store();
        final com.netflix.msl.f.CacheDispatcher masterToken = store.AuthFailureError();
        if (masterToken != null && masterToken.isExpired(System.currentTimeMillis())) {
            store.clear();
            return null;
        }
        return masterToken;
    }

    /** Lets the context's entity authentication data pass its scheme's factory; @return the keys it gives, or null. */
    private static com.netflix.msl.c.DefaultRetryPolicy entityKeys(final com.netflix.msl.j.CacheDispatcher context) throws MslException {
        final com.netflix.msl.b.Cache data = context.entityAuthData();
        if (data == null) {
            throw new MslEntityAuthException(Cache.ENTITYAUTH_DATA_INVALID, "the context has no entity authentication data");
        }
        final com.netflix.msl.b.AuthFailureError factory = context.entityAuthFactory(data.scheme());
        if (factory == null) {
            throw new MslEntityAuthException(Cache.ENTITYAUTH_FACTORY_NOT_FOUND, data.scheme().BuildConfig());
        }
        return factory.cryptoContext(data);
    }

    private ResourceLocationType exchange(final com.netflix.msl.j.CacheDispatcher context,
                                          final com.netflix.msl.e.Cache$Entry messageContext, final EventSender remote,
                                          final boolean handshake) throws MslException, IOException {
        final long now = System.currentTimeMillis();
        final com.netflix.msl.f.CacheDispatcher masterToken;
        final com.netflix.msl.c.DefaultRetryPolicy masterTokenKeys;
        // the token and its keys are read together, as another message's key exchange may replace them
        synchronized (context.store()) {
            masterToken = liveMasterToken(context);
            masterTokenKeys = masterToken == null ? null : context.store().valueOf(masterToken);
        }
        final boolean renewing = masterToken == null || messageContext.shouldRenewMasterToken() || masterToken.isRenewable(now);
        final Set<AuthFailureError> keyRequests = renewing ? messageContext.getAuthFailureErrors() : Collections.emptySet();
        if (handshake && keyRequests.isEmpty()) {
            throw new MslKeyExchangeException(Cache.KEYX_REQUIRED, null);
        }
        final long messageId = context.ExecutorDelivery().nextLong() & MESSAGE_ID_MASK;
        com.netflix.msl.c.DefaultRetryPolicy keys = null;
        final JSONObject header = new JSONObject();
        try {
            header.put("messageid", messageId);
            if (masterToken != null) {
                keys = masterTokenKeys;
                if (keys == null) {
                    throw new MslCryptoException(Cache.MASTERTOKEN_KEYS_MISSING, masterToken.toString());
                }
                header.put("mastertoken", masterToken.toJson());
            }
            if (masterToken == null || (messageContext.isSendEntityauthdataWithMasterToken()
                    && (renewing || !messageContext.isRestrictEntityauthdataWithMasterTokenToRenewal()))) {
                final com.netflix.msl.c.DefaultRetryPolicy entityKeys = entityKeys(context);
                if (masterToken == null) {
                    keys = entityKeys;
                }
                header.put("entityauthdata", context.entityAuthData().toJson());
            }
            if (!handshake) {
                putUser(header, context.store(), messageContext, masterToken, now);
            }
            if (!keyRequests.isEmpty()) {
                final JSONArray requests = new JSONArray();
                for (final AuthFailureError request : keyRequests) {
                    requests.put(request.toJson());
                }
                header.put("keyrequestdata", requests);
            }
            header.putOpt("recipient", messageContext.getRemoteEntityIdentity());
            header.put("nonreplayable", messageContext.isNonReplayable());
            header.put("handshake", handshake);
            if (!handshake) {
                final com.netflix.msl.e.ExecutorDelivery payload = new com.netflix.msl.e.ExecutorDelivery();
                messageContext.writePayload(payload);
                header.put("payload", protect(payload.toByteArray(), keys, messageContext));
            }
        } catch (final org.json.JSONException e) {
            throw new MslException(Cache.MESSAGE_FORMAT, e.getMessage(), e);
        }

        remote.JSONException(TIMEOUT_MS);
        final EventSender.JSONException connection = remote.values();
        try (OutputStream out = connection.values()) {
            out.write(encoder.encode(header));
        }
        final InputStream in = connection.AuthFailureError();
        final byte[] response;
        try {
            response = in.readAllBytes();
        } finally {
            in.close();
        }
        messageContext.processStream(remote, in);
        return receive(context, messageContext, encoder.parse(response), messageId, keyRequests, keys, in.hashCode());
    }

    private static void putUser(final JSONObject header, final TokenStore store, final com.netflix.msl.e.Cache$Entry messageContext,
                                final com.netflix.msl.f.CacheDispatcher masterToken, final long now)
            throws MslException, org.json.JSONException {
        final com.netflix.msl.f.DefaultRetryPolicy token = messageContext.getUserIdToken() instanceof com.netflix.msl.f.DefaultRetryPolicy
                ? (com.netflix.msl.f.DefaultRetryPolicy) messageContext.getUserIdToken()
                : messageContext.getUserId() != null ? store.BuildConfig(messageContext.getUserId()) : null;
        if (token != null && token.isBoundTo(masterToken) && !token.isExpired(now)) {
            header.put("useridtoken", token.toJson());
            return;
        }
        final com.netflix.msl.g.CacheDispatcher userAuthData = messageContext.getUserAuthData(null, false, true);
        if (userAuthData != null) {
            header.put("userauthdata", userAuthData.toJson());
        }
    }

    private static ResourceLocationType receive(final com.netflix.msl.j.CacheDispatcher context,
                                                final com.netflix.msl.e.Cache$Entry messageContext, final JSONObject response,
                                                final long messageId, final Set<AuthFailureError> keyRequests,
                                                final com.netflix.msl.c.DefaultRetryPolicy requestKeys, final int sourceHashCode)
            throws MslException {
        try {
            if (response.has("errordata")) {
                final NetworkError error = NetworkError.fromJson(response.getJSONObject("errordata"));
                return new ResourceLocationType(new Request$ResourceLocationType(error, new byte[0], sourceHashCode));
            }
            if (response.getLong("messageid") != ((messageId + 1) & MESSAGE_ID_MASK)) {
                throw new MslException(Cache.MESSAGE_ID_MISMATCH, response.getLong("messageid") + " answers " + messageId);
            }
            final TokenStore store = context.store();
            com.netflix.msl.c.DefaultRetryPolicy keys = requestKeys;
            if (response.has("keyresponsedata")) {
                final JSONObject keyResponse = response.getJSONObject("keyresponsedata");
                final AuthFailureError request = requestFor(keyRequests, keyResponse.getString("scheme"));
                final com.netflix.msl.CacheDispatcher$1 factory = context.keyExchangeFactory(request.scheme());
                if (factory == null) {
                    throw new MslKeyExchangeException(Cache.KEYX_FACTORY_NOT_FOUND, request.scheme().name());
                }
                final com.netflix.msl.f.CacheDispatcher masterToken =
                        com.netflix.msl.f.CacheDispatcher.fromJson(keyResponse.getJSONObject("mastertoken"));
                keys = factory.processResponse(request, keyResponse.getJSONObject("keydata"));
                // a concurrent first exchange does not replace a live token (and drop the user ID tokens bound to it);
                // a renewal does
                synchronized (store) {
                    final com.netflix.msl.f.CacheDispatcher stored = store.AuthFailureError();
                    if (stored == null || stored.isRenewable(System.currentTimeMillis())) {
                        store.setMasterToken(masterToken, keys);
                    }
                }
            } else if (response.has("mastertoken")) {
                final com.netflix.msl.f.CacheDispatcher masterToken =
                        com.netflix.msl.f.CacheDispatcher.fromJson(response.getJSONObject("mastertoken"));
                // the keys the request was protected with answer for its master token, even if another
                // exchange has replaced that token in the store since
                keys = requestKeys != null ? requestKeys : store.valueOf(masterToken);
                if (keys == null) {
                    throw new MslCryptoException(Cache.MASTERTOKEN_KEYS_MISSING, masterToken.toString());
                }
            }
            if (response.has("useridtoken")) {
                final com.netflix.msl.f.DefaultRetryPolicy token =
                        com.netflix.msl.f.DefaultRetryPolicy.fromJson(response.getJSONObject("useridtoken"));
                if (!token.isBoundTo(store.AuthFailureError())) {
                    throw new MslException(Cache.MESSAGE_FORMAT, token + " is not bound to the master token");
                }
                store.addUserIdToken(messageContext.getUserId() != null ? messageContext.getUserId() : token.userId(), token);
            }
            final byte[] payload = response.has("payload") ? unprotect(response.getJSONObject("payload"), keys) : new byte[0];
            return new ResourceLocationType(new Request$ResourceLocationType(null, payload, sourceHashCode));
        } catch (final org.json.JSONException | IllegalArgumentException e) {
            throw new MslException(Cache.MESSAGE_FORMAT, e.getMessage(), e);
        }
    }

    private static AuthFailureError requestFor(final Set<AuthFailureError> keyRequests, final String scheme) throws MslKeyExchangeException {
        for (final AuthFailureError request : keyRequests) {
            if (request.scheme().name().equals(scheme)) {
                return request;
            }
        }
        throw new MslKeyExchangeException(Cache.KEYX_FAILED, "a key response of scheme " + scheme + " answers no key request");
    }

    private static JSONObject protect(final byte[] data, final com.netflix.msl.c.DefaultRetryPolicy keys,
                                      final com.netflix.msl.e.Cache$Entry messageContext) throws MslCryptoException, org.json.JSONException {
        final boolean encrypt = keys != null && messageContext.isEncrypted();
        final byte[] body = encrypt ? keys.encrypt(data) : data;
        final JSONObject payload = new JSONObject().put("encrypted", encrypt).put("data", Base64.getEncoder().encodeToString(body));
        if (keys != null && messageContext.isIntegrityProtected()) {
            payload.put("signature", Base64.getEncoder().encodeToString(keys.sign(body)));
        }
        return payload;
    }

    private static byte[] unprotect(final JSONObject payload, final com.netflix.msl.c.DefaultRetryPolicy keys)
            throws MslCryptoException, org.json.JSONException {
        final byte[] body = Base64.getDecoder().decode(payload.getString("data"));
        final boolean encrypted = payload.optBoolean("encrypted");
        final boolean signed = payload.has("signature");
        if ((encrypted || signed) && keys == null) {
            throw new MslCryptoException(Cache.MASTERTOKEN_KEYS_MISSING, "a protected payload without session keys");
        }
        if (signed && !keys.verify(body, Base64.getDecoder().decode(payload.getString("signature")))) {
            throw new MslCryptoException(Cache.CRYPTO_FAILED, "payload signature");
        }
        return encrypted ? keys.decrypt(body) : body;
    }
}
