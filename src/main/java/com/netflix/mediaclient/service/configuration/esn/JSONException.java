package com.netflix.mediaclient.service.configuration.esn;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import com.netflix.mediaclient.d.EsnPrefix;
import com.netflix.mediaclient.e.MediaDrmWrapperV1;
import com.netflix.mediaclient.e.MediaDrmWrapperV2;
import com.netflix.mediaclient.e.a.DrmPlugin;
import com.netflix.mediaclient.util.HkdfGenerator;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.DeviceUtils;

/**
 * The device's ESN provider: the ESN is the prefix, the device's make and model, the delimiter and
 * the device id that the DRM reports, in hex. Each subclass stands for one device category.
 */
public abstract class JSONException implements EsnProvider {
    private final byte[] deviceId;
    private final String esn;

    /** A DRM that reports no device id gives no ESN. */
    JSONException(byte[] deviceId) throws UnsupportedSchemeException {
        if (deviceId == null || deviceId.length == 0) {
            throw new UnsupportedSchemeException("The DRM reports no device id");
        }
        this.deviceId = deviceId.clone();
        this.esn = EsnPrefix.getPrefix() + valueOf.Request$ResourceLocationType() + EsnPrefix.getDelimiter()
                + HkdfGenerator.bytesToHex(deviceId);
    }

    /**
     * Reads the device id from the DRM and makes the provider for the device's category; the ESN
     * is kept in the preference that the logging reads ("nf_drm_esn").
     */
    public static JSONException forDevice(Context context) throws UnsupportedSchemeException {
        DrmPlugin drm = Build.VERSION.SDK_INT >= 28
                ? new MediaDrmWrapperV2(DrmPlugin.SCHEME_UUID) : new MediaDrmWrapperV1(DrmPlugin.SCHEME_UUID);
        byte[] deviceId;
        try {
            deviceId = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
        } finally {
            drm.release();
        }
        JSONException provider;
        if (DeviceUtils.isTelevision(context)) {
            provider = new VolleyError(deviceId);
        } else if (context.getPackageManager().hasSystemFeature("org.chromium.arc")) {
            provider = new TimeoutError(deviceId);
        } else if (DeviceUtils.isTablet(context)) {
            provider = new logVx(deviceId);
        } else {
            provider = new logV(deviceId);
        }
        PreferenceUtils.putStringPref(context, "nf_drm_esn", provider.NoConnectionError());
        return provider;
    }

    /** @return the device category. */
    protected abstract com.netflix.mediaclient.util.DeviceType valueOf();

    public abstract com.netflix.mediaclient.service.configuration.a.NoConnectionError TimeoutError();

    /** @return the ESN. */
    public final String NoConnectionError() {
        return esn;
    }

    /** @return the ESN prefix. */
    public final String ParseError() {
        return EsnPrefix.getPrefix();
    }

    /** @return the DRM's device id. */
    public final byte[] Request() {
        return deviceId.clone();
    }

    /** @return the device's make and model, as the ESN holds them. */
    public final String ServerError() {
        return valueOf.Request$ResourceLocationType();
    }

    /** @return the device category's name. */
    public final String logVx() {
        return valueOf().name();
    }
}
