/*
 * Interface with four String getters, one byte[] getter, and one returning a
 * configuration.a.NoConnectionError value.
 */
package com.netflix.mediaclient.service.configuration.esn;

public interface EsnProvider {
    String NoConnectionError();

    String ParseError();

    byte[] Request();

    String ServerError();

    com.netflix.mediaclient.service.configuration.a.NoConnectionError TimeoutError();

    String logVx();
}
