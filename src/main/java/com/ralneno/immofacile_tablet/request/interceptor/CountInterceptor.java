/*
 * An OkHttp interceptor shared as one lazily created instance. Around each call it raises the
 * default PoolProcessor's count before the call proceeds and lowers it afterwards.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import com.ralneno.immofacile_tablet.util.process.PoolProcessor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Counts each call in the default PoolProcessor while it runs, so screens show progress.
 */
public class CountInterceptor implements Interceptor {

    private static CountInterceptor interceptor;

    /**
     * Lazily created shared instance.
     */
    public static synchronized CountInterceptor getInstance() {
        if (interceptor == null)
            interceptor = new CountInterceptor();
        return interceptor;
    }

    private CountInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        PoolProcessor processor = PoolProcessor.getDefaultInstance();
        processor.onAdded();
        try {
            return chain.proceed(chain.request());
        } finally {
            processor.onProcessed();
        }
    }
}
