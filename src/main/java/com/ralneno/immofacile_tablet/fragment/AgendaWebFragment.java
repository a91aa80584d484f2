/*
 * Shows the agenda web page in a WebView for the fragment's owner account, with JavaScript, zoom
 * and multiple windows turned on. onCreateView builds the WebView and its clients. onViewCreated
 * then either restores the saved page or opens a session. onSaveInstanceState and onDestroyView
 * save the page and tear it down. Menu actions reload the agenda URL or call the page's addEventJs
 * function, and an empty view covers the page when the device is offline at view creation.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.WebUtil;
import com.ralneno.immofacile_tablet.util.process.PoolProcessor;
import com.ralneno.immofacile_tablet.util.web.MyWebChromeClient;
import com.ralneno.immofacile_tablet.util.web.MyWebViewClient;

public class AgendaWebFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.empty)
    View empty;

    private MyWebChromeClient client;


    public static AgendaWebFragment newInstance() {
        return new AgendaWebFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web, container, false);
        butterBind(v);
        // Each view gets a chrome client registered with the default PoolProcessor here and
        // unregistered in onDestroyView.
        client = new MyWebChromeClient();
        PoolProcessor.getDefaultInstance().register(client);
        // Connectivity is checked only once, when the view is built, so the empty view does not
        // change if the network comes back later.
        empty.setVisibility(Divers.isOnline(getContext()) ? View.GONE : View.VISIBLE);
        webView.setWebChromeClient(client);
        webView.setWebViewClient(new MyWebViewClient(getActivity(), getOwner()));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSupportMultipleWindows(true);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh start opens a session for the owner account. After recreation, the page state
        // saved in onSaveInstanceState is restored instead of being reloaded; a state saved on the
        // back stack holds no page, so the session is opened again.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null)
            WebUtil.initSession(webView, getOwnerAccount(), Global.getWebUrlAgenda());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_agenda, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Refresh loads the agenda URL directly and does not go through
                // WebUtil.initSession again.
                webView.loadUrl(Global.getWebUrlAgenda());
                return true;
            case R.id.action_add:
                // Runs addEventJs() inside the page that is currently loaded through a javascript:
                // URL, so it has an effect only if that page defines the function.
                webView.loadUrl(String.format("javascript:%s", "addEventJs()"));
                return true;
            // Any other item falls through to the superclass handling below.
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // A fragment on the back stack has no view left to save.
        if (webView != null)
            webView.saveState(bundle);
    }

    @Override
    public void onDestroyView() {
        PoolProcessor.getDefaultInstance().unregister(client);
        client = null;
        // The WebView has to be destroyed before super.onDestroyView, because the base class
        // unbinds the ButterKnife fields there and sets webView to null, which is also what makes
        // onSaveInstanceState skip saving afterwards.
        webView.destroy();
        super.onDestroyView();
    }
}
