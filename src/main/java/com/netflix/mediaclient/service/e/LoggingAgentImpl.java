package com.netflix.mediaclient.service.e;

import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.b.a.EventListener;
import com.netflix.mediaclient.service.b.a.b.LogRequestFactory;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The logging agent, a root of the platform's start. It holds the sink of the client logger and,
 * once the MSL agent is ready, uploads what the logger puts there through it (ClLogRequest), as
 * the current profile; until then the events wait in the sink.
 */
public final class LoggingAgentImpl extends com.netflix.mediaclient.service.ServiceAgent implements EventListener, LoggingAgent {
    private static final String TAG = "nf_logging";
    /** The name the upload's outcome is reported under. */
    private static final String EVENTS = "clEvents";

    private final ParseError eventSink;
    private volatile com.netflix.mediaclient.service.msl.MslAgent mslAgent;

    public LoggingAgentImpl(PlatformClientContext context, ParseError eventSink, String[] dependencies) {
        super(context, dependencies);
        this.eventSink = eventSink;
    }

    @Override
    public String getAgentName() {
        return "logging";
    }

    @Override
    public void doInit() {
        serviceProvider.registerAgentReadyListener(com.netflix.mediaclient.service.msl.MslAgent.class,
                new AgentReadyListener<com.netflix.mediaclient.service.msl.MslAgent>() {
                    @Override
                    public void onReady(com.netflix.mediaclient.service.msl.MslAgent agent) {
                        mslAgent = agent;
                        eventSink.upload(() -> handler.post(LoggingAgentImpl.this::upload));
                        handler.post(LoggingAgentImpl.this::upload);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
        finishInit(StatusCodes.OK);
    }

    /** Before a logout (the user agent's call): the events so far go out as the profile that was current. */
    @Override
    public void flushBeforeLogout() {
        if (mslAgent != null) {
            upload();
        }
    }

    /** Before a profile switch, the same. */
    @Override
    public void flushBeforeProfileSwitch() {
        flushBeforeLogout();
    }

    /** Sends the events logged since the last upload. */
    private void upload() {
        String payload = eventSink.takePayload();
        if (payload == null) {
            return;
        }
        UserAgent userAgent = serviceProvider.getAgent(UserAgent.class);
        LogRequestFactory factory = new LogRequestFactory(serviceProvider.getAgent(ConfigurationAgent.class), userAgent);
        if (!mslAgent.addRequest(factory.createClLogRequest(userAgent.getCurrentProfileGuid(), EVENTS, payload, this))) {
            onEventsDeliveryFailed(EVENTS);
        }
    }

    @Override
    public void onEventsDelivered(String eventName) {
        com.netflix.mediaclient.b.Log.d(TAG, "%s delivered", eventName);
    }

    @Override
    public void onEventsDeliveryFailed(String eventName) {
        com.netflix.mediaclient.b.Log.w(TAG, "%s not delivered", eventName);
    }
}
