package com.netflix.android.api.player;

/**
 * The player's public identity (handle), from NetflixSdk.getPlayerIdentity. Each call tells its
 * callback the outcome on the main thread.
 */
public interface NetflixPlayerIdentity {

    /** Tells whether the handle is free to take. */
    void checkHandleAvailability(String handle, HandleCallback callback);

    /** Makes the handle the current profile's handle. */
    void setHandle(String handle, HandleCallback callback);

    enum Outcome {
        AVAILABLE,
        UNAVAILABLE,
        HANDLE_SET,
        /** The handle breaks the length or character rules. */
        INVALID,
        /** The handle was refused on review of its words. */
        MODERATION_REJECTED,
        ERROR
    }

    interface HandleCallback {
        /** message is the server's text for the outcome, when it gives one. */
        void onResult(Outcome outcome, String message);
    }
}
