/*
 * Adds an app token to requests that carry the "Auth" marker header and retries once with a fresh
 * token when the server answers 401. Tokens come from the AuthTokenProvider given at construction,
 * and each 401 invalidates the token just used before another is fetched. A second 401 ends with
 * the exception built by UnAuthorizedException.get from the request and owner. Requests without
 * the header pass through untouched.
 */
package com.ralneno.immofacile_tablet.request.interceptor;

import android.text.TextUtils;

import com.ralneno.immofacile_tablet.exception.InvokeAuthenticationException;
import com.ralneno.immofacile_tablet.util.auth.AuthTokenProvider;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    public static final String AUTH_HEADER = "Auth";
    public static final String TOKEN = "app_token";
    private AuthTokenProvider authTokenProvider;
    private String owner;

    public AuthInterceptor(AuthTokenProvider authTokenProvider, String owner) {
        this.authTokenProvider = authTokenProvider;
        this.owner = owner;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String auth = chain.request().header(AUTH_HEADER);
        // Only the value "need-token" adds the token up front. Any other non-empty value sends the
        // first call without one, yet a 401 still leads into the token retry below, with null
        // handed to invalidateToken.
        if (!TextUtils.isEmpty(auth)) {
            Request request = chain.request();
            String token = null;
            if (auth.equals("need-token")) {
                try {
                    token = authTokenProvider.getToken();
                    request = request.newBuilder().url(
                            request.url().newBuilder()
                                    .addQueryParameter(TOKEN, token)
                                    .build())
                            .build();
                } catch (Exception e) {
                    // Any exception from fetching the token or rebuilding the URL is wrapped in
                    // InvokeAuthenticationException.
                    throw new InvokeAuthenticationException(e);
                }
            }
            Response response = chain.proceed(request);
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // The rejected response is closed before the retry so its connection is released.
                response.close();
                authTokenProvider.invalidateToken(token);
                try {
                    token = authTokenProvider.getToken();
                } catch (Exception e) {
                    throw new InvokeAuthenticationException(e);
                }
                // removeAllQueryParameters runs first, so the retried URL carries exactly one
                // app_token.
                request = request.newBuilder().url(
                        request.url().newBuilder()
                                .removeAllQueryParameters(TOKEN)
                                .addQueryParameter(TOKEN, token)
                                .build())
                        .build();
                response = chain.proceed(request);
            }
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                response.close();
                authTokenProvider.invalidateToken(token);
                throw UnAuthorizedException.get(request, owner);

            }
            return response;
        }
        return chain.proceed(chain.request());
    }
}
