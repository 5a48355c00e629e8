package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * POJO representing the result of agent initialization
 */
public final class InitializationAgentResult {
    /**
     * Platform context
     */
    private static PlatformClientContext context;
    /**
     * Status describing agent initialization result
     */
    Status status;

    /**
     * Called to set platform context
     *
     * @param context platform context
     */
    static void setContext(PlatformClientContext context) {
        // Static, so every instance shares one context and each call overwrites it.
        InitializationAgentResult.context = context;
    }

    /**
     * Called returns platform context
     *
     * @return platform context
     */
    public static PlatformClientContext getContext() {
        return context;
    }

    /**
     * Constructor
     *
     * @param status agent initialization result
     * @param agent  Agent initialized
     */
    InitializationAgentResult(Status status, Agent agent) {
        // Only status is kept; the agent may be null.
        if (status == null)
            throw new IllegalArgumentException("InitializationAgentResult:: status can not be null!");
        this.status = status;
        if (agent != null) {
            agent.getName();
        }
    }

    public InitializationAgentResult() {

    }

    /**
     * Scales the alpha byte of an ARGB color by alpha/255 and keeps RGB; alpha is expected in
     * 0..255. Example: alpha byte 200 with alpha 128 gives 200*129>>8 = 100.
     */
    public static int applyAlpha(int color, int alpha) {
        int opacity;
        if (alpha == 255) {
            opacity = color;
        } else if (alpha == 0) {
            opacity = color & 0xffffff;
        } else {
            opacity = color & 0xffffff | ((((color >>> 24) * (alpha + (alpha >> 7))) >> 8) << 24);
        }
        return opacity;
    }
}
