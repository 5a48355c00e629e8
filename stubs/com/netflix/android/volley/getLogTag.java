package com.netflix.android.volley;

/**
 * Stand-in for the Volley fork's network dispatcher type: a thread that takes requests off the
 * network queue until it is told to quit.
 */
public interface getLogTag {
    void start();

    void quit();
}
