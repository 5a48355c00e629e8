package com.netflix.mediaclient.service.configuration.a;

import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;

/**
 * The parsed answer to the masterConfig request: its "ngpConfig" object, unset when the answer has
 * none.
 */
public final class Request {
    public NgpConfigData AuthFailureError;
}
