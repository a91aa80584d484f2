/*
 * An OkHttp interceptor that logs each call's method and encoded path with the status code and
 * elapsed time, or logs a warning with the exception when the call fails.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug builds: logs each call's method, path, answer code and time.
 */
public class LoggerInterceptor implements Interceptor {
    private static final String TAG = "request";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String call = request.method() + " " + request.url().encodedPath();
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            // Dividing the nanoTime difference by 1,000,000 gives whole milliseconds, e.g.
            // 250,400,000 ns logs "250 ms".
            Log.d(TAG, call + " -> " + response.code() + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
            return response;
        } catch (IOException e) {
            Log.w(TAG, call + " failed", e);
            // The exception is rethrown after logging, so the caller still sees the failure.
            throw e;
        }
    }
}
