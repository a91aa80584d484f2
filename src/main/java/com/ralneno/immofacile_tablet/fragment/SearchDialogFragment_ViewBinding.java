/*
 * Binds SearchDialogFragment's autocomplete text field, options spinner, list view, delimiter and
 * empty views from a layout, and sets all five fields back to null on unbind.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class SearchDialogFragment_ViewBinding implements Unbinder {
  private SearchDialogFragment target;

  @UiThread
  public SearchDialogFragment_ViewBinding(SearchDialogFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id fails here while binding instead of later
    // in the fragment. A view of another class than EditText, Spinner or ListView fails here too.
    target.autocomplete = Utils.findRequiredViewAsType(source, R.id.autocomplete, "field 'autocomplete'", EditText.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", Spinner.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.delimiter = Utils.findRequiredView(source, R.id.delimiter, "field 'delimiter'");
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialogFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autocomplete = null;
    target.options = null;
    target.listView = null;
    target.delimiter = null;
    target.empty = null;
  }
}
