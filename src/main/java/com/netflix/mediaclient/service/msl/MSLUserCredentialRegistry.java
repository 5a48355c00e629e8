package com.netflix.mediaclient.service.msl;

/**
 * values.AuthFailureError reads the user credential string through valueOf().
 */
public interface MSLUserCredentialRegistry
{
    com.netflix.msl.f.AuthFailureError JSONException();
    
    String valueOf();
}
