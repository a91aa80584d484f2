/*
 * Links a GetAddressActivity's layout to its rootContent, autocomplete field and clear view, and
 * makes clear clicks call onClear. Lookups happen once in the constructor. unbind may run only
 * once and nulls all three fields before detaching the listener.
 */
package com.ralneno.immofacile_tablet.activity.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class GetAddressActivity_ViewBinding implements Unbinder {
  private GetAddressActivity target;

  /**
   * Kept so unbind can detach the listener from the clear view after target.clear is set to null.
   */
  private View view2131296374;

  @UiThread
  public GetAddressActivity_ViewBinding(GetAddressActivity target) {
    // The decor view as root lets the lookups reach every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetAddressActivity_ViewBinding(final GetAddressActivity target, View source) {
    this.target = target;

    View view;
    target.rootContent = Utils.findRequiredView(source, R.id.root_content, "field 'rootContent'");
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autocomplete, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    // Throws if R.id.clear is missing, naming the clear field and onClear in the message.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClear'");
    target.clear = view;
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetAddressActivity target = this.target;
    // After the first unbind, target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootContent = null;
    target.autoCompleteTextView = null;
    target.clear = null;

    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
