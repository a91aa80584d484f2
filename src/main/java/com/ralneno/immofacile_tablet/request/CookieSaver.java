/*
 * An in-memory OkHttp cookie jar. saveFromResponse stores each received cookie after dropping any
 * stored cookie with the same name, domain and path. loadForRequest returns the stored cookies
 * that match the URL. Both methods are synchronized on the instance, so concurrent calls never
 * interleave on the shared list.
 */
package com.ralneno.immofacile_tablet.request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies of one owner in memory: a new cookie replaces the one of the same name, domain and path.
 */
public class CookieSaver implements CookieJar {
    private final List<Cookie> cookies = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                Cookie old = iterator.next();
                // Cookies that differ in any one of the three keys are kept side by side, e.g. two
                // "session" cookies for paths "/" and "/api".
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    iterator.remove();
                }
            }
            cookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Cookie> iterator = cookies.iterator();
        while (iterator.hasNext()) {
            Cookie cookie = iterator.next();
            // Expired cookies are pruned only here, on load; a cookie whose expiresAt equals the
            // current time is kept and can still be sent.
            if (cookie.expiresAt() < now) {
                iterator.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
