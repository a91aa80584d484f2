/*
 * Turns the "cache" tag that TagsUtil reads from the request URL into a Cache-Control header. For
 * example, a tag of 3600 becomes "max-age=3600". Requests without the tag proceed unchanged.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import android.text.TextUtils;

import com.ralneno.immofacile_tablet.request.interceptor.tags.TagsUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    public static final String TAG = "cache";

    @Override
    public Response intercept(Chain chain) throws IOException {
        String time = TagsUtil.getTags(chain.request().url().toString()).get(TAG);

        if (!TextUtils.isEmpty(time)) {
            // header() replaces any Cache-Control value the request already had.
            Request rq = chain.request().newBuilder().header("Cache-Control", "max-age=" + time).build();
            return chain.proceed(rq);
        }

        return chain.proceed(chain.request());
    }
}
