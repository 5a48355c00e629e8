package com.netflix.mediaclient.service.e;

import com.netflix.cl.EventSink;

/**
 * Where the client logger puts its events once service.e.AuthFailureError has started it; the
 * logging agent takes them from here.
 */
public final class ParseError extends EventSink {
}
