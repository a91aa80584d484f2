package com.ralneno.immofacile_tablet.request.interceptor.tags;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Tags ride in one path segment of the base URL, e.g. ".../api/tags;cache=300;notify=true", so that
 * Retrofit keeps them in each call's URL; TagsInterceptor takes the segment off before the call leaves.
 */
public final class TagsUtil {
    static final String PREFIX = "tags";

    private TagsUtil() {
    }

    /**
     * The url with the tags' segment added at the end of its path (the url itself when there are no tags).
     */
    public static String convert(String url, Map<String, String> tags) {
        if (tags.isEmpty()) {
            return url;
        }
        StringBuilder segment = new StringBuilder(PREFIX);
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            segment.append(';').append(tag.getKey()).append('=').append(tag.getValue());
        }
        return HttpUrl.get(url).newBuilder().addPathSegment(segment.toString()).build().toString();
    }

    /**
     * The tags found in the url (empty when it has none).
     */
    public static Map<String, String> getTags(String url) {
        Map<String, String> tags = new HashMap<>();
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            for (String segment : httpUrl.pathSegments()) {
                if (isTags(segment)) {
                    for (String tag : segment.substring(PREFIX.length() + 1).split(";")) {
                        int equal = tag.indexOf('=');
                        if (equal > 0) {
                            tags.put(tag.substring(0, equal), tag.substring(equal + 1));
                        }
                    }
                }
            }
        }
        return tags;
    }

    static boolean isTags(String segment) {
        return segment.startsWith(PREFIX + ";");
    }
}
