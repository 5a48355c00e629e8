/* Stands in for the maker's message-security library (MSL), which cannot be had: the service tokens of an outgoing message, handed to the message context's dispatch; no member of it is called. */
package com.netflix.msl.e;

public interface INetworkDispatcher {
}
