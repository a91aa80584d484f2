/*
 * Rewrites outgoing requests so they drop the "Auth" marker header that AuthInterceptor reads.
 * Each request also carries a single User-Agent, computed once from the app version, Android
 * release and device model.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import android.os.Build;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.util.Divers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CleanerInterceptor implements Interceptor {
    private String userAgent;

    public CleanerInterceptor() {
        // Built once per instance in the form "app/<version> (Android <release>, <model>)", with
        // the version read through the application context.
        userAgent = String.format("app/%s (Android %s, %s)",
                Divers.getAppVersion(MyApplication.getContext()),
                Build.VERSION.RELEASE,
                Build.MODEL);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Strips the Auth marker header. The old User-Agent is removed before adding, so exactly
        // one is sent.
        Request rq = chain.request().newBuilder()
                .removeHeader(AuthInterceptor.AUTH_HEADER)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent)
                .build();
        return chain.proceed(rq);
    }
}
