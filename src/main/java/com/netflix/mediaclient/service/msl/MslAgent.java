/*
 * Operations other agents call on the MSL agent: queuing and cancelling requests, and managing the
 * user ID tokens in the MSL store.
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

/**
 * MSL operations exposed as an Agent. toStatus turns an MslErrorException into a Status.
 */
public interface MslAgent extends Agent
{
    Status toStatus(MslErrorException exception);
    
    void JSONException(final String first, final String second) throws MslException;
    
    /**
     * False means nothing was queued, as before the queue starts; the logging agent then reports
     * failed delivery.
     */
    boolean addRequest(final com.netflix.mediaclient.a.AuthFailureError entity);
    
    void clearUserTokens();
    
    boolean hasUserIdToken(final String id);
    
    void cancelRequest(final com.netflix.mediaclient.a.AuthFailureError entity);
    
    boolean copyUserIdToken(final String first, final String second);
}
