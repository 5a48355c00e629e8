package com.netflix.nfgsdk.internal.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.Gson;
import com.netflix.mediaclient.service.JSONException;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.configuration.ParseError;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** Other games are store providers registered here that answer the discover action. */
@RunWith(RobolectricTestRunner.class)
public class NgpStoreTest {
    private static final String OTHER_GAME = "com.example.othergame";
    private static final String REVOKED_GAME = "com.example.revokedgame";
    private static final String GONE_GAME = "com.example.gonegame";

    private final Context context = RuntimeEnvironment.getApplication();
    private NgpStoreApi store;

    @Before
    public void setUp() {
        // The configuration agent and the agent registry come with the platform; here only the
        // members the store calls answer.
        ConfigurationAgent configuration = proxy(ConfigurationAgent.class, "logW", Collections.singleton(REVOKED_GAME));
        JSONException serviceProvider = proxy(JSONException.class, "NetworkError", configuration);
        PlatformClientContext clientContext = proxy(PlatformClientContext.class, "NetworkError", context, "AuthFailureError", new Gson());
        store = NgpStoreApi.createNgpStoreApi(clientContext, serviceProvider);
        discoverable(GONE_GAME); // found, but its store does not answer
        discoverable(REVOKED_GAME);
        Robolectric.buildContentProvider(NgpStoreProvider.class).create(discoverable(OTHER_GAME));
    }

    @Test
    public void ssoTokenIsReadFromAnotherGamesStore() throws Exception {
        ContentValues values = new ContentValues();
        values.put("sso", "{\"ssoToken\":\"token-from-other-game\"}");
        context.getContentResolver().update(storeUri(OTHER_GAME), values, null, null);

        AtomicReference<NgpStoreApi.NgpSsoStoreBlob> read = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        ParseError.loadSsoStore("test", store, blob -> {
            read.set(blob);
            done.countDown();
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("token-from-other-game", read.get().ssoToken);
    }

    @Test
    public void logoutIsWrittenToTheOtherGamesButNotToRevokedOnesAndReadBack() throws Exception {
        NgpStoreApi.LogoutStoreBlob blob = new NgpStoreApi.LogoutStoreBlob();
        blob.writer = "com.example.thisgame";
        blob.sharedSignOutTime = 1234L;
        blob.creationTimeInMs = 1234L;
        store.writeLogoutStore(blob);
        awaitIdle();

        for (ShadowContentResolver.UpdateStatement update : shadowOf(context.getContentResolver()).getUpdateStatements())
            assertTrue(update.getUri().toString(), !update.getUri().getAuthority().equals(REVOKED_GAME));

        AtomicReference<NgpStoreApi.LogoutStoreBlob> read = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        store.readLogoutStore(new NgpStoreApi.values<NgpStoreApi.LogoutStoreBlob>() {
            @Override
            public boolean isResponseValid(NgpStoreApi.LogoutStoreBlob response) {
                return response != null;
            }

            @Override
            public void onNgpStoreReadDone(NgpStoreApi.LogoutStoreBlob response) {
                read.set(response);
                done.countDown();
            }
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotNull(read.get());
        assertEquals("com.example.thisgame", read.get().writer);
        assertEquals(1234L, read.get().sharedSignOutTime);
    }

    @Test
    public void readWithNoAcceptedBlobHandsOnNull() throws Exception {
        AtomicReference<Object> read = new AtomicReference<>("unset");
        CountDownLatch done = new CountDownLatch(1);
        store.readLogoutStore(new NgpStoreApi.values<NgpStoreApi.LogoutStoreBlob>() {
            @Override
            public boolean isResponseValid(NgpStoreApi.LogoutStoreBlob response) {
                return response != null;
            }

            @Override
            public void onNgpStoreReadDone(NgpStoreApi.LogoutStoreBlob response) {
                read.set(response);
                done.countDown();
            }
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNull(read.get());
    }

    private void awaitIdle() throws InterruptedException {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) ((StoreBase) store).executor;
        long end = System.currentTimeMillis() + 5000;
        while ((executor.getTaskCount() == 0 || executor.getCompletedTaskCount() < executor.getTaskCount())
                && System.currentTimeMillis() < end)
            Thread.sleep(10);
    }

    private ProviderInfo discoverable(String packageName) {
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = packageName;
        provider.authority = packageName;
        provider.name = NgpStoreProvider.class.getName();
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.providerInfo = provider;
        shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent("com.netflix.android.action.ngpdiscover"), resolveInfo);
        return provider;
    }

    private static Uri storeUri(String packageName) {
        return Uri.parse("content://" + packageName + "/ngp/ngpstore");
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object... methodsAndAnswers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, called, args) -> {
            for (int i = 0; i < methodsAndAnswers.length; i += 2)
                if (called.getName().equals(methodsAndAnswers[i]))
                    return methodsAndAnswers[i + 1];
            return null;
        });
    }
}
