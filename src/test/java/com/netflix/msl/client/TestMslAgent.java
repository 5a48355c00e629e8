package com.netflix.msl.client;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.net.DefaultHttpStack;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import standin.server.Server;

/** The MSL agent over the real MSL client, talking to the server stand-in, built as MslAgentTest builds it. */
public final class TestMslAgent {
    private TestMslAgent() {
    }

    /** The client's callbacks, sending over the project's HTTP stack to the server stand-in. */
    // The client's callbacks and configuration are the test's: the app's (service.msl.values, MslClientConfig) need the configuration agent.
    static MslClientTest.Callbacks callbacks(final Context context, final Server server) {
        return new MslClientTest().new Callbacks() {
            @Override
            URL at(final String path) {
                try {
                    return new URL(server.baseUrl() + path);
                } catch (final MalformedURLException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            com.netflix.msl.client.e.MslConnection connect(final String url, final Map<String, String> headers, final Object tag)
                    throws IOException {
                return new DefaultHttpStack(context).newConnection(url, headers, tag);
            }
        };
    }

    /** The MSL agent over the given client, with its request queue. */
    static com.netflix.mediaclient.service.msl.MslAgentImpl agent(final Context context, final MslClient client) {
        final com.netflix.mediaclient.service.msl.MslAgentImpl agent = new com.netflix.mediaclient.service.msl.MslAgentImpl(new PlatformClientContext() {
            public long getStartTimeMillis() { return 0; }
            public String getGameUniqueId() { return null; }
            public Context getContext() { return context; }
            public Gson getGson() { return new Gson(); }
            public SdkUiApi getSdkUi() { return null; }
        }, null, new String[0]);
        agent.valueOf(client);
        return agent;
    }
}
