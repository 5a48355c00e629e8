package com.netflix.msl.client.e;

import com.netflix.msl.io.EventSender;

import java.io.InputStream;

public interface ServerError {
    /**
     * Called with an event sender and an input stream.
     *
     * @param requester   event sender.
     * @param requestData input stream.
     */
    public void JSONException(final EventSender requester, final InputStream requestData);
}
