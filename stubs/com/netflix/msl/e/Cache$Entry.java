/* Stands in for the maker's message-security library (MSL), which cannot be had: a message context, what the sender of one
   message wants of it: protection, the user and how the user is authenticated, key requests, the payload. */
package com.netflix.msl.e;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

public interface Cache$Entry {
    /** Why user authentication data is asked for again; null on the first ask. */
    interface BuildConfig {
    }

    /** @return the keys of the service tokens by token name. */
    Map<String, com.netflix.msl.c.DefaultRetryPolicy> getServiceTokenCryptoContexts();

    /** @return the identity of the entity the message is meant for, or null for any. */
    String getRemoteEntityIdentity();

    /** @return a user ID token to send instead of the stored one, or null. */
    com.netflix.msl.Cache$Entry getUserIdToken();

    /** @return the user authentication data, or null. */
    com.netflix.msl.g.CacheDispatcher getUserAuthData(BuildConfig reason, boolean renewable, boolean required);

    boolean isEncrypted();

    boolean isIntegrityProtected();

    boolean isNonReplayable();

    DefaultRetryPolicy getDebugContext();

    /** @return the user the message is sent for, the key of the user's ID token in the store, or null. */
    String getUserId();

    /** @return the key request data to send when session keys are needed. */
    Set<com.netflix.msl.d.AuthFailureError> getAuthFailureErrors() throws MslKeyExchangeException;

    boolean shouldRenewMasterToken();

    void writePayload(ExecutorDelivery output) throws IOException;

    /** Called with the remote end and the connection's input stream once the response is read. */
    void processStream(com.netflix.msl.io.Request$Method remote, InputStream in);

    void dispatch(INetworkDispatcher serviceTokens, boolean activeRenewal) throws MslException;

    /** @return true to send the entity authentication data with the master token too. */
    boolean isSendEntityauthdataWithMasterToken();

    /** @return true to send it with the master token only when the master token is renewed. */
    boolean isRestrictEntityauthdataWithMasterTokenToRenewal();
}
