package com.netflix.mediaclient.service.e;

import com.netflix.cl.EventSink;

/**
 * Where the client logger puts its events once service.e.AuthFailureError has started it; the
 * logging agent takes them from here and uploads them.
 */
public final class ParseError extends EventSink {
    private volatile Runnable upload;

    /** From now on each event put here starts this upload. */
    void upload(Runnable upload) {
        this.upload = upload;
    }

    @Override
    protected void added() {
        Runnable current = upload;
        if (current != null) {
            current.run();
        }
    }
}
