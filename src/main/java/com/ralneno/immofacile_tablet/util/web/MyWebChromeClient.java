package com.ralneno.immofacile_tablet.util.web;

import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralneno.immofacile_tablet.util.process.ProcessListener;
import com.ralneno.immofacile_tablet.util.process.Processable;

/**
 * Tells its process listener when a page starts loading and when it has loaded.
 */
public class MyWebChromeClient extends WebChromeClient implements Processable {

    @Nullable
    private ProcessListener listener;
    private boolean loading;

    @Override
    public void setProcessListener(@Nullable ProcessListener listener) {
        // A page still loading ends for the listener left, so that its count stays right.
        if (loading && this.listener != null) {
            this.listener.onProcessed();
        }
        loading = false;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        boolean busy = newProgress < 100;
        if (listener != null && busy != loading) {
            loading = busy;
            if (busy) {
                listener.onAdded();
            } else {
                listener.onProcessed();
            }
        }
    }
}
