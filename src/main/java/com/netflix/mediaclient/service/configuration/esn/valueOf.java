package com.netflix.mediaclient.service.configuration.esn;

import android.os.Build;

import com.netflix.mediaclient.d.EsnPrefix;

/**
 * The device as the ESN and the logging name it.
 */
public final class valueOf {
    private valueOf() {
    }

    /** @return the device's make and model, joined by the ESN separator. */
    public static String Request$ResourceLocationType() {
        return Build.MANUFACTURER + EsnPrefix.getSeparator() + Build.MODEL;
    }
}
