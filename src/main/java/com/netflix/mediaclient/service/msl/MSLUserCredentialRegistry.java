package com.netflix.mediaclient.service.msl;

/**
 * The MSL user: its id and its user authentication data.
 */
public interface MSLUserCredentialRegistry
{
    com.netflix.msl.g.CacheDispatcher Cache$Entry();
    
    String CacheDispatcher();
}
