/*
 * Builds the platform's fixed set of eight agents and wraps them in a new NetflixPlatformImpl.
 * Each agent is given an array of agent names it depends on; those arrays, not the order agents
 * are added to the list, carry the dependencies. One agent's class is found at run time and built
 * through its (PlatformClientContext, String[]) constructor. Any failure in that step is rethrown
 * unchecked through sneakyThrow.
 */
package com.netflix.mediaclient.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.service.user.UserAgentImpl;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Service provider factory, creates object instance that operates the platform.
 */
final class NetflixPlatformFactory {
    // Dependencies
    private static final String[] EMPTY_DEPENDENCIES = new String[0];
    /**
     * Dependency arrays list agent names as returned by getName(). They are static and shared
     * across calls and agents (USER_ONLY is given to two agents), so none may be modified.
     */
    private static final String[] NETWORK_ONLY = new String[]{"network"};
    private static final String[] CONFIG_ONLY = new String[]{"config"};
    private static final String[] MSL_AND_USER = new String[]{"msl", "user"};
    private static final String[] USER_ONLY = new String[]{"user"};
    private static final String[] MSL_ONLY = new String[]{"msl"};
    /**
     * Like EMPTY_DEPENDENCIES, a zero-length array marks an agent with no prerequisites.
     */
    private static final String[] NO_DEPENDENCIES = new String[0];

    private NetflixPlatformFactory() {
    }

    /**
     * Creates and returns the NetflixPlatformImpl object.
     *
     * @param context platform context
     * @return NetflixPlatformImpl object
     */
    @SuppressWarnings({"unchecked"})
    static synchronized NetflixPlatformImpl create(PlatformClientContext context) {
        // Each call builds a fresh set of agents and a new NetflixPlatformImpl; static synchronization
        // keeps concurrent calls from interleaving.
        if (context == null) {
            // Checked first, so no agent is built for a null context.
            throw new IllegalArgumentException("Application context can not be null!");
        }

        // Defining agents.
        List<Agent> agents = new ArrayList<Agent>();
        // The Android context is taken from the platform context and used to build the two stores
        // below.
        Context applicationContext = context.getContext();

        com.netflix.mediaclient.service.e.ParseError authFailureError = com.netflix.mediaclient.service.e.AuthFailureError.AuthFailureError(applicationContext);
        com.netflix.mediaclient.service.e.LoggingAgentImpl netFlixAgent = new com.netflix.mediaclient.service.e.LoggingAgentImpl(context, authFailureError, NO_DEPENDENCIES);
        agents.add(netFlixAgent);

        com.netflix.mediaclient.net.DefaultStackFactory configStore = new com.netflix.mediaclient.net.DefaultStackFactory(applicationContext);
        com.netflix.mediaclient.service.b.NetworkAgentImpl configService = new com.netflix.mediaclient.service.b.NetworkAgentImpl(context, EMPTY_DEPENDENCIES, configStore);
        agents.add(configService);

        // This one store instance is shared: it is passed to both ConfigurationAgentImpl and
        // MslAgentImpl.
        com.netflix.mediaclient.service.configuration.a.AuthFailureError nfConfigStore = new com.netflix.mediaclient.service.configuration.a.AuthFailureError();

        com.netflix.mediaclient.service.configuration.ConfigurationAgentImpl  nfConfiguration = new com.netflix.mediaclient.service.configuration.ConfigurationAgentImpl(context, NETWORK_ONLY, nfConfigStore);

        agents.add(nfConfiguration);

        com.netflix.mediaclient.service.msl.MslAgentImpl javaMSLService = new com.netflix.mediaclient.service.msl.MslAgentImpl(context, nfConfigStore, CONFIG_ONLY);
        agents.add(javaMSLService);

        UserAgentImpl nfMsl = new com.netflix.mediaclient.service.user.UserAgentImpl(context, MSL_ONLY);
        agents.add(nfMsl);

        // Agent whose class is resolved at run time
        Object reflectedAgent;
        try {
            // The lookup result is cast to Class, and its constructor taking
            // (PlatformClientContext, String[]) is invoked with MSL_AND_USER, so this agent
            // depends on both "msl" and "user".
            reflectedAgent = ((Class) com.netflix.mediaclient.b.NoConnectionError.AuthFailureError(
                    194 + TextUtils.indexOf("", '0'),
                    36 + (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    (char) (59070 - (ViewConfiguration.getFadingEdgeLength() >> 16)))).getDeclaredConstructor(PlatformClientContext.class, String[].class).newInstance(context, MSL_AND_USER);
        } catch (Throwable cause) {
            // Constructor.newInstance wraps an exception thrown by the constructor in
            // InvocationTargetException, so the cause is unwrapped to surface the constructor's
            // own error. A throwable with no cause is rethrown as is.
            Throwable cause2 = cause.getCause();
            if (cause2 != null) {
                // The leading throw only tells the compiler that control ends here; sneakyThrow
                // itself does the throwing.
                throw sneakyThrow(cause2);
            }
            throw sneakyThrow(cause);
        }
        // This cast sits outside the try block, so a loaded class that is not an Agent surfaces as
        // a plain ClassCastException.
        agents.add((Agent) reflectedAgent);

        com.netflix.mediaclient.service.user.NoConnectionError nfUserAgent = new com.netflix.mediaclient.service.user.NoConnectionError(context, USER_ONLY);
        agents.add(nfUserAgent);

        // The game-session agent starts once the user agent is ready.
        agents.add(new com.netflix.nfgsdk.internal.d.GameSession(context, USER_ONLY));

        return new NetflixPlatformImpl(context, agents.toArray(new Agent[0]), null);
    }

    /**
     * Rethrows the given throwable unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked. With T inferred as RuntimeException at the
        // call site, checked throwables pass without a throws clause.
        throw (T) thrown;
    }
}
