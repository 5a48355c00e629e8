package com.netflix.nfgsdk.internal;

import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.ServiceProvider;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK object as the cloud save and player identity see it: a platform whose user agent holds
 * the current profile (its guid and handle configuration), over the test's app context. It keeps
 * the agent classes asked of the service provider.
 */
public final class TestSdk implements ParseError {
    public String profileGuid = "profile-1";
    public HandleConfiguration handleConfiguration;
    public String fullHandle;
    /** The MSL agent the platform holds, if any. */
    public com.netflix.mediaclient.service.msl.NetworkError msl;
    public final List<Class<?>> agentsAsked = new ArrayList<>();

    @Override
    public NetflixPlatform AuthFailureError() {
        UserProfile profile = answer(UserProfile.class, (name, args) -> {
            switch (name) {
                case "getProfileGuid": return profileGuid;
                case "getHandleConfiguration": return handleConfiguration;
                case "getFullHandle": return fullHandle;
                case "setFullHandle": fullHandle = (String) args[0]; return null;
                default: return null;
            }
        });
        UserAgent userAgent = answer(UserAgent.class, (name, args) -> "getCurrentProfile".equals(name) ? profile : null);
        ServiceProvider provider = answer(ServiceProvider.class, (name, args) -> {
            if ("getAgent".equals(name) && args[0] instanceof Class) {
                agentsAsked.add((Class<?>) args[0]);
                return args[0] == UserAgent.class ? userAgent : args[0] == com.netflix.mediaclient.service.msl.NetworkError.class ? msl : null;
            }
            return null;
        });
        return answer(NetflixPlatform.class, (name, args) -> "getServiceProvider".equals(name) ? provider : null);
    }

    @Override
    public PlatformClientContext valueOf() {
        return answer(PlatformClientContext.class, (name, args) -> "NetworkError".equals(name) ? RuntimeEnvironment.getApplication() : null);
    }

    private interface Answer {
        Object answer(String method, Object[] args);
    }

    private static <T> T answer(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> answer.answer(method.getName(), args)));
    }

    /** Runs the main looper until the callback has set the value. */
    public static <T> T await(AtomicReference<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        if (value.get() == null) {
            throw new AssertionError("no callback");
        }
        return value.get();
    }
}
