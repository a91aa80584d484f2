/*
 * Binds a NavHeaderView to its layout. The avatar, name, email, version and mep views go into the
 * view's fields, and clicks on the settings view call onSettings. unbind clears the five fields
 * and the listener, and throws if run a second time.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class NavHeaderView_ViewBinding implements Unbinder {
  private NavHeaderView target;

  /**
   * Kept because the settings view is not a field of NavHeaderView, yet unbind must still detach
   * its listener.
   */
  private View view2131296883;

  @UiThread
  public NavHeaderView_ViewBinding(NavHeaderView target) {
    this(target, target);
  }

  @UiThread
  public NavHeaderView_ViewBinding(final NavHeaderView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is not of the given
    // class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.mep = Utils.findRequiredViewAsType(source, R.id.mep, "field 'mep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings, "method 'onSettings'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes any later unbind hit the check above.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.email = null;
    target.version = null;
    target.mep = null;

    view2131296883.setOnClickListener(null);
    view2131296883 = null;
  }
}
