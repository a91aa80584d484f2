/*
 * Binds AgendaWebFragment's webView and empty fields to the views R.id.webview and R.id.empty of a
 * layout, and sets both fields back to null on unbind; each binding object unbinds once.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class AgendaWebFragment_ViewBinding implements Unbinder {
  private AgendaWebFragment target;

  @UiThread
  public AgendaWebFragment_ViewBinding(AgendaWebFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or is
    // not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.empty = null;
  }
}
