package com.netflix.msl.client.e;

import com.netflix.mediaclient.util.ApiCall;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.d.getLogTag;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Base for MSL requesters that wait for an MSL response and read it.
 */
abstract class ParseError {
    /** MSL client. */
    protected final com.netflix.msl.client.MslClient client;

    /**
     * Create a new MSL requester.
     *
     * @param client MSL client.
     */
    ParseError(final com.netflix.msl.client.MslClient client) {
        this.client = client;
    }

    /**
     * Wait for the MSL response of the supplied request and read its data
     * and headers.
     *
     * @param request MSL request.
     *
     * @throws java.io.IOException network failure.
     * @throws MslException MSL messaging error.
     * @throws MslErrorException MSL error response.
     */
    protected final com.netflix.mediaclient.util.l10n.MslApiResponse JSONException(final com.netflix.msl.client.MslClient.PendingRequest request) throws MslException, IOException, MslErrorException {
        // Get the MSL response.
        final com.netflix.msl.d.Request$ResourceLocationType response;
        try {
            final getLogTag.ResourceLocationType channel = request.response.get();
            if (channel == null)
                throw new IllegalStateException("No MslChannel");
            response = channel.JSONException;
        }catch (final ExecutionException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof MslException)
                throw (MslException)cause;
            if (cause instanceof RuntimeException)
                throw (RuntimeException)cause;
            throw new RuntimeException(cause);
        }catch (final InterruptedException e) {
            throw new RuntimeException(e);
        }

        // If the response resulted in an error, handle that.
        final com.netflix.msl.d.NetworkError error = response.NetworkError();
        if (error != null) {
            error.Request();
            final com.netflix.msl.client.a.ErrorHandler errordata = com.netflix.msl.client.a.ErrorHandlerFactory.create(error, client);
            if (errordata == null)
                error.values();
            else
                errordata.handle();
            throw new MslErrorException(error);
        }

        // Otherwise decode it.
        final byte[] data = ApiCall.readPayload(response);
        final NoConnectionError connection = request.connection;
        final int requestId = response.Request$ResourceLocationType();
        final Map<String, List<String>> headers = connection.valueOf(requestId);
        return new com.netflix.mediaclient.util.l10n.MslApiResponse(data, headers);
    }
}
