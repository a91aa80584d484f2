/*
 * Fills the four button fields of a SearchAllView from a view tree and clears them again on
 * unbind. The one-argument constructor searches inside the target view itself.
 */
package com.ralneno.immofacile_tablet.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class SearchAllView_ViewBinding implements Unbinder {
  private SearchAllView target;

  @UiThread
  public SearchAllView_ViewBinding(SearchAllView target) {
    this(target, target);
  }

  @UiThread
  public SearchAllView_ViewBinding(SearchAllView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a Button, and the quoted field
    // name appears in the message.
    target.all_product = Utils.findRequiredViewAsType(source, R.id.all_product, "field 'all_product'", Button.class);
    target.all_customer = Utils.findRequiredViewAsType(source, R.id.all_customer, "field 'all_customer'", Button.class);
    target.all_pige = Utils.findRequiredViewAsType(source, R.id.all_pige, "field 'all_pige'", Button.class);
    target.all_prospection = Utils.findRequiredViewAsType(source, R.id.all_prospection, "field 'all_prospection'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllView target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the view.
    this.target = null;

    target.all_product = null;
    target.all_customer = null;
    target.all_pige = null;
    target.all_prospection = null;
  }
}
