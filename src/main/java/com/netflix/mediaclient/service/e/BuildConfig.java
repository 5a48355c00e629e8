package com.netflix.mediaclient.service.e;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpStack;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BuildConfig extends Cache {
    private static final List<Listener> listeners = new CopyOnWriteArrayList();

    private static class Listener {
        private CacheDispatcher$1 listener;
        private List<Class> requestTypes;

        private Listener() {
        }

        // An empty or missing type list accepts every request
        public boolean accepts(com.android.volley.Request<?> request) {
            List<Class> list = this.requestTypes;
            if (list == null || list.isEmpty()) {
                return true;
            }
            for (Class cls : this.requestTypes) {
                if (cls.isInstance(request)) {
                    return true;
                }
            }
            return false;
        }
    }

    public BuildConfig(Context context, HttpStack httpStack) {
        super(context, httpStack);
    }

    @Override // com.netflix.mediaclient.service.e.CacheDispatcher$1
    public final void CacheDispatcher(com.android.volley.Request<?> request) {
        for (Listener listener : listeners) {
            if (listener.accepts(request)) {
                listener.listener.CacheDispatcher(request);
            }
        }
    }

    @Override // com.netflix.mediaclient.service.e.CacheDispatcher$1
    public final void BuildConfig(com.android.volley.Request<?> request, NetworkResponse networkResponse) {
        for (Listener listener : listeners) {
            if (listener.accepts(request)) {
                listener.listener.BuildConfig(request, networkResponse);
            }
        }
    }

    @Override // com.netflix.mediaclient.service.e.CacheDispatcher$1
    public final void CacheDispatcher(com.android.volley.Request<?> request, VolleyError volleyError) {
        for (Listener listener : listeners) {
            if (listener.accepts(request)) {
                listener.listener.CacheDispatcher(request, volleyError);
            }
        }
    }

    @Override // com.netflix.mediaclient.service.e.CacheDispatcher$1
    public final void Cache$Entry(com.android.volley.Request<?> request, Map<String, String> map) {
        for (Listener listener : listeners) {
            if (listener.accepts(request)) {
                listener.listener.Cache$Entry(request, map);
            }
        }
    }
}
