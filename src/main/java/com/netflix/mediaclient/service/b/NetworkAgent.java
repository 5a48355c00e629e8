package com.netflix.mediaclient.service.b;

/**
 * The network agent as the MSL client's callbacks see it: the network store that opens the MSL
 * connections.
 */
public interface NetworkAgent extends com.netflix.mediaclient.service.Agent {
    com.netflix.mediaclient.net.StackFactory getNetworkStore();
}
