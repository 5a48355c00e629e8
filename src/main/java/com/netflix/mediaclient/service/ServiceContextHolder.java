package com.netflix.mediaclient.service;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * POJO representing the result of agent initialization
 */
public final class ServiceContextHolder {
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
        ServiceContextHolder.context = context;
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
    ServiceContextHolder(Status status, Agent agent) {
        // Only status is kept; the agent may be null.
        if (status == null)
            throw new IllegalArgumentException("InitializationAgentResult:: status can not be null!");
        this.status = status;
        if (agent != null) {
            agent.getName();
        }
    }

    public ServiceContextHolder() {

    }

    /**
     * Returns true if the given Context has no Activity, or its Activity is finishing or destroyed.
     *
     * @param context The Context, will handle null-value as finishing.
     * @return True if the given Context is finishing.
     */
    public static boolean isActivityFinishing(Context context) {
        // Unwraps ContextWrapper layers through their base context until an Activity is found. A
        // non-wrapper, a null base or a wrapper whose base is itself ends the search with no
        // Activity.
        Context ctx = context;
        while (true) {
            if (ctx == null) {
                return true;
            } else if (ctx instanceof Activity) {
                break;
            } else if (Activity.class.isInstance(context)) {
                ctx = Activity.class.cast(context);
                break;
            } else if (!(context instanceof ContextWrapper)) {
                ctx = null;
                break;
            } else {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext == context) {
                    ctx = null;
                    break;
                } else {
                    context = baseContext;
                }
            }
        }

        Activity activity = (Activity) ctx;
        // A destroyed Activity counts as finishing too; isDestroyed requires API level 17.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
