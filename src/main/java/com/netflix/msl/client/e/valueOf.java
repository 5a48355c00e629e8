package com.netflix.msl.client.e;

import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * MSL message requester.
 */
public final class valueOf extends ParseError {
    /** The MSL user the messages are sent as: the request's credentials name it; null, the client's current user. */
    private String userId;

    /**
     * Create a new MSL message requester.
     *
     * @param client MSL client.
     */
    public valueOf(final com.netflix.msl.client.MslClient client) {
        super(client);
    }

    /** Sends as this MSL user (null: the client's current user). */
    public valueOf userId(final String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Sends the provided data through MSL and returns the response data and
     * headers.
     *
     * @param data request data.
     * @param uris HTTP headers.
     * @param annotations logging annotations.
     * @return the response data and headers.
     */
    public final com.netflix.mediaclient.util.l10n.MslApiResponse NetworkError(final byte[] data, final Map<String, String> uris, final String applicationId, final com.netflix.msl.f.AuthFailureError userIdToken, final List<Object> annotations) throws IOException, MslException, MslErrorException {
        return NetworkError(client.getAppCallbacks().getEndpoints().NetworkError(), data, uris, applicationId, userIdToken, annotations);
    }

    /** The same for a request that names its own path (an app request, the configuration). */
    public final com.netflix.mediaclient.util.l10n.MslApiResponse NetworkError(final String enabled, final byte[] data, final Map<String, String> uris, final String applicationId, final com.netflix.msl.f.AuthFailureError userIdToken, final List<Object> annotations) throws IOException, MslException, MslErrorException {
        final Boolean streamingCall = Boolean.FALSE;
        final String baseXidReqUrl = client.getAppCallbacks().getEndpoints().valueOf(enabled);
        final URL url = new URL(baseXidReqUrl);
        final com.netflix.msl.client.AppMessageContext request = com.netflix.msl.client.AppMessageContext.builder()
                .userAuthData(userIdToken)
                .userOf(client)
                .userId(userId)
                .payload(data)
                .remoteEntityIdentity(applicationId)
                .nonReplayable(streamingCall)
                .keyRequestDataProvider(client.getKeyRequestDataProvider())
                .encrypted(true)
                .integrityProtected(true)
                .build();
        final com.netflix.msl.client.MslClient.PendingRequest asyncManifestRequest = new com.netflix.msl.client.MslClient.PendingRequest();
        final com.netflix.msl.client.c.MslClientCallbacks factory = client.getAppCallbacks();
        final com.netflix.msl.client.e.values connectionListener = client.getHeaderListener();
        asyncManifestRequest.connection = new com.netflix.msl.client.e.NoConnectionError(factory, connectionListener, url, uris, annotations);
        asyncManifestRequest.response = client.getMessageControl().valueOf(client.getCurrentContext(), request, asyncManifestRequest.connection);
        try {
            return JSONException(asyncManifestRequest);
        } finally {
            com.netflix.msl.client.i.JSONException.NetworkError(asyncManifestRequest);
        }
    }
}
