package com.netflix.mediaclient.servicemgr;

import com.netflix.mediaclient.StatusCode;

/**
 * Told a status that the MSL client's callbacks raise (the ESN migration that a server asks for).
 */
public interface AuthFailureError {
    void valueOf(StatusCode statusCode);
}
