package com.ralneno.immofacile_tablet.util;

import android.accounts.Account;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.request.interceptor.AuthInterceptor;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.reactivex.Single;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Opens the web app's pages in a WebView with an account's session.
 */
public final class WebUtil {

    private WebUtil() {
    }

    /**
     * Asks the backend for a web session of the account (its token goes with the request), puts
     * the session cookies into the CookieManager, then loads the url. Without a session the url
     * is loaded all the same, and the web app answers as it does to a stranger. Without the
     * account's hardware acceleration, the WebView draws on a software layer.
     */
    public static void initSession(WebView webView, Account account, String url) {
        if (!ConfigPreference.get(account).isWebHardwareAccelerated()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        Single.fromCallable(() -> openSession(account))
                .compose(RxUtil.applySingleSimpleSchedulers())
                .subscribe(cookies -> {
                    CookieManager manager = CookieManager.getInstance();
                    for (String cookie : cookies) {
                        manager.setCookie(url, cookie);
                    }
                    webView.loadUrl(url);
                }, e -> {
                    Error.reportRequest(e);
                    webView.loadUrl(url);
                });
    }

    private static List<String> openSession(Account account) throws IOException {
        Request request = new Request.Builder()
                .url(Global.getUriRootBuilder().appendEncodedPath("immo/session").build().toString())
                .addHeader(AuthInterceptor.AUTH_HEADER, "need-token")
                .build();
        try (Response response = FirebasePerfOkHttpClient.execute(RetrofitAPI.getOkHttpClient(account.name).newCall(request))) {
            if (!response.isSuccessful()) {
                throw new IOException("No web session for " + account.name + ": " + response.code());
            }
            return response.headers("Set-Cookie");
        }
    }
}
