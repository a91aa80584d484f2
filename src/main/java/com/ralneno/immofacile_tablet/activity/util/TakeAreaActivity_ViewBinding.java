/*
 * Links a TakeAreaActivity's layout to its drawingView, fab and fabValidate fields. fab clicks go
 * to onFab and validate clicks go to onValidate. The constructor does all lookups and attaches
 * both listeners. unbind, which may run only once, nulls the three fields and then detaches both
 * listeners.
 */
package com.ralneno.immofacile_tablet.activity.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.DrawingView;

public class TakeAreaActivity_ViewBinding implements Unbinder {
  private TakeAreaActivity target;

  /**
   * Holds the fab view so its listener can be removed in unbind.
   */
  private View view2131296504;

  /**
   * Holds the validate view for the same purpose.
   */
  private View view2131296998;

  @UiThread
  public TakeAreaActivity_ViewBinding(TakeAreaActivity target) {
    // The window's decor view is the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeAreaActivity_ViewBinding(final TakeAreaActivity target, View source) {
    this.target = target;

    View view;
    target.drawingView = Utils.findRequiredViewAsType(source, R.id.drawing_view, "field 'drawingView'", DrawingView.class);
    // Throws if the fab id is absent, naming the fab field and onFab in the message.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFab'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFab();
      }
    });
    // The shared view variable is reused here; the fab's view was already saved in its own field
    // above.
    view = Utils.findRequiredView(source, R.id.validate, "field 'fabValidate' and method 'onValidate'");
    target.fabValidate = Utils.castView(view, R.id.validate, "field 'fabValidate'", FloatingActionButton.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeAreaActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawingView = null;
    target.fab = null;
    target.fabValidate = null;

    // Both listeners are detached so the views no longer call back into the activity.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
