/*
 * An OkHttp interceptor that removes every path segment beginning with "tags;" from the outgoing
 * URL before passing the request on.
 */
package com.ralneno.immofacile_tablet.request.interceptor.tags;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Takes the tags' segment off the URL before the call leaves.
 */
public class TagsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        List<String> segments = url.pathSegments();
        // segments is the list from the original URL, so walking from the last index down keeps
        // each lower index valid in the rebuilt url after a removal.
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (TagsUtil.isTags(segments.get(i))) {
                url = url.newBuilder().removePathSegment(i).build();
            }
        }
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
