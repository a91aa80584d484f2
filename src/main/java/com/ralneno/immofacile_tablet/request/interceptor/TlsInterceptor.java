/*
 * Rewrites every request to http or https according to the "force_http" and "force_https" Firebase
 * Remote Config flags, which are read again on each call. TLS handshake failures are reported and
 * then rethrown. getInstance hands out one shared instance.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import com.ralneno.immofacile_tablet.util.Error;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class TlsInterceptor implements Interceptor {

    private static TlsInterceptor interceptor;

    public static TlsInterceptor getInstance() {
        if (interceptor == null)
            interceptor = new TlsInterceptor();
        return interceptor;
    }

    private TlsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        boolean forceHttp = FirebaseRemoteConfig.getInstance().getBoolean("force_http");
        boolean forceHttps = FirebaseRemoteConfig.getInstance().getBoolean("force_https");

        try {
            // force_http wins when both flags are true; with neither set, the request keeps its
            // own scheme.
            if (forceHttp) {
                return rewriteIntercept(chain, "http");
            } else if (forceHttps) {
                return rewriteIntercept(chain, "https");
            }
            return chain.proceed(chain.request());
        } catch (SSLHandshakeException e) {
            Error.report(e);
            // Rethrowing after the report keeps the handshake failure visible to the caller.
            throw e;
        }
    }

    private Response rewriteIntercept(Chain chain, String scheme) throws IOException {
        // Only the scheme is replaced; host, path and query are carried over.
        HttpUrl url = chain.request().url().newBuilder().scheme(scheme).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
