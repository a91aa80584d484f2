package com.ralneno.immofacile_tablet.util.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.WebUtil;

import java.net.HttpURLConnection;

/**
 * Keeps the web app's pages in the WebView and hands other links (mail, phone, other sites) to
 * the device's apps. A page refused for want of a session (401) opens the owner's session again.
 */
public class MyWebViewClient extends WebViewClient {

    private final Activity activity;
    private final String owner;
    /** A session was opened again for the page refused last; a new refusal of it is left shown. */
    private boolean renewed;
    private String refused;

    public MyWebViewClient(Activity activity, String owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (Global.getDomain().equals(uri.getEncodedAuthority())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Error.report(e);
        }
        return true;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (request.isForMainFrame() && errorResponse.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            refused = request.getUrl().toString();
            if (!renewed) {
                renewed = true;
                WebUtil.initSession(view, new AccountHelper().getAccount(owner), refused);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!url.equals(refused)) {
            renewed = false;
        }
        refused = null;
    }
}
