package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

/**
 * MSL operations exposed as an Agent. JSONException turns an MslErrorException into a Status.
 */
public interface NetworkError extends Agent
{
    Status JSONException(MslErrorException exception);
    
    void JSONException(final String first, final String second) throws MslException;
    
    boolean JSONException(final com.netflix.mediaclient.a.AuthFailureError entity);
    
    void Request();
    
    boolean valueOf(final String id);
    
    void values(final com.netflix.mediaclient.a.AuthFailureError entity);
    
    boolean values(final String first, final String second);
}
