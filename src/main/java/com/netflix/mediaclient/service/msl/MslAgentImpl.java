package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.CodeStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.msl.MslErrorException;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The MSL agent, started after the configuration agent; the user agent depends on it. It holds
 * the MSL client and the request queue that sends the MSL requests.
 */
public final class MslAgentImpl extends com.netflix.mediaclient.service.ServiceAgent implements MslAgent,
        com.netflix.mediaclient.servicemgr.AuthFailureError {
    private static final int ESN_MIGRATION_NEEDED = 106046;

    private final com.netflix.mediaclient.service.configuration.a.AuthFailureError configStore;
    private volatile com.netflix.msl.client.MslClient client;
    private volatile com.android.volley.RequestQueue queue;

    public MslAgentImpl(PlatformClientContext context,
            com.netflix.mediaclient.service.configuration.a.AuthFailureError configStore, String[] dependencies) {
        super(context, dependencies);
        this.configStore = configStore;
    }

    @Override
    public String getAgentName() {
        return "msl";
    }

    /** Builds the MSL client over the configuration agent (MslClientConfig) and its callbacks (values). */
    @Override
    public void doInit() {
        final com.netflix.mediaclient.service.configuration.ConfigurationAgent configAgent =
                serviceProvider.getAgent(com.netflix.mediaclient.service.configuration.ConfigurationAgent.class);
        final com.netflix.mediaclient.service.user.MslClientConfig config = new com.netflix.mediaclient.service.user.MslClientConfig(configAgent);
        valueOf(new com.netflix.msl.client.MslClient(new values(appContext, configAgent,
                serviceProvider.getAgent(com.netflix.mediaclient.service.user.UserAgent.class),
                serviceProvider.getAgent(com.netflix.mediaclient.service.b.NetworkAgent.class), this,
                serviceProvider.getActivityCallbacks()),
                config, config.ExecutorDelivery$1(), new com.netflix.mediaclient.util.PreferenceUtils(config)));
        finishInit(StatusCodes.OK);
    }

    /** The server asked for the ESN migration (106046): it runs on the agents' thread. */
    @Override
    public void valueOf(final com.netflix.mediaclient.StatusCode statusCode) {
        handler.post(() -> {
            try {
                new com.netflix.msl.client.a.EsnMigrationHandlerImpl(client).migrate();
            } catch (final Exception e) {
                com.netflix.mediaclient.service.e.ServerError.valueOf(e);
            }
        });
    }

    /**
     * Takes the MSL client: the requests send through it, and a queue on MslHurlStack runs them.
     * The start builds the client once its configuration (MslClientConfig over the configuration
     * agent) and its callbacks (values) can be made.
     */
    public void valueOf(com.netflix.msl.client.MslClient client) {
        final com.netflix.mediaclient.net.HttpStack httpStack = new com.netflix.mediaclient.net.DefaultHttpStack(appContext);
        this.client = client;
        com.netflix.mediaclient.service.msl.e.CacheDispatcher.valueOf(client);
        this.queue = httpStack.newRequestQueue(new com.android.volley.toolbox.NoCache(),
                new com.android.volley.toolbox.BasicNetwork(new com.netflix.mediaclient.service.msl.e.MslHurlStack(appContext, httpStack, 10000)), 4, "msl");
        this.queue.start();
    }

    /** The server refused a message: an ESN migration is needed (106046), else the request failed on the network. */
    @Override
    public Status toStatus(final MslErrorException exception) {
        return statusOf(exception);
    }

    public static Status statusOf(final MslErrorException exception) {
        return new CodeStatus(exception.errorHeader().values() == ESN_MIGRATION_NEEDED
                ? StatusCode.MSL_WEA_ESN_MIGRATION_NEEDED : StatusCode.NETWORK_ERROR);
    }

    /** No caller: what the two strings are cannot be read from the code. */
    @Override
    public void JSONException(final String first, final String second) {
        throw new UnsupportedOperationException("no caller");
    }

    /** Puts the request on the queue; false while the client is not started. */
    @Override
    public boolean addRequest(final com.netflix.mediaclient.a.AuthFailureError request) {
        final com.android.volley.RequestQueue requestQueue = queue;
        if (requestQueue == null) {
            return false;
        }
        requestQueue.add((com.android.volley.Request<?>) request);
        return true;
    }

    /** Logout: the tokens of the user are dropped. */
    @Override
    public void clearUserTokens() {
        final com.netflix.msl.client.MslClient mslClient = client;
        if (mslClient != null) {
            mslClient.getStore().clear();
        }
    }

    /** @return true when the MSL store holds a user ID token for the profile. */
    @Override
    public boolean hasUserIdToken(final String profileGuid) {
        final com.netflix.msl.client.MslClient mslClient = client;
        return mslClient != null && mslClient.getStore().BuildConfig(profileGuid) != null;
    }

    /** Takes the request off the queue. */
    @Override
    public void cancelRequest(final com.netflix.mediaclient.a.AuthFailureError request) {
        ((com.android.volley.Request<?>) request).cancel();
    }

    /**
     * A sign-in or profile switch hands the user on: the user ID token kept for the first user id
     * (if any) now also stands for the second. @return whether one was kept.
     */
    @Override
    public boolean copyUserIdToken(final String first, final String second) {
        final com.netflix.msl.client.MslClient mslClient = client;
        final com.netflix.msl.f.DefaultRetryPolicy token = mslClient == null || first == null ? null : mslClient.getStore().BuildConfig(first);
        if (token != null) {
            mslClient.getStore().addUserIdToken(second, token);
        }
        return token != null;
    }
}
