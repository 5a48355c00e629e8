/*
 * Runs one request through getLogTag.valueOf with a message built for the given user and user auth
 * data, sent to the endpoint URL from the callbacks, and blocks on the returned future. An error
 * in the result becomes MslErrorException, and the future's failure causes come back as the
 * checked exceptions the method declares.
 */
package com.netflix.msl.client.d;

import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.client.ClientRequestMessageContext;
import com.netflix.msl.d.getLogTag;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.ExecutionException;

/**
 * Sends the ESN migration message: the user's ID token, shown under the new identity, to the MSL
 * endpoint in the migration's context; the answer brings the tokens of the new identity.
 */
public final class DefaultRetryPolicy {
    private final com.netflix.msl.client.MigratableMslClient client;

    public DefaultRetryPolicy(final com.netflix.msl.client.MigratableMslClient client) {
        this.client = client;
    }

    public void AuthFailureError(final com.netflix.msl.client.ClientMslContext context, final String user,
                                 final com.netflix.msl.g.Cache userAuthData) throws MslErrorException, IOException, MslException {
        final com.netflix.msl.client.c.MslClientCallbacks callbacks = client.getCallbacks();
        final ClientRequestMessageContext message = new ClientRequestMessageContext(null, null, null, user, null, userAuthData, null,
                null, () -> new com.netflix.msl.d.AuthFailureError(com.netflix.msl.d.CacheDispatcher.Cache$Entry), null, false, false);
        final com.netflix.msl.client.e.NoConnectionError remote = new com.netflix.msl.client.e.NoConnectionError(
                callbacks, null, callbacks.getEndpoints().JSONException(), Collections.emptyList());
        final getLogTag control = new getLogTag();
        try {
            // get() blocks until the exchange ends; a non-null error in the answer is thrown
            // rather than returned.
            final com.netflix.msl.d.NetworkError error = control.valueOf(context, message, remote).get().JSONException.NetworkError();
            if (error != null) {
                throw new MslErrorException(error);
            }
        } catch (final ExecutionException e) {
            if (e.getCause() instanceof MslException) {
                throw (MslException) e.getCause();
            }
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            // Any other cause, checked or not, is wrapped unchecked.
            throw new RuntimeException(e.getCause());
        } catch (final InterruptedException e) {
            // Restores the interrupt flag before turning the interrupt into an IOException, so
            // callers up the stack can still see it.
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            // Runs on every path, including the rethrows above.
            remote.AuthFailureError();
        }
    }
}
