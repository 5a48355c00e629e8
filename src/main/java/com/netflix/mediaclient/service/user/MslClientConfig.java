/*
 * Supplies MSL client settings. Identity values and tokens are read from or written to the
 * ConfigurationAgent. A few fixed strings are chosen by isTestMode. A server clock estimate is
 * kept in static fields and preferences and shared by all instances. setServerTime records a
 * server time together with the device time at that moment. getServerTime restores that pair on
 * demand and adds the device time elapsed since.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

public final class MslClientConfig implements com.netflix.msl.client.e.MslConfig {
    /**
     * 0 in serverTimeMs means not yet known in this process, which makes getServerTime reload both
     * values from preferences.
     */
    private static long serverTimeMs = 0L;
    private static long deviceTimeMs = 0L;
    private ConfigurationAgent configurationAgent;

    /**
     * Wraps the three values in a UserCredentials without checking them.
     */
    public static MSLUserCredentialRegistry createCredentials(final String userId, final com.netflix.msl.g.CacheDispatcher authenticationData, final logDx msluserCredentialRegistry) {
        return new UserCredentials(userId, authenticationData, msluserCredentialRegistry);
    }

    public static void setServerTime(final Context context, final long serverTime) {
        MslClientConfig.serverTimeMs = serverTime;
        // Capturing the device time together with the server time lets getServerTime extrapolate.
        // Both values are saved so the pair survives a restart.
        MslClientConfig.deviceTimeMs = System.currentTimeMillis();
        com.netflix.mediaclient.util.PreferenceUtils.putLongPref(context, "netflix_server_time_ms", MslClientConfig.serverTimeMs);
        com.netflix.mediaclient.util.PreferenceUtils.putLongPref(context, "netflix_device_time_ms", MslClientConfig.deviceTimeMs);
    }

    private boolean isTestMode() {
        this.configurationAgent.getClientContext().getContext();
        return com.netflix.mediaclient.service.configuration.Environment.PROD == com.netflix.mediaclient.service.configuration.Environment.TEST;
    }

    // Estimates the server time from the last stored server time and the elapsed device time
    public static long getServerTime() {
        if (MslClientConfig.serverTimeMs == 0L) {
            final Context context = com.netflix.mediaclient.service.ServiceContextHolder.getContext().getContext();
            final long currentTimeMillis = System.currentTimeMillis();
            if (context != null) {
                // Both values default to the current time, so with nothing saved the elapsed time
                // is about 0 and the estimate is roughly the device clock.
                MslClientConfig.serverTimeMs = com.netflix.mediaclient.util.PreferenceUtils.getLongPref(context, "netflix_server_time_ms", currentTimeMillis);
                MslClientConfig.deviceTimeMs = com.netflix.mediaclient.util.PreferenceUtils.getLongPref(context, "netflix_device_time_ms", currentTimeMillis);
            }
        }
        long serverTime;
        final long elapsed = System.currentTimeMillis() - MslClientConfig.deviceTimeMs;
        // Example: stored server 1,000,000 and device 400,000, with the device clock now at
        // 400,500, gives elapsed 500 and a result of 1,000,500.
        if (elapsed >= 0L) {
            serverTime = MslClientConfig.serverTimeMs + elapsed;
        }
        else {
            // A negative elapsed time means the device clock is behind the recorded time. The time
            // since the service started is then added instead.
            serverTime = MslClientConfig.serverTimeMs + (System.currentTimeMillis() - com.netflix.mediaclient.service.ServiceContextHolder.getContext().getStartTimeMillis());
        }
        return serverTime;
    }

    @Override
    public final String CacheDispatcher() {
        // Chooses between the test and production identifier. BuildConfig below uses the same
        // check to pick between two fixed strings.
        if (isTestMode()) {
            return "SHARKBOOT_TEST";
        }
        return "SHARKBOOT";
    }

    @Override
    public final String BuildConfig() {
        if (isTestMode()) {
            return "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEKX2J2nMFuFJOGlFEWikMsSMW5Eiy3/JlLIE61a9/qwRPaU44XN8/PykRgneT6h3KNrjSmSstr7bGzYYUSK6WVg==";
        }
        return "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE4mXYZP8delt7ZUr1sL/h8/Uwg+KrKi65YsfLuWpV/Z6hUQ5t45c7BQpNQZ1+JfMh9vUTdZHeiJf2dk/0rR+1Ug==";
    }

    public MslClientConfig(final ConfigurationAgent configurationAgent) {
        this.configurationAgent = configurationAgent;
    }

    /**
     * Leaves configurationAgent null, so any method that delegates to the agent needs the other
     * constructor.
     */
    public MslClientConfig() {
    }

    @Override
    public final Context getContext() {
        return this.configurationAgent.getClientContext().getContext();
    }

    @Override
    public final String getEsn() {
        // This value and the next three are read from the agent's ESN provider on every call and
        // are not cached here.
        return this.configurationAgent.getEsnProvider().NoConnectionError();
    }

    @Override
    public final String Cache() {
        return this.configurationAgent.getEsnProvider().ParseError();
    }

    @Override
    public final String ExecutorDelivery$ResponseDeliveryRunnable() {
        return this.configurationAgent.getEsnProvider().ServerError();
    }

    @Override
    public final byte[] DefaultRetryPolicy() {
        return this.configurationAgent.getEsnProvider().Request();
    }

    @Override
    public final boolean ExecutorDelivery() {
        return this.configurationAgent.ExecutorDelivery$1();
    }

    @Override
    public final String CacheDispatcher$1() {
        return this.configurationAgent.Request$Priority();
    }

    @Override
    public final void Cache(final String value) {
        // Forwards a new ESN to the agent. Cache$Entry does the same for the SSO token.
        this.configurationAgent.updateEsn(value);
    }

    // Resolves the implementing class reflectively and calls its static factory method
    @Override
    public final com.netflix.msl.a.Cache ExecutorDelivery$1() {
        try {
            try {
                // A helper yields the Class to use. getMethod with null parameter types finds the
                // public no-argument method AuthFailureError, and invoke with a null target calls
                // it statically.
                final Class clazz = (Class) com.netflix.mediaclient.d.ExecutorDelivery$ResponseDeliveryRunnable.BuildConfig((char) View.MeasureSpec.makeMeasureSpec(0, 0), 33 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 139 + (ViewConfiguration.getPressedStateDuration() >> 16));
                return (com.netflix.msl.a.Cache) clazz.getMethod("AuthFailureError", (Class[]) null).invoke(null, (Object[]) null);
            }
            catch (Throwable t) {
                // Reflection wraps errors thrown by the target, for example in
                // InvocationTargetException, so the cause is rethrown when present to expose the
                // real failure.
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
        }
        catch (Throwable t2) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, while a
            // checked Throwable still leaves without a throws clause.
            throw sneakyThrow(t2);
        }
    }

    @Override
    public final void Cache$Entry(final String value) {
        this.configurationAgent.updateSsoToken(value);
    }

    @Override
    public final String NetworkDispatcher$1() {
        // The result of this call is discarded, and the method returns a fixed string.
        com.netflix.mediaclient.util.DeviceUtils.BuildConfig();
        return "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA1h/UVRYyyDMlfY4eEiGTAYH8enFcyOaAyW3ulv1X/lCZL8pdk4KywDxssdhvkj8ib7vrrK8ktf/aeTxzezR6HVcS9JZ9kIfTgGrTVnUHFjcYOBdPAaeJl7Mx8+ubAlYeMwsOaG/nHD96/7RkqxF0+FB4RKZTnfjTziZaIEkmLLb+ifyB5mvk8SVa7i8qJf2Dw2l/0uxp93558Dl9xeAOH3Hz3G7wgtxnL71BSOE8H9s7z4etQmuSdf++n++C9HeszauVohHhgtejw+qqf63a8R9/6MeJwh/VRJTw7nXM2PN+8ERpQzJR+AWOkHqbC2mgvSYEFMtBhodOxnp73bR7LMIAbObrTm7VDQBcav5wWlH+KPCaBR0VCRSy9GG23CHOsuWVln2idnDz/zFBHnVnWKVAanZ3Ot4LmM2nrJvSlrt1OiQSLaI+CJHO8InfVTQEXpduoiGkLpc1HcmWNF98JuA8ZX3tqmcncdHnEMG3A5hZVnM6MrsidcQTsojl/MuoXrMeuWkvQQUe4wklBHleLs6jA/Au0oT4Q34luCvG3C32N2XiUcAeFdGd3MuDlDjqG88A9CLd21eh1HqkHD76qeWGnwumLHyJmqL25Lmz4LMjJ/nkXaY9r4Fya2/I/aV9kt5lCaPY3Wb4nDivjPqM6iP9vHCKOMxwjvbE4DFgN60CAwEAAQ==";
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown
        // unchanged.
        throw (T)t;
    }
}
