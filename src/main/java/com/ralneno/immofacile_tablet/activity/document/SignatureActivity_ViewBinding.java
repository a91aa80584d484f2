/*
 * Links a SignatureActivity's layout to its fields and its click handler, and later undoes that
 * link. The constructor finds the fab and view_pager views under a root view and stores them in
 * signatureButton and viewPager. It makes fab clicks call onSignature. unbind must be called once
 * afterward to clear those fields and detach the listener.
 */
package com.ralneno.immofacile_tablet.activity.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  /**
   * Holds the fab view itself, so unbind can still remove its listener after the activity's field
   * has been nulled.
   */
  private View view2131296504;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // The window's decor view is the root, so the lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.fab is absent, and this description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.fab, "field 'signatureButton' and method 'onSignature'");
    target.signatureButton = Utils.castView(view, R.id.fab, "field 'signatureButton'", FloatingActionButton.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignature();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureButton = null;
    target.viewPager = null;

    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
